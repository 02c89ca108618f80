/*
 * Creates an enquiry. addEnquiry copies the Enquiry's fields into a JSON body, sends it through
 * DataManager on the io scheduler and handles the outcome on the ui scheduler. On failure the
 * enquiry and caretaker id go into a bundle so that handleRetry can repeat the call.
 * getCaretakerTutorId gives -1 for non-tutors, which addEnquiry passes as null.
 */
package app.ui.tutor.enquiry.create.mvp;

import android.os.Bundle;

import co.valmera.app.data.model.enquiry.Enquiry;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import com.google.gson.JsonObject;

import app.data.DataManager;
import app.constants.AppConstants;
import app.constants.rx.SchedulerProvider;

import javax.inject.Inject;

public class AddEnquiryPresenterImpl<V extends AddEnquiryView> extends BasePresenter<V> implements AddEnquiryPresenter<V> {

    @Inject
    public AddEnquiryPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void addEnquiry(Enquiry enquiry, int caretakerTutorId) {
        getView().showProgressDialog();
        getCompositeDisposable().add(getDataManager().addEnquiry(getDataManager().getAccessToken(), buildEnquiryBody(enquiry),caretakerTutorId == -1 ? null : caretakerTutorId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    // Outcomes that arrive after the view has detached are dropped.
                    if (!isViewAttached()) return;

                    getView().dismissDialog();
                    getView().insertConversationFlags("Enquiry Added successfully !!");
                    // On success the message goes to the view first, then onRetry, then
                    // onEnquiryAdded.
                    getView().onRetry();
                    getView().onEnquiryAdded();
                }, throwable -> {
                    if (!isViewAttached()) return;

                    getView().dismissDialog();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("param_enquiry", enquiry);
                    // The id is stored as received, -1 included, so the retry converts it to null
                    // again.
                    bundle.putInt("ENQUIRY_CARETAKER_TUTOR_ID",caretakerTutorId);
                    handleApiError((RetrofitException) throwable, bundle, "Add_Enquiry_API");
                }));
    }

    @Override
    public int getCaretakerTutorId() {
        // -1 when the current user is not a tutor
        if(getDataManager().getCurrentUserType() == AppConstants.ROLE_TYPE.TUTOR.getValue()){
            return getDataManager().getCurrentTutorId();
        }
        return -1;
    }

    @Override
    public void handleRetry(Bundle args, String apiTag) {
        switch (apiTag) {
            case "Add_Enquiry_API":
                // Only the Add_Enquiry_API tag is handled; any other tag does nothing.
                addEnquiry((Enquiry) args.getParcelable("param_enquiry"),args.getInt("ENQUIRY_CARETAKER_TUTOR_ID"));
        }
    }

    public final JsonObject buildEnquiryBody(Enquiry enquiry) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("name", enquiry.getName());
        jsonObject.addProperty("mobile", enquiry.getMobile());
        jsonObject.addProperty("subject", enquiry.getSubject());
        jsonObject.addProperty("source", enquiry.getSource());
        jsonObject.addProperty("status", enquiry.getStatus());
        jsonObject.addProperty("notes", enquiry.getNotes());
        // The follow-up fields take the enquiry's most recent follow-up type and time.
        jsonObject.addProperty("followUpType", enquiry.getRecentFollowUpType());
        jsonObject.addProperty("followUpAt", enquiry.getRecentFollowUpTime());
        jsonObject.addProperty("createdAt", enquiry.getCreatedAt());
        jsonObject.addProperty("sendSms", enquiry.getSendSms());
        return jsonObject;
    }
}
