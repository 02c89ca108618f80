/*
 * Runs the compose screen's network calls: loading batches, sending a JSON message body, sending
 * an enquiry SMS, and broadcasting to selected recipients. Each call reads the access token from
 * the DataManager, runs the request on the io scheduler, delivers on the ui scheduler, and adds
 * its subscription to the shared CompositeDisposable. Results that arrive after the view has
 * detached are dropped. On failure a call packs its arguments into a Bundle under a tag and passes
 * both to handleError. retryApi maps that tag back to the same call, so the keys written and the
 * keys read must stay in step.
 */
package app.composemessage;

import android.os.Bundle;
import android.text.TextUtils;

import co.valmera.app.data.model.chat.Message;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;
import co.valmera.app.ui.base.Selectable;

import app.data.DataManager;
import app.constants.CommonUtils;
import app.constants.rx.SchedulerProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

public class ComposeMessagePresenter<V extends ComposeMessageCallbacks> extends BasePresenter<V>
        implements ComposeMessageView<V> {

    /**
     * Injected by Dagger. The three collaborators go to the base presenter and are read back
     * through its getters.
     */
    @Inject
    public ComposeMessagePresenter(DataManager dataManager,
                                   SchedulerProvider schedulerProvider,
                                   CompositeDisposable compositeDisposable) {

        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadBatches() {

        // Shown before subscribing. Each result branch hides it again, unless the view has
        // detached by then.
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager()
                .getBatchList(getDataManager().getAccessToken())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    // Skips the view if it detached while the request was in flight.
                    if (!isViewAttached()) {
                        return;
                    }
                    getMvpView().hideLoading();
                    getMvpView().onBatchListLoaded(response.getData());
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getMvpView().hideLoading();
                    // A null bundle is enough here, because retryApi reruns this call without
                    // reading any arguments.
                    handleError((RetrofitException) throwable, null, "Batch_List_API");
                }));
    }

    @Override
    public void loadBatchesAll() {
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager()
                .getBatches(getDataManager().getAccessToken(), 1)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getMvpView().hideLoading();
                    getMvpView().onBatchesLoaded(response);
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getMvpView().hideLoading();
                    handleError((RetrofitException) throwable, null, "API_GET_BATCHES");
                }));
    }

    @Override
    public String formatPath(String imagePath) {
        // The insert position is the index of 'upload/' plus its 7 characters. For
        // '.../upload/a.jpg' that is the index just after 'upload/', where
        // 'w_300,h_300,e_blur:500/' is passed in.
        return CommonUtils.insertAt(imagePath, "w_300,h_300,e_blur:500/", (imagePath.indexOf("upload/") + 7));
    }

    @Override
    public String getBaseUrl() {
        return null;
    }

    @Override
    public String buildUrl(String imagePath) {
        // Returns the suffix from the last dot, dot included: 'files/report.pdf' gives '.pdf'. The
        // path must contain a dot, since substring rejects the -1 that lastIndexOf returns
        // otherwise.
        return imagePath.substring(imagePath.lastIndexOf("."));
    }

    @Override
    public String resolveUrl(String fileUrl) {
        // Keeps the text after the last slash: 'a/b/file.png' gives 'file.png'. With no slash, -1
        // + 1 is 0 and the whole string comes back.
        return fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
    }

    /**
     * Builds the enquiry SMS request body with messageText and mobile added as given.
     */
    public final JsonObject createEnquiryBody(String messageText, String mobile) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("messageText", messageText);
        jsonObject.addProperty("mobile", mobile);
        return jsonObject;
    }

    /**
     * Builds the broadcast body. Recipient item ids go into the array in list order. attachmentUrl
     * and messageText are added only when non-empty, so a text-only or attachment-only broadcast
     * leaves out the other key.
     */
    public final JsonObject createBroadcastBody(ArrayList<Selectable> recipients, Message message) {
        JsonObject jsonObject = new JsonObject();

        JsonArray recipientsArray = new JsonArray();
        for (Selectable selectable : recipients) {
            recipientsArray.add(selectable.getItemId());
        }
        jsonObject.add("recipients", recipientsArray);
        jsonObject.addProperty("messageType", message.getMessageType());
        if (!TextUtils.isEmpty(message.getAttachmentUrl())) {
            jsonObject.addProperty("attachmentUrl", message.getAttachmentUrl());
        }
        if (!TextUtils.isEmpty(message.getMessage())) {
            jsonObject.addProperty("messageText", message.getMessage());
        }
        return jsonObject;
    }

    @Override
    public void sendMessage(JsonObject messageText) {
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager()
                .sendMessage(getDataManager().getAccessToken(), messageText)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(messageResponse -> {
                    if (!isViewAttached()) return;
                    getMvpView().hideLoading();
                    getMvpView().onMessageSent();
                }, throwable -> {
                    if (!isViewAttached()) return;
                    getMvpView().hideLoading();
                    // The body is stored as a JSON string so retryApi can parse it back into the
                    // same object.
                    Bundle bundle = new Bundle();
                    bundle.putString("param_message_body", messageText.toString());
                    handleError((RetrofitException) throwable, bundle, "Send_Message_API");
                }));
    }

    @Override
    public void sendEnquirySms(String messageText, String mobile, int enquiryId, int caretakerTutorId) {
        getMvpView().showLoading();
        // A caretakerTutorId of -1 is sent as null. The raw -1 goes into the retry bundle, so a
        // retry maps it to null again.
        getCompositeDisposable()
                .add(getDataManager()
                        .sendEnquirySms(getDataManager().getAccessToken(), enquiryId, caretakerTutorId == -1 ? null : caretakerTutorId, createEnquiryBody(messageText, mobile))
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(response -> {
                            if (!isViewAttached()) return;
                            getMvpView().hideLoading();
                            getMvpView().onMessageSent();
                        }, throwable -> {
                            if (!isViewAttached()) return;
                            getMvpView().hideLoading();
                            Bundle bundle = new Bundle();
                            bundle.putString("param_message", messageText);
                            bundle.putInt("PARAM_ENQUIRY_ID", enquiryId);
                            bundle.putInt("CARETAKER_TUTOR_ID", caretakerTutorId);
                            bundle.putString("PARAM_ENQUIRY_MOBILE", mobile);
                            handleError((RetrofitException) throwable, bundle, "API_SEND_ENQUIRY_SMS");
                        }));
    }

    @Override
    public void retryApi(Bundle bundle, String apiTag) {
        // Dispatches on the tag given to handleError; an unknown tag does nothing. The two batch
        // cases never read the bundle, which is null for them.
        switch (apiTag) {
            case "Batch_List_API":
                loadBatches();
                break;
            case "API_GET_BATCHES":
                loadBatchesAll();
                break;
            case "API_SEND_ENQUIRY_SMS":
                sendEnquirySms(bundle.getString("param_message"),bundle.getString("PARAM_ENQUIRY_MOBILE"),bundle.getInt("PARAM_ENQUIRY_ID"),bundle.getInt("CARETAKER_TUTOR_ID"));
                break;
            case "Send_Broadcast_API":
                // Recipients and message are read back as the Parcelables that sendBroadcast's
                // error branch stored.
                sendBroadcast(bundle.getParcelableArrayList("param_recipients"), (Message) bundle.getParcelable("param_message"));
                break;
            case "Send_Message_API":
                sendMessage(new JsonParser().parse(bundle.getString("param_message_body")).getAsJsonObject());
                break;
        }
    }


    @Override
    public void sendBroadcast(ArrayList<Selectable> recipients, Message message) {
        // Unlike the other calls, no loading indicator is shown here. Callers show the sending
        // progress, and both branches hide it.
        getCompositeDisposable()
                .add(getDataManager()
                        .sendBroadcast(getDataManager().getAccessToken(), createBroadcastBody(recipients, message))
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(response -> {
                            if (!isViewAttached()) return;
                            getMvpView().hideSendingProgress();
                            getMvpView().clearMessageFields();
                            getMvpView().onRetry();
                        }, throwable -> {
                            if (!isViewAttached()) return;
                            getMvpView().hideSendingProgress();
                            Bundle bundle = new Bundle();
                            bundle.putParcelableArrayList("param_recipients", recipients);
                            bundle.putParcelable("param_message", message);
                            handleError((RetrofitException) throwable, bundle, "Send_Broadcast_API");
                        }));
    }
}
