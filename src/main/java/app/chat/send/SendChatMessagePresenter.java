/*
 * Sends one locally stored chat message to the server and reports the outcome to a ResultReceiver.
 * sendMessage builds the body with buildMessageValues, runs the call on the io scheduler and
 * handles the result on the ui scheduler. On success, the local row is replaced by a delivered
 * copy that carries the server's id, creation time and attachment URL. On failure, the row is
 * marked not delivered and API errors go to the inherited error handling, with a bundle that
 * retryApiCall can read back to send the same message again.
 */
package app.chat.send;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import co.valmera.app.data.model.chat.DbMessage;
import co.valmera.app.data.model.chat.DbMessageDao;
import co.valmera.app.data.model.chat.Message;
import co.valmera.app.data.model.chat.SendMessageModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.common.chat.SendChatMessageService;

import app.constants.rx.SchedulerProvider;
import app.data.DataManager;
import app.home.ui.TokenRefreshPresenter;

import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class SendChatMessagePresenter extends TokenRefreshPresenter implements SendChatMessageView {

    public SendChatMessageService service;

    @Inject
    public SendChatMessagePresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);

    }

    @Override
    public void setService(SendChatMessageService service) {
        this.service = service;
    }

    @Override
    public void retryApiCall(Bundle bundle, String name) {
        // Only the send API is retried here; the bundle keys match the ones written in the failure
        // branch of sendMessage, so the same message and receiver are reused.
        if(name.equals("Send_Message_API")) {
            sendMessage(bundle.getParcelable("Parcel_Message"), bundle.getParcelable("Parcel_Result_Receiver"));
        }
    }

    /**
     * Message type and text are always added, and the attachment URL only when it is neither null
     * nor empty; each value is keyed by its database column name.
     */
    public final JsonObject buildMessageValues(DbMessage message) {
        JsonObject obj = new JsonObject();
        obj.addProperty(DbMessageDao.Properties.MessageType.columnName, message.getMessageType());
        obj.addProperty(DbMessageDao.Properties.MessageText.columnName, message.getMessageText());
        if(!TextUtils.isEmpty(message.getAttachmentUrl())) {
            obj.addProperty(DbMessageDao.Properties.AttachmentUrl.columnName, message.getAttachmentUrl());
        }
        return obj;
    }

    @Override
    public void sendMessage(DbMessage message, ResultReceiver receiver) {

        getDataManager()
                .sendChatMessage(getDataManager().getAccessToken(), message.getConversationId(), buildMessageValues(message))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((SendMessageModel response) -> {
                        // The server reply supplies the message id, creation time and attachment
                        // URL; text, type, sender, conversation, local id and local attachment
                        // path are copied from the outgoing message.
                        Message msg = response.getDeliveredMessage();
                        int messageId = msg.getMessageId();
                        String createdAt = msg.getMessageCreatedAt();
                        String attachmentUrl = msg.getAttachmentUrl();
                        DbMessage message1 = new DbMessage();
                        message1.setMessageText(message.getMessageText());
                        message1.setConversationId(message.getConversationId());
                        message1.setMessageStatus(DbMessage.STATUS.DELIVERED.getName());
                        // The delivered copy keeps the local id, so after the delete and save
                        // below it takes the place of the same stored row.
                        message1.setId(message.getId());
                        message1.setAttachmentUrl(attachmentUrl);
                        message1.setMessageCreatedAt(createdAt);
                        message1.setMessageId(messageId);
                        message1.setMessageType(message.getMessageType());
                        message1.setSenderUserId(message.getSenderUserId());
                        message1.setLocalAttachmentUrl(message.getLocalAttachmentUrl());

                        // The delete runs before the save so that the store does not hold both the
                        // pending version and the delivered version.
                        getDataManager().deleteMessage(message.getId());
                        getDataManager().saveMessage(message1, message1.getConversationId());

                        Bundle bundle = new Bundle();
                        bundle.putParcelable("param_message", message1);

                        // Code 5 means sent; the bundle carries the delivered copy under
                        // param_message.
                        receiver.send(5, bundle);
                }, (Throwable throwable) -> {

                        // Code 7 goes to the receiver first; then the in-memory message and its
                        // stored row are both marked not delivered.
                        receiver.send(7, null);
                        message.setMessageStatus(DbMessage.STATUS.NOT_DELIVERED.getName());
                        updateMessageStatus(message.getId(), DbMessage.STATUS.NOT_DELIVERED.getName());

                        // The bundle keys are the ones retryApiCall reads, so a retry rebuilds the
                        // same call with the same receiver.
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("Parcel_Message", message);
                        bundle.putParcelable("Parcel_Result_Receiver", receiver);
                        // Only a RetrofitException is passed on to the API error handling.
                        if (throwable instanceof RetrofitException) {
                            handleApiError((RetrofitException)throwable, bundle, "Send_Message_API");
                        }
                });
    }

    @Override
    public void updateMessageStatus(Long messageId, String status) {
        getDataManager().updateMessageStatus(messageId, status);
    }

    @Override
    public void deleteMessage(Long messageId) {
        getDataManager().deleteMessage(messageId);
    }
}
