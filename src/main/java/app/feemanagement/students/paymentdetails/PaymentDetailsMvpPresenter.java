/*
 * Presenter contract for a student's payment details. It holds the current student and the
 * transaction list, fetches transactions and a summary for a caretaker id, sends fee reminders,
 * and offers date formatting and past-date checks.
 */
package app.feemanagement.students.paymentdetails;

import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.payments.transactions.FeeTransaction;

import app.home.ui.MvpView;

import java.util.ArrayList;

public interface PaymentDetailsMvpPresenter<V extends PaymentDetailsMvpView> extends MvpView<V> {

    ArrayList<FeeTransaction> getTransactions();

    StudentBaseModel getStudent();

    String formatDate(String date, String currentFormat, String reqFormat);

    void sendReminder(FeeTransaction transaction, int caretakerId);

    void setStudent(StudentBaseModel studentBaseModel);

    void fetchTransactions(String status, int caretakerId);

    boolean isDateInPast(String dateToCheck, String dateFormat);

    void fetchSummary(int caretakerId);

}
