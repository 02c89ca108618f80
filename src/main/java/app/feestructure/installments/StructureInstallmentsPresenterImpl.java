/*
 * Sends fee structures to the server, creating new ones or updating existing ones, and reports
 * results to the installments view. Both calls show a progress dialog, serialize the structure
 * with buildRequestBody, run the request on the io scheduler and deliver on the ui scheduler. On
 * failure they store their arguments in a bundle and pass it to handleError with an action key,
 * and retryApiCall reads the same keys to repeat the matching call. A successful create copies the
 * server's id into the structure so a later update can send it.
 */
package app.feestructure.installments;

import android.os.Bundle;

import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.payments.structure.FeeStructure;
import co.valmera.app.data.model.payments.structure.StructureInstalment;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;
import app.constants.AppConstants;
import app.constants.rx.SchedulerProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class StructureInstallmentsPresenterImpl<V extends StructureInstallmentsView> extends BasePresenter<V>
        implements StructureInstallmentsPresenter<V> {

    /**
     * Action keys for the error bundle; retryApiCall compares against them with equals, so they
     * must match exactly.
     */
    private static final String API_SEND_STRUCTURE = "API_SEND_STRUCTURE";
    private static final String API_UPDATE_STRUCTURE = "API_UPDATE_STRUCTURE";
    /**
     * Bundle keys written in the error handlers and read back in retryApiCall.
     */
    private static final String PARAM_FEE_STRUCTURE = "PARAM_FEE_STRUCTURE";
    private static final String PARAM_CARETAKER_TUTOR_ID = "CARETAKER_TUTOR_ID";
    private static final String PARAM_IS_AUTO_CHANGED = "PARAM_IS_AUTO_CHANGED";

    @Inject
    public StructureInstallmentsPresenterImpl(DataManager mDataManager, SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
        super(mDataManager, mSchedulerProvider, mCompositeDisposable);
    }

    @Override
    public void createStructure(FeeStructure feeStructure, int caretakerTutorId) {
        ((StructureInstallmentsView) getView()).showProgressDialog();
        // The body omits the id here, and a tutor id of -1 is sent as null.
        getCompositeDisposable().add(getDataManager().createFeeStructure(getDataManager().getAccessToken(),
                buildRequestBody(feeStructure, false), caretakerTutorId != -1 ? caretakerTutorId : null)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    // A response after the view has detached is ignored without touching the view.
                    if (!isViewAttached()) {
                        return;
                    }
                    ((StructureInstallmentsView) getView()).dismissDialog();

                    // The structure passed in is mutated with the server-assigned id before being
                    // shown.
                    feeStructure.setId(response.getFeeStructure().getId());
                    ((StructureInstallmentsView) getView()).showStructure(feeStructure);
                    ((StructureInstallmentsView) getView()).onRetry();
                    // The auto-structure dialog appears after every successful create whose
                    // autoStructure equals the YES status value.
                    if (feeStructure.getAutoStructure() == AppConstants.STATUS.YES.getValue())
                        ((StructureInstallmentsView) getView()).showAutoStructureDialog();
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    ((StructureInstallmentsView) getView()).dismissDialog();
                    Bundle bundle = new Bundle();
                    // The same structure object, tutor id and action key are kept so retryApiCall
                    // can rebuild the identical request.
                    bundle.putParcelable(PARAM_FEE_STRUCTURE, feeStructure);
                    bundle.putInt(PARAM_CARETAKER_TUTOR_ID, caretakerTutorId);
                    handleError((RetrofitException) throwable, bundle, API_SEND_STRUCTURE);
                }));
    }

    @Override
    public void retryApiCall(Bundle bundle, String action) {
        // Any action other than these two is ignored.
        if (action.equals(API_SEND_STRUCTURE)) {
            createStructure((FeeStructure) bundle.getParcelable(PARAM_FEE_STRUCTURE), bundle.getInt(PARAM_CARETAKER_TUTOR_ID));
        } else if (action.equals(API_UPDATE_STRUCTURE)) {
            updateStructure((FeeStructure) bundle.getParcelable(PARAM_FEE_STRUCTURE), bundle.getInt(PARAM_CARETAKER_TUTOR_ID),
                    bundle.getBoolean(PARAM_IS_AUTO_CHANGED));
        }
    }

    @Override
    public void updateStructure(FeeStructure feeStructure, int caretakerTutorId, boolean isAutoChanged) {
        ((StructureInstallmentsView) getView()).showProgressDialog();
        // Unlike create, the body includes the structure's id.
        getCompositeDisposable().add(getDataManager().updateFeeStructure(getDataManager().getAccessToken(), buildRequestBody(feeStructure, true), caretakerTutorId != -1 ? caretakerTutorId : null)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    ((StructureInstallmentsView) getView()).dismissDialog();
                    ((StructureInstallmentsView) getView()).showUpdatedStructure(feeStructure);
                    // On update the dialog shows only when the caller marks the auto flag as
                    // changed and it is YES, so an unrelated edit does not reopen it.
                    if (isAutoChanged && feeStructure.getAutoStructure() == AppConstants.STATUS.YES.getValue())
                        ((StructureInstallmentsView) getView()).showAutoStructureDialog();
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    ((StructureInstallmentsView) getView()).dismissDialog();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(PARAM_FEE_STRUCTURE, feeStructure);
                    bundle.putInt(PARAM_CARETAKER_TUTOR_ID, caretakerTutorId);
                    // isAutoChanged is saved too, so a retried update keeps the same dialog
                    // behaviour.
                    bundle.putBoolean(PARAM_IS_AUTO_CHANGED, isAutoChanged);
                    handleError((RetrofitException) throwable, bundle, API_UPDATE_STRUCTURE);
                }));
    }

    // Builds the request body; the id is only sent when updating an existing structure
    public final JsonElement buildRequestBody(FeeStructure feeStructure, boolean isUpdate) {
        JsonObject jsonObject = new JsonObject();
        // Example: updating id 5 puts "id":5 first, followed by amount, name, taxType and
        // autoStructure.
        if (isUpdate)
            jsonObject.addProperty("id", feeStructure.getId());
        jsonObject.addProperty("amount", feeStructure.getAmount());
        jsonObject.addProperty("name", feeStructure.getName());
        jsonObject.addProperty("taxType", feeStructure.getTaxType());
        jsonObject.addProperty("autoStructure", feeStructure.getAutoStructure());
        // paymentType is left out entirely when null.
        if(feeStructure.getPaymentType()!=null)
            jsonObject.addProperty("paymentType",feeStructure.getPaymentType());

        JsonArray installmentArray = new JsonArray();
        // Each instalment becomes an object with its amount, trigger and trigger value, in list
        // order; an empty list sends an empty array.
        for (StructureInstalment installment : feeStructure.getInstalments()) {
            JsonObject installmentObject = new JsonObject();
            installmentObject.addProperty("instalmentAmount", installment.getAmount());
            installmentObject.addProperty("triggerDate", installment.getTrigger());
            installmentObject.addProperty("triggerDateValue", installment.getTriggerValue());
            installmentArray.add(installmentObject);
        }
        jsonObject.add("instalments", installmentArray);

        // When the batch list is null the batchIds key is omitted; an empty list sends an empty
        // array. Only each batch's id is sent.
        if (feeStructure.getBatchIds() != null) {
            JsonArray batchArray = new JsonArray();
            for (BatchBaseModel batch : feeStructure.getBatchIds()) {
                batchArray.add(batch.getBatchId());
            }
            jsonObject.add("batchIds", batchArray);
        }

        return jsonObject;
    }
}
