/*
 * Saves an edited enquiry through the API and reports the outcome to the edit view. updateEnquiry
 * sends the enquiry's fields as JSON built by buildParams, and it shows a progress dialog until
 * the answer comes. On success the view gets a toast and the same enquiry object that was sent. On
 * failure the enquiry and caretaker id go into a Bundle so that onRetry can resend them.
 */
package app.enquiry.edit;

import android.os.Bundle;

import co.valmera.app.data.model.enquiry.Enquiry;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.constants.AppConstants;
import app.constants.rx.SchedulerProvider;
import app.data.DataManager;

import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class EditEnquiryPresenter<V extends EditEnquiryMvpView> extends BasePresenter<V> implements EditEnquiryMvpPresenter<V> {

    @Inject
    public EditEnquiryPresenter(DataManager dataManager,
                                SchedulerProvider schedulerProvider,
                                CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void updateEnquiry(Enquiry enquiry, final int caretakerTutorId) {
        getMvpView().showProgressDialog();
        // The enquiry id goes in the request itself, with the edited fields as a JSON body. A
        // caretaker id of -1 becomes null.
        getCompositeDisposable().add(
                getApiService().updateEnquiryStatus(getApiService().getAccessToken(),
                        enquiry.getId(), buildParams(enquiry),
                        caretakerTutorId == -1 ? null : caretakerTutorId)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(
                                baseResponse -> {
                                    // Drops the result if the screen was detached while the call
                                    // ran, so no view method is called on it.
                                    if (!isViewAttached()) {
                                        return;
                                    }
                                    getMvpView().dismissDialog();
                                    getMvpView().showToast("Enquiry Edited successfully !!");
                                    // Passes back the locally edited enquiry, not anything read
                                    // from the response.
                                    getMvpView().showEnquiryUpdated(enquiry);
                                }, throwable -> {
                                    if (!isViewAttached()) {
                                        return;
                                    }
                                    getMvpView().dismissDialog();
                                    Bundle bundle = new Bundle();
                                    // The enquiry must be Parcelable for this retry bundle, and
                                    // onRetry reads it back under the same key.
                                    bundle.putParcelable("param_enquiry", enquiry);
                                    bundle.putInt("ENQUIRY_CARETAKER_TUTOR_ID", caretakerTutorId);
                                    handleError((RetrofitException) throwable, bundle,
                                            "Edit_Enquiry_API");
                                }));
    }

    @Override
    public void onRetry(Bundle bundle, String apiTag) {
        if (apiTag.equals("Edit_Enquiry_API")) {
            // Resends the stored enquiry and caretaker id only for this screen's API tag.
            updateEnquiry(bundle.getParcelable("param_enquiry"),
                    bundle.getInt("ENQUIRY_CARETAKER_TUTOR_ID"));
        }
    }

    @Override
    public int getCaretakerTutorId() {
        // Same role rule as the history screen: a tutor's own id, otherwise -1.
        if (getApiService().getCurrentUserType() == AppConstants.ROLE_TYPE.TUTOR.getValue()) {
            return getApiService().getCurrentTutorId();
        } else {
            return -1;
        }
    }

    /**
     * Copies seven fields into a fresh JSON object, with the getters' values added as they are.
     * The enquiry id is left out because it travels separately.
     */
    public final JsonObject buildParams(Enquiry enquiry) {
        JsonObject object = new JsonObject();
        object.addProperty("name", enquiry.getName());
        object.addProperty("mobile", enquiry.getMobile());
        object.addProperty("subject", enquiry.getSubject());
        object.addProperty("source", enquiry.getSource());
        object.addProperty("notes", enquiry.getNotes());
        object.addProperty("createdAt", enquiry.getCreatedAt());
        object.addProperty("sendSms", enquiry.getSendSms());
        return object;
    }
}
