/*
 * Drives one chat screen: it holds the open conversation, its participant and the message list the
 * view draws, and fills that list in pages from the local database and the server. Opening a chat
 * runs startConversation, then loadRecentMessages for messages newer than the newest stored one,
 * then loadMessagesFromDb. Once stored rows run out, loadPreviousMessages pages older messages
 * from the server and stores them. The offset field is the shared paging cursor that sends,
 * received events and every load move. Network calls run on the io scheduler, answer on the ui
 * thread and are kept in the composite disposable.
 */
package app.chat.send.listener;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import co.april2019.thc.R;
import co.valmera.app.ValmeraApplication;
import co.valmera.app.data.model.chat.Conversation;
import co.valmera.app.data.model.chat.DbConversation;
import co.valmera.app.data.model.chat.DbMessage;
import co.valmera.app.data.model.chat.DbParticipant;
import co.valmera.app.data.model.chat.Message;
import co.valmera.app.data.model.notices.history.Attachment;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;
import app.constants.AppConstants;
import app.constants.App;
import app.constants.CommonUtils;
import app.constants.ErrorLogger;
import app.constants.FileFormatHelper;

import app.common.callback.DownloadCallback;
import app.constants.rx.SchedulerProvider;

import com.pusher.client.channel.PrivateChannelEventListener;
import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

public class ChatPresenter<V extends ChatView> extends BasePresenter<V>
        implements ChatPresenterContract<V> {

    /**
     * Static, so every presenter instance shares it. NewMessageListener stores the highest
     * incoming message id here and drops events at or below it; -1 lets any non-negative id
     * through first.
     */
    public static int lastMessageId = -1;
    /**
     * offset is how many messages are already held and is passed as the skip count for the next
     * database or server page. A page shorter than pageSize means that source has no more.
     */
    public int pageSize = 15, offset = 0;
    /**
     * Cleared when a server page comes back short; canLoadMore returns it, so the scroll listener
     * stops asking for pages.
     */
    public boolean hasMore = true;
    /**
     * Set by loadMoreMessages and cleared on every load outcome, so the scroll listener does not
     * start a second load while one runs.
     */
    public boolean loading = false;
    /**
     * Set once the database has been read to its end; until then loadMoreMessages keeps reading
     * the database instead of the server.
     */
    public boolean initialLoadDone = false;

    public Conversation conversation;
    public DbParticipant participant;
    /**
     * Set through setMessages and must be set before any load, because loads call addAll on it.
     * Pages are appended at the end and newer messages go in at index 0, after which the view is
     * told to redraw.
     */
    public ArrayList<DbMessage> messages;
    /**
     * Each listener is built once per presenter and keeps this presenter, so it can reach the
     * view, the data manager and the paging fields.
     */
    public PrivateChannelEventListener newMessageListener = new NewMessageListener(this);
    public PrivateChannelEventListener replyStatusListener = new ReplyStatusListener(this);
    public PrivateChannelEventListener typingListener = new TypingStatusListener(this);

    @Inject
    public ChatPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void setMessages(ArrayList<DbMessage> messages) {
        this.messages = messages;
    }

    /**
     * Sets the insert-started flag before writing, so getOrgId later takes the loadRecentMessages
     * path. An empty list sets only the flag, and any exception is printed and swallowed.
     */
    public void saveMessagesToDb(final ArrayList<DbMessage> finalMessages) {
        try {
            getDataManager().setDbInsertStarted(conversation.getId(), true);
            if (finalMessages.size() > 0)
                getDataManager().insertMessages(finalMessages, conversation.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public PrivateChannelEventListener getTypingListener() {
        return typingListener;
    }

    @Override
    public boolean isTutor() {
        return getDataManager().getCurrentUserType() == AppConstants.ROLE_TYPE.TUTOR.getValue();
    }

    /**
     * With the database exhausted and the view active, paging goes to the server, starting at the
     * stored delivered count. Otherwise the next database page is read after 500 ms through
     * LoadMessagesRunnable. The no-argument Handler binds to the calling thread's looper, so this
     * must be called on a looper thread such as the main thread.
     */
    @Override
    public void loadMoreMessages() {
        loading = true;
        if (initialLoadDone && getView().isActive()) {
            offset = getDataManager().countDeliveredMessages(conversation.getId());
            loadPreviousMessages();
        } else
            new Handler().postDelayed(new LoadMessagesRunnable(this), 500);
    }

    @Override
    public String formatChatDate(String utcTime) {
        return CommonUtils.reformatIstDate(utcTime, getView().getActivity().getString(R.string.date_format_Z_gmt), getView().getActivity().getString(R.string.chat_date_format));
    }

    @Override
    public void copyToClipboard(String orgId) {
        ErrorLogger.copyToClipboard(getView().getActivity(), orgId);
    }

    @Override
    public String getUserFirstName() {
        // Takes the text before the first space of the trimmed name, e.g. "  First Last " gives
        // "First". A blank name splits to a single empty string, so the result is "".
        return getDataManager().getCurrentUserName().trim().split(" ")[0];
    }

    @Override
    public void startConversation() {
        // With an inactive view nothing is requested: the view is marked disconnected, redrawn and
        // given the error text.
        if (!getView().isActive()) {
            getView().setConnected(false);
            getView().notifyMessagesChanged();
            getView().getCreditInfo("Internet Connection Error !!");
            return;
        }

        getView().showProgressDialog();
        getCompositeDisposable().add(
                getDataManager().startConversation(getDataManager().getAccessToken(), participant.getUserId())
                        .subscribeOn(getSchedulerProvider().ioThread())
                        .observeOn(getSchedulerProvider().uiThread())
                        .subscribe(channelNameModel -> {
                            getView().dismissDialog();
                            getView().onRetry();
                            // The new Conversation holds only the server's conversation id. When
                            // no local row exists for that id, type 1 and reply status 1 are set
                            // and the conversation and participant are stored before any messages
                            // load.
                            conversation = new Conversation();
                            conversation.setId(channelNameModel.getChannelName().getConversationId());
                            if (getDataManager().getConversation(conversation.getId()) == null) {
                                conversation.setType(1);
                                conversation.setReplyStatus(1);
                                participant.setConversationId(channelNameModel.getChannelName().getConversationId());
                                saveConversationLocally();
                            }
                            // The open conversation id is published in a static application field
                            // before the view is told it is ready.
                            ValmeraApplication.currentConversationId = conversation.getId();
                            getView().onConversationReady();
                            loadRecentMessages();
                        }, throwable -> {
                            getView().dismissDialog();
                            getView().showLoadError();
                            // The tag passed here is one of the keys retryFailedCall switches on
                            // to repeat this call.
                            handleError((RetrofitException) throwable, null, "Start_Conversation_API");
                        }));
    }

    @Override
    public ArrayList<DbMessage> getMessages() {
        return messages;
    }

    @Override
    public boolean isGroupConversation() {
        // False until a conversation has been set.
        return conversation != null && conversation.getType() == AppConstants.CONVERSATION_TYPE.GROUP.getValue();
    }

    @Override
    public PrivateChannelEventListener getNewMessageListener() {
        return newMessageListener;
    }

    @Override
    public boolean hasLocalAttachment(DbMessage message) {
        String localFilePath = message.getLocalAttachmentUrl();
        // The file must still exist on disk, so a stored path whose file was deleted counts as no
        // local attachment.
        return localFilePath != null && !TextUtils.isEmpty(String.valueOf(localFilePath)) && new File(localFilePath).exists();
    }

    /**
     * Reads pageSize stored messages starting at offset. A short page, e.g. 9 rows with pageSize
     * 15, means the database is exhausted: paging resets, the conversation is flagged fully
     * fetched, the rows are shown, and offset becomes the stored delivered count before the server
     * is asked for older messages. A full page only advances offset, here by 15. Both branches end
     * by dismissing the dialog and clearing loading.
     */
    public void loadMessagesFromDb() {

        // The flags row is created when the conversation has no stored messages, before the
        // fully-fetched flag below is set on it.
        if (!getDataManager().hasMessages(conversation.getId())) {
            getDataManager().insertConversationFlags(conversation.getId());
        }

        ArrayList<DbMessage> messages = getDataManager().getMessages(conversation.getId(), pageSize, offset);

        if (messages.size() < pageSize) { // loaded all messages in db
            resetPaging();
            initialLoadDone = true;
            getDataManager().setAllMessagesFetched(conversation.getId(), true);
            this.messages.addAll(messages);
            getView().notifyMessagesChanged();
            // resetPaging has just zeroed offset; the delivered count replaces it, so the server
            // page starts past the messages already stored.
            offset = getDataManager().countDeliveredMessages(conversation.getId());
            loadPreviousMessages();
        } else {
            offset += messages.size();
            this.messages.addAll(messages);
            getView().notifyMessagesChanged();
        }

        getView().dismissDialog();
        loading = false;
    }

    @Override
    public String getLocalAttachmentExtension(DbMessage message) {
        String localFilePath = message.getLocalAttachmentUrl();
        // Returns everything from the last dot on, dot included, e.g. "/x/a.pdf" gives ".pdf". The
        // path must contain a dot, since an index of -1 makes substring throw.
        return localFilePath.substring(localFilePath.lastIndexOf("."));
    }

    @Override
    public String trimText(String textToTrim) {
        return textToTrim.trim();
    }

    /**
     * Fetches one server page of older messages at offset and appends it below what is shown, then
     * stores it. A page shorter than pageSize clears hasMore and flags the conversation fully
     * fetched; otherwise offset grows by the page length. With an inactive view it returns at once
     * but still clears loading, so a later scroll can try again.
     */
    public void loadPreviousMessages() {
        if (!getView().isActive()) {
            getView().setConnected(false);
            getView().notifyMessagesChanged();
            loading = false;
            return;
        }

        getView().showProgressDialog();
        getCompositeDisposable().add(
                getDataManager().getConversation(getDataManager().getAccessToken(), conversation.getId(), pageSize, offset)
                        .subscribeOn(getSchedulerProvider().ioThread())
                        .observeOn(getSchedulerProvider().uiThread())
                        .subscribe(conversationResponse -> {
                            getView().dismissDialog();
                            loading = false;

                            ArrayList<DbMessage> messages = DbMessage.parseMessages(conversationResponse.getMessages(), conversation.getId());

                            if (messages.size() < pageSize) {
                                hasMore = false;
                                getDataManager().setAllMessagesFetched(conversation.getId(), true);
                            } else
                                offset += messages.size();

                            this.messages.addAll(messages);
                            getView().notifyMessagesChanged();

                            // Saving also sets the insert-started flag that getOrgId checks.
                            saveMessagesToDb(messages);

                        }, throwable -> {
                            getView().dismissDialog();
                            // loading is cleared on failure too, so scrolling or a retry can start
                            // a new request.
                            loading = false;
                            getView().notifyMessagesChanged();
                            handleError((RetrofitException) throwable, null, "Get_Previous_Messages_API");
                        }));
    }

    /**
     * Only offset and hasMore are reset; loading and initialLoadDone are left to the callers.
     */
    public final void resetPaging() {
        offset = 0;
        hasMore = true;
    }

    /**
     * Needs both conversation and participant set; each is wrapped in a one-element list for the
     * list-based insert methods.
     */
    public final void saveConversationLocally() {
        ArrayList<DbConversation> conversationList = new ArrayList<>();
        conversationList.add(new DbConversation(conversation));
        getDataManager().insertConversations(conversationList);
        ArrayList<DbParticipant> participantList = new ArrayList<>();
        participantList.add(participant);
        getDataManager().insertParticipants(participantList);
    }

    @Override
    public Conversation getConversation() {
        return conversation;
    }

    @Override
    public int getCurrentUserId() {
        return getDataManager().getCurrentUserId();
    }

    @Override
    public PrivateChannelEventListener getApplication() {
        return replyStatusListener;
    }

    @Override
    public void getOrgId() {
        // Chooses the path from the insert-started flag: once server messages have been saved,
        // newer ones are fetched and the database is paged; otherwise the server is paged from the
        // stored delivered count. Boolean.TRUE.equals treats a null flag as false.
        if (Boolean.TRUE.equals(getDataManager().isDbInsertStarted(conversation.getId())))
            loadRecentMessages();
        else {
            // First open of this conversation: its flags row is made so the server load can mark it.
            if (!getDataManager().hasMessages(conversation.getId())) getDataManager().insertConversationFlags(conversation.getId());
            offset = getDataManager().countDeliveredMessages(conversation.getId());
            loadPreviousMessages();
        }
    }

    @Override
    public void showMessage(String copy) {
        getView().showMessage(copy);
    }

    @Override
    public String formatDateLabel(String date) {
        String format = getView().getActivity().getString(R.string.date_format_Z_gmt);
        // The output pattern puts two spaces between day, month and year.
        return CommonUtils.reformatIstDate(date, format, "dd  MMM  yyyy");
    }

    @Override
    public DbParticipant isActive() {
        return participant;
    }

    @Override
    public Boolean isReplyAllowed() {
        return getDataManager().canReply(conversation.getId());
    }

    @Override
    public boolean canLoadMore() {
        return hasMore;
    }

    @Override
    public boolean isLoading2() {
        return loading;
    }

    /**
     * The message returned by getFirstMessageOfConversation is used as the newest stored one, and
     * its id is the lower bound for the server fetch. With none stored, or an inactive view, only
     * the database is paged. Whether the fetch succeeds or fails, loadMessagesFromDb runs
     * afterwards.
     */
    @Override
    public void loadRecentMessages() {
        DbMessage latestMessage = getDataManager().getFirstMessageOfConversation(conversation.getId());

        if (latestMessage == null) {  // first load
            loadMessagesFromDb();
            return;
        }

        if (!getView().isActive()) {
            getView().setConnected(false);
            loadMessagesFromDb();
            return;
        }

        getCompositeDisposable().add(
                getDataManager().getConversationAfter(getDataManager().getAccessToken(), conversation.getId(), latestMessage.getMessageId())
                        .subscribeOn(getSchedulerProvider().ioThread())
                        .observeOn(getSchedulerProvider().uiThread())
                        .subscribe(conversationResponse -> {

                            ArrayList<DbMessage> messages = DbMessage.parseMessages(conversationResponse.getMessages(), conversation.getId());
                            if (messages.size() > 0) {
                                // offset grows by the count of new rows, so the following database
                                // page skips them.
                                offset += messages.size();
                                // The server's order is flipped before the rows are stored and
                                // placed at the front of the list.
                                Collections.reverse(messages);
                                saveMessagesToDb(messages);
                                this.messages.addAll(0, messages);
                                getView().notifyMessagesChanged();
                            }

                            loadMessagesFromDb();

                        }, throwable -> {
                            loadMessagesFromDb();
                            handleError((RetrofitException) throwable, null, "Get_Recent_Messages_API");
                        }));

    }

    @Override
    public String getAccessToken() {
        return getDataManager().getAccessToken();
    }

    @Override
    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    @Override
    public boolean hasAttachment(DbMessage message) {
        String url = message.getAttachmentUrl();
        return url != null && !TextUtils.isEmpty(String.valueOf(url));
    }

    @Override
    public String getBlurredThumbnailUrl(String attachmentUrl) {
        // Inserts the transformation right after "upload/", whose 7 characters are the + 7. For
        // example ".../upload/v1/a.jpg" becomes ".../upload/w_300,h_300,e_blur:500/v1/a.jpg".
        String transformation = "w_300,h_300,e_blur:500/";
        int start = attachmentUrl.indexOf("upload/");
        return CommonUtils.insertAt(attachmentUrl, transformation, start + 7);
    }

    @Override
    public void setParticipant(DbParticipant participant) {
        this.participant = participant;
    }

    @Override
    public String getAttachmentExtension(DbMessage message) {
        String attachmentUrl = message.getAttachmentUrl();
        // Same rule as the local extension: the URL must contain a dot.
        return attachmentUrl.substring(attachmentUrl.lastIndexOf("."));
    }

    @Override
    public void retryFailedCall(Bundle data, String failedApi) {
        // The cases match the tags passed to handleError; any other tag does nothing.
        switch (failedApi) {
            case "Start_Conversation_API":
                startConversation();
                break;
            case "Get_Previous_Messages_API":
                loadPreviousMessages();
                break;
            case "Get_Recent_Messages_API":
                loadRecentMessages();
                break;
        }
    }

    @Override
    public void openAttachment(DbMessage message) {

        // A non-empty local path is opened as it is, without checking that the file exists.
        if (message.getLocalAttachmentUrl() != null && !TextUtils.isEmpty(String.valueOf(message.getLocalAttachmentUrl()))) {
            String localPath = message.getLocalAttachmentUrl();
            File file = new File(localPath);
            FileFormatHelper.openFile(getView().getActivity(), file);
        } else {
            String attachmentUrl = message.getAttachmentUrl();
            Attachment attachment = new Attachment();
            attachment.setUrl(attachmentUrl);
            // App.getAttachmentFile maps the URL to the same file downloadAttachment writes to, so
            // a downloaded attachment opens from there.
            File file = App.getAttachmentFile(getView().getActivity(), attachment);
            FileFormatHelper.openFile(getView().getActivity(), file);
        }
    }

    /**
     * Queues an asynchronous download from url to the file App.getAttachmentFile picks, with the
     * default retry policy. The callback is reached through AttachmentDownloadListener: that
     * file's path on success, or the error message on failure.
     */
    @Override
    public void downloadAttachment(String url, DownloadCallback callback) {
        Attachment attachment = new Attachment();
        attachment.setUrl(url);
        File file = App.getAttachmentFile(getView().getActivity(), attachment);
        DownloadRequest downloadRequest = new DownloadRequest(Uri.parse(url));
        DefaultRetryPolicy options = new DefaultRetryPolicy();
        downloadRequest.setRetryPolicy(options);
        downloadRequest.setDestinationURI(Uri.parse(file.getAbsolutePath()));
        downloadRequest.setDownloadListener(new AttachmentDownloadListener(this, callback, file));
        App.getDownloader().getQueue().enqueue(downloadRequest);
    }

    /**
     * Builds an outgoing message in SENDING state, stores it and shows it. Its local id is one
     * above the id of getFirstStoredMessage, e.g. 41 when that id is 40, or 1 when none is stored.
     * A file makes it multimedia with the file's absolute path as its local attachment.
     */
    @Override
    public void sendMessage(File file, int requestCode, String message) {
        DbMessage notification = new DbMessage();

        DbMessage leastMessageInDbLoaded = getDataManager().getFirstStoredMessage();
        int updateIndex = leastMessageInDbLoaded != null ? (int) (leastMessageInDbLoaded.getId() + 1) : 1;
        notification.setSenderUserId(getDataManager().getCurrentUserId());
        notification.setMessageText(message);
        notification.setMessageCreatedAt(CommonUtils.formatUtcNow(getView().getActivity().getString(R.string.date_format_Z_gmt)));
        notification.setConversationId(conversation.getId());
        notification.setMessageStatus(DbMessage.STATUS.SENDING.getName());

        notification.setId((long) updateIndex);

        if (file != null) {
            // With request code 4321 the file name becomes the message text, and the view is later
            // passed false for clearText.
            if (requestCode == 4321) {
                notification.setMessageText(file.getName());
            }
            notification.setLocalAttachmentUrl(file.getAbsolutePath());
            notification.setMessageType(Message.MESSAGE_TYPE.MULTIMEDIA.getName());
        } else {
            notification.setLocalAttachmentUrl(null); // for text messages
            notification.setMessageType(Message.MESSAGE_TYPE.TEXT.getName());
        }
        // offset grows by one so the next database page skips this stored row.
        offset++;
        getDataManager().insertMessage(notification, conversation.getId()); // save in db

        if (requestCode == 4321) {
            getView().insertMessage(notification, false); // insert message into the list
        } else {
            getView().insertMessage(notification, true); // insert message into the list
        }
    }
}
