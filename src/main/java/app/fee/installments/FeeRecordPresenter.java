/*
 * Contract for the fee-record screen's presenter: it holds the record and an editable instalment
 * list, derives paid, unpaid and due amounts from them, and runs the create, fetch, update and
 * delete calls, each taking a tutor id as its int argument.
 */
package app.fee.installments;

import co.valmera.app.data.model.payments.feerecord.FeeRecord;
import co.valmera.app.data.model.payments.feerecord.FeeRecordInstalment;

import app.home.ui.MvpView;

import java.util.ArrayList;

public interface FeeRecordPresenter<V extends FeeRecordView> extends MvpView<V> {
    FeeRecord getFeeRecord();

    double getUnpaidAmount();

    ArrayList<FeeRecordInstalment> getInstalments();

    void createFeeRecord(int caretakerTutorId);

    double getTotalPaidWithTax();

    void setFeeRecord(FeeRecord feeRecord);

    boolean onPermissionDenied();

    void setEdited(boolean edited);

    double getDueAmount();

    void deleteFeeRecord(int caretakerTutorId);

    void fetchFeeRecord(int tutorId);
    void setInstalments(ArrayList<FeeRecordInstalment> instalments);

    void updateFeeRecord(int caretakerTutorId);
}
