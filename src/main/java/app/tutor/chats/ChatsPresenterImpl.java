/*
 * Drives the chat list screen. loadConversations fetches all conversations on the IO scheduler and
 * stores them in the conversations field on the UI scheduler. It then updates the view, caches the
 * list as a JSON string and rewrites the local conversation and participant tables.
 * getConversations rebuilds the same field from that cached JSON instead. updateView,
 * removeCurrentUserFromParticipants and saveConversations all read the shared field, so one of the
 * two loaders must have set it first. The remaining helpers format dates and one-line previews for
 * display.
 */
package app.tutor.chats;

import android.os.Bundle;
import android.text.TextUtils;

import co.april2019.thc.R;
import co.valmera.app.data.model.chat.Conversation;
import co.valmera.app.data.model.chat.DbConversation;
import co.valmera.app.data.model.chat.DbParticipant;
import co.valmera.app.data.model.chat.Message;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;
import app.constants.AppConstants;
import app.constants.CommonUtils;
import app.constants.ErrorLogger;
import app.constants.rx.SchedulerProvider;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

public class ChatsPresenterImpl<V extends ChatsView> extends BasePresenter<V> implements
        ChatsPresenter<V> {

    /**
     * Holds the last loaded list. It is null until getConversations or loadConversations assigns
     * it, and removeCurrentUserFromParticipants edits it in place.
     */
    public ArrayList<Conversation> conversations;

    @Inject
    public ChatsPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    public final void saveConversations(ArrayList<Conversation> conversations) {
        ArrayList<DbConversation> dbConversations = new ArrayList<>();
        for (Conversation conversation : conversations) {
            // Each Conversation from the argument becomes one DbConversation row.
            dbConversations.add(new DbConversation(conversation));
        }
        // Deleting before inserting replaces the stored conversations wholesale, so any
        // conversation missing from the latest list disappears locally.
        getDataManager().deleteAllConversations();
        getDataManager().insertConversations(dbConversations);

        ArrayList<DbParticipant> dbParticipants = new ArrayList<>();
        // Participants are read from the field, not the argument; in loadConversations both refer
        // to the same list.
        for (Conversation conversation : this.conversations) {
            if (conversation.getParticipants() != null)
                dbParticipants.add(new DbParticipant(conversation.getParticipants().get(0), conversation.getId()));
        }
        getDataManager().deleteAllParticipants();
        getDataManager().insertParticipants(dbParticipants);
    }

    @Override
    public DbParticipant getParticipant(int id) {
        return getDataManager().getParticipant(id);
    }

    @Override
    public boolean isTutor() {
        return getDataManager().getCurrentUserType() == AppConstants.ROLE_TYPE.TUTOR.getValue();
    }

    @Override
    public ArrayList<Conversation> getConversations() {
        String conversationListString = getDataManager().getConversationsList();
        // A null or empty cache gives an empty list rather than null, so later size() calls on the
        // field do not hit null.
        if (conversationListString == null || conversationListString.equals(""))
            conversations = new ArrayList<>();
        else {
            // The TypeToken subclass keeps the generic ArrayList<Conversation> type at runtime, so
            // Gson builds Conversation objects rather than generic maps.
            com.google.gson.reflect.TypeToken<ArrayList<Conversation>> listType = new ConversationListTypeToken(this);
            conversations = new Gson().fromJson(conversationListString, listType.getType());
        }
        return conversations;
    }

    @Override
    public void onRetry(Bundle data, String tag) {
        switch (tag) {
            // Only this tag triggers a reload; any other tag falls through and does nothing.
            case "Conversations_API":
                loadConversations();
                break;
        }
    }

    public final void removeCurrentUserFromParticipants() {
        // Participants are compared by id against the logged-in user's id.
        int userId = getDataManager().getCurrentUserId();
        for (int k = 0; k < conversations.size(); k++) {
            Conversation conversation = conversations.get(k);
            // Lists with zero or one participant are skipped, so this step never removes the only
            // participant.
            if (conversation.getParticipants() != null && conversation.getParticipants().size() > 1) {
                for (int i = 0; i < conversation.getParticipants().size(); i++) {
                    if (conversation.getParticipants().get(i).getId() == userId) {
                        // At most one entry per conversation is removed. For example, participants
                        // with ids [7, 12] and user id 7 become [12], while [7] alone stays [7];
                        // the break also stops indexing a list that has just shrunk.
                        conversation.getParticipants().remove(conversation.getParticipants().get(i));
                        break;
                    }
                }
            }
        }
    }

    public final void updateView() {
        getMvpView().dismissDialog();
        // Participant pruning only happens when there are conversations. An empty list just turns
        // on the empty state.
        if (conversations.size() > 0) {
            removeCurrentUserFromParticipants();
            getMvpView().showEmptyState(false);
        } else {
            getMvpView().showEmptyState(true);
        }
        // This call runs in both branches, so the view receives the list even when it is empty.
        getMvpView().showConversations(conversations);
    }

    @Override
    public DbConversation getDbConversation(String id) {
        return getDataManager().getConversation(id);
    }

    @Override
    public void loadConversations() {
        getMvpView().showProgressDialog();
        // The subscription is added to the composite disposable, so disposing the composite
        // cancels an in-flight fetch.
        getCompositeDisposable().add(getDataManager().getAllConversations(getDataManager().getAccessToken())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        resp -> {
                            if (!isViewAttached()) return;
                            // A new list is built on each response, so later in-place edits act on
                            // this presenter's own list.
                            conversations = new ArrayList<>();
                            conversations.addAll(resp.getConversations());
                            // updateView removes the current user from multi-participant lists in
                            // place. The JSON cached next and the rows saved after it therefore
                            // already lack that user, and reordering these calls would change what
                            // is stored.
                            updateView();
                            getDataManager().setConversationsList(new Gson().toJson(conversations));
                            saveConversations(conversations);
                        },
                        throwable -> {
                            if (!isViewAttached()) return;
                            // The error is cast to RetrofitException, so this path expects the
                            // stream to fail only with that type.
                            handleApiError((RetrofitException) throwable, null, null);
                            getMvpView().dismissDialog();
                        }));
    }

    @Override
    public boolean isChatAllowed() {
        return getDataManager().isChatEnabled();
    }

    @Override
    public String getDisplayDate(String rawDate) {
        // The current date is reformatted into "MMM dd, yy", the same pattern the message date
        // gets, so the two can be compared as plain strings.
        String today = CommonUtils.reformatDate(ErrorLogger.getCurrentDate(getMvpView().getBaseActivity().getString(R.string.valmera_date_format)),
                getMvpView().getBaseActivity().getString(R.string.valmera_date_format), "MMM dd, yy");
        String date = CommonUtils.reformatIstDate(rawDate, getMvpView().getBaseActivity().getString(R.string.date_format_Z_gmt), "MMM dd, yy");

        // If both strings are equal, the message was sent today by that pattern.
        if (today.equalsIgnoreCase(date)) {
            return "Today";
        } else if (CommonUtils.isNextDay("MMM dd, yy", today, date)) {
            return "Yesterday";
        } else
            return date;
    }

    @Override
    public String getMessagePreview(Message message) {
        // Messages from others start with the text before the first space in the sender's name,
        // then ": ". The user's own messages start with "YOU: ". Newlines become spaces, and null
        // or empty text shows "Attachment(s)". For example, sender "first last" with text
        // "hi\nthere" gives "first: hi there".
        return message.getSenderId() != getDataManager().getCurrentUserId()
                ? !TextUtils.isEmpty(message.getMessage())
                ? message.getSenderName().split(" ")[0].concat(": ").concat(message.getMessage().replace("\n", " "))
                : message.getSenderName().split(" ")[0].concat(": ").concat("Attachment(s)")
                : !TextUtils.isEmpty(message.getMessage())
                ? "YOU: ".concat(message.getMessage().replace("\n", " "))
                : "YOU: ".concat("Attachment(s)");
    }
}
