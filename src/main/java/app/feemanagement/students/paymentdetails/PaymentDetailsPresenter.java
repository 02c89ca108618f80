/*
 * Loads a student's fee transactions and payment summary through DataManager and sends fee
 * reminders. Each request runs on the io scheduler and delivers its result on the ui scheduler.
 * setStudent must be called before either fetch, because both read the student's id. The two
 * fetches share one progress dialog: each sets its own loading flag, and the dialog closes only
 * once both flags are clear. Failures go to handleError with a Bundle and tag, and retryApiCall
 * maps that tag back to the same call with the same arguments.
 */
package app.feemanagement.students.paymentdetails;

import android.os.Bundle;

import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.payments.transactions.FeeTransaction;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.constants.CommonUtils;
import app.constants.rx.SchedulerProvider;
import app.data.DataManager;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

public class PaymentDetailsPresenter<V extends PaymentDetailsMvpView> extends BasePresenter<V> implements PaymentDetailsMvpPresenter<V> {

    /**
     * Null until setStudent is called; fetchTransactions and fetchSummary dereference it.
     */
    public StudentBaseModel student;
    /**
     * Null until the first successful transactions fetch, so getTransactions can return null
     * before then.
     */
    public ArrayList<FeeTransaction> transactions;
    /**
     * Loading flags let hideLoadingIfIdle keep the shared progress dialog open while either fetch
     * is still pending.
     */
    public boolean transactionsLoading;
    public boolean summaryLoading;

    @Inject
    public PaymentDetailsPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public ArrayList<FeeTransaction> getTransactions() {
        return transactions;
    }

    @Override
    public StudentBaseModel getStudent() {
        return student;
    }

    @Override
    public String formatDate(String date, String currentFormat, String reqFormat) {
        return CommonUtils.reformatIstDate(date, currentFormat, reqFormat);
    }

    @Override
    public void setStudent(StudentBaseModel student) {
        this.student = student;
    }

    /**
     * For example, with both fetches started, the summary may return first: summaryLoading is
     * false but transactionsLoading is still true, so the dialog stays. When transactions then
     * arrive, both flags are false and the dialog closes.
     */
    public final void hideLoadingIfIdle() {
        if (!transactionsLoading && !summaryLoading) {
            getMvpView().dismissDialog();
        }
    }

    @Override
    public void fetchTransactions(String status, int caretakerId) {

        transactionsLoading = true;
        getMvpView().showProgressDialog();

        // A caretakerId of -1 is sent to DataManager as null; any other value is passed as is.
        getCompositeDisposable().add(
                getDataManager().getStudentFeeTransactions(getDataManager().getAccessToken(), student.getStudentId(),
                        status, caretakerId == -1 ? null : caretakerId)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(feeTransactionModel -> {
                            // Responses arriving after the view is detached are dropped without
                            // touching the flags or the list.
                            if (isViewAttached()) {
                                transactionsLoading = false;
                                hideLoadingIfIdle();
                                if (transactions == null) {
                                    transactions = new ArrayList<>();
                                }
                                // The existing list is cleared and refilled rather than replaced,
                                // so anything holding the list returned by getTransactions sees
                                // the new contents.
                                transactions.clear();
                                transactions.addAll(feeTransactionModel.getTransactionList());
                                getMvpView().showTransactions();
                            }
                        }, throwable -> {
                            if (isViewAttached()) {
                                transactionsLoading = false;
                                hideLoadingIfIdle();
                                // The Bundle keys and the tag must match those read in
                                // retryApiCall, or a retry gets the wrong arguments.
                                Bundle bundle = new Bundle();
                                bundle.putString("param_transaction_type", status);
                                bundle.putInt("CARETAKER_TUTOR_ID", caretakerId);
                                // Expects every failure to be a RetrofitException; the cast throws
                                // ClassCastException for any other Throwable.
                                handleError((RetrofitException) throwable, bundle, "Get_Transactions_API");
                            }
                        }));

    }

    /**
     * Compares calendar dates only. Both calendars are truncated to midnight, so any time of day
     * is ignored.
     */
    @Override
    public boolean isDateInPast(String dateToCheck, String dateFormat) {

        Calendar calendar = CommonUtils.parseCalendar(dateToCheck, dateFormat);
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // HOUR alone would keep a PM date at noon. Setting HOUR_OF_DAY after it makes that field
        // win, so the time becomes 00:00.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MILLISECOND, 0);

        // Strictly earlier: a date equal to today gives false, and yesterday gives true.
        return calendar.getTime().before(cal.getTime());
    }

    @Override
    public void fetchSummary(int caretakerId) {

        // Follows the same pattern as fetchTransactions, using the summaryLoading flag and the
        // "Get_Summary_API" tag.
        summaryLoading = true;
        getMvpView().showProgressDialog();

        getCompositeDisposable().add(
                getDataManager().getStudentFeeSummary(getDataManager().getAccessToken(), student.getStudentId(),
                        caretakerId == -1 ? null : caretakerId)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(paymentStudentModel -> {
                            if (isViewAttached()) {
                                summaryLoading = false;
                                hideLoadingIfIdle();
                                getMvpView().showSummary(paymentStudentModel.getStudentPaymentSummary());
                            }
                        }, throwable -> {
                            if (isViewAttached()) {
                                summaryLoading = false;
                                hideLoadingIfIdle();
                                Bundle bundle = new Bundle();
                                bundle.putInt("CARETAKER_TUTOR_ID", caretakerId);
                                handleError((RetrofitException) throwable, bundle, "Get_Summary_API");
                            }
                        }));

    }

    @Override
    public void retryApiCall(Bundle extras, String tag) {
        // Tags match those passed to handleError in this class; an unknown tag does nothing.
        switch (tag) {

            case "Send_Reminder_API":
                sendReminder((FeeTransaction) extras.getParcelable("param_fee_transaction"), extras.getInt("CARETAKER_TUTOR_ID"));
                break;

            case "Get_Transactions_API":
                fetchTransactions(extras.getString("param_transaction_type"), extras.getInt("CARETAKER_TUTOR_ID"));
                break;

            case "Get_Summary_API":
                fetchSummary(extras.getInt("CARETAKER_TUTOR_ID"));
                break;

        }
    }

    /**
     * Uses no loading flag and closes the progress dialog directly, on both success and failure.
     */
    @Override
    public void sendReminder(FeeTransaction feeTransaction, int caretakerId) {

        getMvpView().showProgressDialog();

        getCompositeDisposable().add(
                getDataManager().getFeeReminder(getDataManager().getAccessToken(), feeTransaction.getUserFeeId(),
                        feeTransaction.getId(), caretakerId == -1 ? null : caretakerId)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(feeTransactionReminderModel -> {
                            if (isViewAttached()) {
                                getMvpView().insertConversationFlags("Reminder sent successfully !!");
                                getMvpView().dismissDialog();
                            }
                        }, throwable -> {
                            if (isViewAttached()) {
                                getMvpView().dismissDialog();
                                Bundle bundle = new Bundle();
                                // The transaction is stored as a Parcelable, so a retry can resend
                                // the reminder for the same transaction.
                                bundle.putParcelable("param_fee_transaction", feeTransaction);
                                bundle.putInt("CARETAKER_TUTOR_ID", caretakerId);
                                handleError((RetrofitException) throwable, bundle, "Send_Reminder_API");
                            }
                        }));

    }

}
