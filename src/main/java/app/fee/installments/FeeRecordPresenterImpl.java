/*
 * Presenter that keeps one fee record and a separate working instalment list in memory, computes
 * amounts from them and sends the record to the server. The amount and request methods read these
 * fields directly, so setFeeRecord, and setInstalments for getUnpaidAmount, must be called first.
 * Each network method shows a progress dialog, runs the call on the io scheduler, handles the
 * result on the ui scheduler, and ignores the outcome once the view has detached. Failures go to
 * handleApiError with a tag and the caretaker tutor id, so onRetry can replay the same call.
 */
package app.fee.installments;

import android.os.Bundle;
import android.text.TextUtils;

import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.payments.feerecord.FeeRecord;
import co.valmera.app.data.model.payments.feerecord.FeeRecordInstalment;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.constants.AppConstants;
import app.constants.rx.SchedulerProvider;
import app.data.DataManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

public class FeeRecordPresenterImpl<V extends FeeRecordView> extends BasePresenter<V> implements FeeRecordPresenter<V> {
    /**
     * Record being shown or built; set through setFeeRecord and replaced by fetchFeeRecord's
     * response. The request builders read this record's own instalment list, not the instalments
     * field.
     */
    public FeeRecord feeRecord;
    /**
     * Working list the screen edits; getInstalments returns this same reference, so removals made
     * through it, as by the delete dialog, change this field's contents.
     */
    public ArrayList<FeeRecordInstalment> instalments;
    /**
     * Set through setEdited when the instalment list changes; onPermissionDenied returns it.
     */
    public boolean edited;


    @Inject
    public FeeRecordPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public FeeRecord getFeeRecord() {
        return feeRecord;
    }

    /**
     * Sums the discounted amount of each instalment whose paid flag equals STATUS.NO: unpaid 500
     * and 300 plus a paid 200 give 800. An empty list gives 0.
     */
    @Override
    public double getUnpaidAmount() {
        double unpaidAmount = 0;
        for (FeeRecordInstalment instalment : instalments) {
            if (instalment.getIsPaid() == AppConstants.STATUS.NO.getValue())
                unpaidAmount += instalment.getDiscountedAmount();
        }
        return unpaidAmount;
    }

    @Override
    public ArrayList<FeeRecordInstalment> getInstalments() {
        return instalments;
    }

    /**
     * Posts the body from buildCreateRequest; on success it shows a message, tells the view the
     * record changed and closes the screen with a result.
     */
    @Override
    public void createFeeRecord(int caretakerTutorId) {
        // Shown before subscribing; both the success and the error branch dismiss it, unless the
        // view has already detached.
        getMvpView().showProgressDialog();
        // -1 sends no caretaker tutor id
        getCompositeDisposable().add(getApiService().createFeeRecord(getApiService().getAccessToken(),
                buildCreateRequest(), caretakerTutorId == -1 ? null : caretakerTutorId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(responseModel -> {
                    // The response can arrive after the view is gone, so every view call is
                    // skipped in that case.
                    if (!isViewAttached()) {
                        return;
                    }
                    getMvpView().showMessage("Record created successfully !!");
                    getMvpView().dismissDialog();
                    getMvpView().onRecordChanged();
                    getMvpView().closeWithResult();
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    getMvpView().dismissDialog();
                    // The bundle keeps the original argument, including -1, so onRetry can call
                    // createFeeRecord again with exactly the same value.
                    Bundle bundle = new Bundle();
                    bundle.putInt("CARETAKER_TUTOR_ID", caretakerTutorId);
                    handleApiError((RetrofitException) throwable, bundle, "Create_Fee_Record_API");
                }));
    }

    /**
     * When fees exclude tax, getRating is applied as a percentage on top of the paid amount: paid
     * 1000 with a rating of 18 gives 1000 + 1000 * 18 / 100 = 1180. Otherwise the paid amount is
     * returned unchanged.
     */
    @Override
    public double getTotalPaidWithTax() {
        if (feeRecord.getTaxType() == AppConstants.FEE_TAX.FEES_EXCLUDING_TAX.getValue()) {
            return feeRecord.getDiscountedAmountPaid() + feeRecord.getDiscountedAmountPaid() * (double) getRating() / 100d;
        }
        return feeRecord.getDiscountedAmountPaid();
    }

    @Override
    public void setFeeRecord(FeeRecord feeRecord) {
        this.feeRecord = feeRecord;
    }

    public final JsonObject buildCreateRequest() {
        JsonObject request = new JsonObject();
        request.addProperty("structureId", feeRecord.getStructureId());
        JsonArray studentIds = new JsonArray();
        for (StudentBaseModel model : feeRecord.getLocalSelectedStudents()) {
            studentIds.add(model.getStudentId());
        }
        request.add("studentId", studentIds);
        // The local filter string must hold JSON array text; Gson parses it into an array, which
        // is nested under filterBatchIds instead of being sent as a string.
        JsonArray filterStrings = (JsonArray) new Gson().fromJson(feeRecord.getLocalFilterString(), JsonArray.class);
        request.add("filterBatchIds", filterStrings);
        request.addProperty("isAllSelected", feeRecord.getLocalIsAllSelected());
        JsonArray studentIdArray = new JsonArray();
        for (StudentBaseModel model : feeRecord.getLocalDeselectedStudents()) {
            studentIdArray.add(model.getStudentId());
        }
        request.add("unselectedIdArr", studentIdArray);
        request.addProperty("name", feeRecord.getName());
        request.addProperty("handlingFeePayerType", feeRecord.getHandlingFeePayerType());
        // A GST type of -1 leaves gstinType out of the body entirely.
        if (feeRecord.getGstType() != -1)
            request.addProperty("gstinType", feeRecord.getGstType());
        request.addProperty("discount", feeRecord.getDiscount());
        request.addProperty("amount", feeRecord.getDiscountedAmount());
        request.addProperty("dateOfJoining", feeRecord.getDateOfJoining());
        JsonArray instalmentArray = new JsonArray();
        // Instalments are sent without id or isPaid, unlike in buildUpdateRequest.
        for (FeeRecordInstalment instalment : feeRecord.getInstalments()) {
            JsonObject jInstalmentObj = new JsonObject();
            jInstalmentObj.addProperty("instalmentAmount", instalment.getDiscountedAmount());
            // Remarks are left out when null or empty instead of being sent blank.
            if (!TextUtils.isEmpty(instalment.getRemarks()))
                jInstalmentObj.addProperty("remarks", instalment.getRemarks());
            jInstalmentObj.addProperty("dueDate", instalment.getDueDate());
            jInstalmentObj.addProperty("isActive", instalment.getIsActive());
            instalmentArray.add(jInstalmentObj);
        }
        request.add("instalments", instalmentArray);
        return request;
    }

    /**
     * The update body holds only the id, discount, amount, payer type and instalments; students,
     * name, structure and joining date are not sent.
     */
    public final JsonObject buildUpdateRequest() {
        JsonObject request = new JsonObject();
        request.addProperty("id", feeRecord.getId());
        request.addProperty("discount", feeRecord.getDiscount());
        request.addProperty("amount", feeRecord.getDiscountedAmount());
        request.addProperty("handlingFeePayerType", feeRecord.getHandlingFeePayerType());
        JsonArray instalmentArray = new JsonArray();
        for (FeeRecordInstalment instalment : feeRecord.getInstalments()) {
            JsonObject jInstalmentObj = new JsonObject();
            // Only instalments that already exist on the server carry an id
            if (instalment.getId() != 0) {
                jInstalmentObj.addProperty("id", instalment.getId());
                jInstalmentObj.addProperty("isPaid", instalment.getIsPaid());
            }
            jInstalmentObj.addProperty("instalmentAmount", instalment.getDiscountedAmount());
            if (!TextUtils.isEmpty(instalment.getRemarks()))
                jInstalmentObj.addProperty("remarks", instalment.getRemarks());
            jInstalmentObj.addProperty("dueDate", instalment.getDueDate());
            jInstalmentObj.addProperty("isActive", instalment.getIsActive());
            instalmentArray.add(jInstalmentObj);
        }
        request.add("instalments", instalmentArray);
        return request;
    }

    @Override
    public boolean onPermissionDenied() {
        return edited;
    }

    @Override
    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    /**
     * Due is the discounted total minus what has been paid, e.g. 3000 - 1000 = 2000; it goes
     * negative if the paid amount exceeds the total.
     */
    @Override
    public double getDueAmount() {
        return feeRecord.getDiscountedAmount() - feeRecord.getDiscountedAmountPaid();
    }

    /**
     * Deletes by feeRecord's id; success calls onRecordDeleted, not onRecordChanged, before
     * closing.
     */
    @Override
    public void deleteFeeRecord(int caretakerTutorId) {
        getMvpView().showProgressDialog();
        getCompositeDisposable().add(getApiService().deleteFeeRecord(getApiService().getAccessToken(),
                feeRecord.getId(), caretakerTutorId == -1 ? null : caretakerTutorId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(responseModel -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getMvpView().showMessage("Record deleted successfully !!");
                    getMvpView().dismissDialog();
                    getMvpView().onRecordDeleted();
                    getMvpView().closeWithResult();
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    getMvpView().dismissDialog();
                    Bundle bundle = new Bundle();
                    bundle.putInt("CARETAKER_TUTOR_ID", caretakerTutorId);
                    handleApiError((RetrofitException) throwable, bundle, "Delete_Fee_Record_API");
                }));
    }

    /**
     * feeRecord must already be set because its id picks the record to load; the response replaces
     * feeRecord only, and the instalments field keeps the list set earlier.
     */
    @Override
    public void fetchFeeRecord(int caretakerTutorId) {
        getMvpView().showProgressDialog();
        getCompositeDisposable().add(getApiService().getFeeRecord(getApiService().getAccessToken(),
                feeRecord.getId(), caretakerTutorId == -1 ? null : caretakerTutorId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(responseModel -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    setFeeRecord(responseModel.getFeeRecord());
                    getMvpView().dismissDialog();
                    getMvpView().showFeeRecord();
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    // Unlike the other calls, a failed fetch also tells the view through
                    // showFetchError before the shared error handling.
                    getMvpView().dismissDialog();
                    getMvpView().showFetchError();
                    Bundle bundle = new Bundle();
                    bundle.putInt("CARETAKER_TUTOR_ID", caretakerTutorId);
                    handleApiError((RetrofitException) throwable, bundle, "Get_Fee_Record_API");
                }));
    }

    @Override
    public void setInstalments(ArrayList<FeeRecordInstalment> instalments) {
        this.instalments = instalments;
    }

    /**
     * Sends buildUpdateRequest; success shows a message and closes with a result but, unlike
     * create, does not call onRecordChanged.
     */
    @Override
    public void updateFeeRecord(int caretakerTutorId) {
        getMvpView().showProgressDialog();
        getCompositeDisposable().add(getApiService().updateFeeRecord(getApiService().getAccessToken(),
                buildUpdateRequest(), caretakerTutorId == -1 ? null : caretakerTutorId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(responseModel -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getMvpView().showMessage("Record updated successfully !!");
                    getMvpView().dismissDialog();
                    getMvpView().closeWithResult();
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    getMvpView().dismissDialog();
                    Bundle bundle = new Bundle();
                    bundle.putInt("CARETAKER_TUTOR_ID", caretakerTutorId);
                    handleApiError((RetrofitException) throwable, bundle, "Update_Fee_Record_API");
                }));
    }

    /**
     * Reads back the CARETAKER_TUTOR_ID stored when the call failed; a tag not listed below does
     * nothing.
     */
    @Override
    public void onRetry(Bundle bundleFromAdapter, String tag) {
        // Re-runs the API call that failed, picked by its tag
        switch (tag) {
            case "Create_Fee_Record_API" :
                createFeeRecord(bundleFromAdapter.getInt("CARETAKER_TUTOR_ID"));
                break;

            case "Get_Fee_Record_API" :
                fetchFeeRecord(bundleFromAdapter.getInt("CARETAKER_TUTOR_ID"));
                break;

            case "Update_Fee_Record_API" :
                updateFeeRecord(bundleFromAdapter.getInt("CARETAKER_TUTOR_ID"));
                break;

            case "Delete_Fee_Record_API" :
                deleteFeeRecord(bundleFromAdapter.getInt("CARETAKER_TUTOR_ID"));
                break;
        }
    }
}
