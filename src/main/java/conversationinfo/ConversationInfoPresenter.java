/*
 * Drives a conversation info screen over a conversation, its participants and a replyEnabled flag
 * set by the caller. toggleReplies sends the toggle request for the conversation id. On success it
 * shows the flag, inserts an on or off notice and stores the flag for that conversation; on
 * failure it flips the flag back and reports the error under "Toggle_Reply_API". setConversation
 * must be called before isRepliesOn or toggleReplies, which read the conversation id.
 */
package conversationinfo;

import android.os.Bundle;

import co.valmera.app.data.model.chat.ChatContact;
import co.valmera.app.data.model.chat.Conversation;
import co.valmera.app.data.model.chat.DbParticipant;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;

import app.constants.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Iterator;

import javax.inject.Inject;

public class ConversationInfoPresenter<V extends ConversationInfoMvpView> extends BasePresenter<V> implements ConversationInfoMvpPresenter<V> {

    /**
     * Acts as the target reply state: toggleReplies shows and stores it unchanged on success and
     * inverts it on failure.
     */
    public boolean replyEnabled;
    public Conversation conversation;
    public ArrayList<DbParticipant> participants;

    @Inject
    public ConversationInfoPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public boolean isRepliesOn() {
        // Reads the flag stored locally for this conversation rather than asking the server; a
        // null conversation throws here.
        return this.getDataManager().isConversationReplyOn(conversation.getId());
    }

    @Override
    public void toggleReplies() {
        this.getMvpView().showProgressDialog();
        this.getCompositeDisposable().add(this.getDataManager().toggleConversationReplies(this.getDataManager().getAccessToken(), conversation.getId()).subscribeOn(this.getSchedulerProvider().io()).observeOn(this.getSchedulerProvider().ui()).subscribe((baseResponseModel) -> {
            if (this.isViewAttached()) {
                this.getMvpView().dismissDialog();
                // Example: with replyEnabled true, success shows replies on, inserts "Replies are
                // turned ON" and stores true for this conversation id.
                this.getMvpView().showReplies(this.replyEnabled);
                if (this.replyEnabled) {
                    this.getMvpView().insertConversationFlags("Replies are turned ON");
                } else {
                    this.getMvpView().insertConversationFlags("Replies are turned OFF");
                }

                this.getDataManager().setConversationReplyOn(this.conversation.getId(), this.replyEnabled);
            }
        }, (throwable) -> {
            if (this.isViewAttached()) {
                // Example: the caller requested true and the request fails, so the flag becomes
                // false and the view shows replies off again.
                this.replyEnabled = !this.replyEnabled;
                this.getMvpView().showReplies(this.replyEnabled);
                this.getMvpView().dismissDialog();
                this.handleError((RetrofitException) throwable, null, "Toggle_Reply_API");
            }
        }));
    }

    @Override
    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    @Override
    public void retryApiCall(Bundle bundle, String apiTag) {
        // Only the toggle tag is retried, restoring the requested replyEnabled that the error rolled back.
        if (apiTag.equals("Toggle_Reply_API")) {
            this.replyEnabled = !this.replyEnabled;
            this.toggleReplies();
        }

    }

    @Override
    public DbParticipant getCurrentParticipant() {
        // Builds a new participant from the data manager's stored user id, name and image url;
        // nothing is saved.
        DbParticipant participant = new DbParticipant();
        participant.setUserId(this.getDataManager().getUserId());
        participant.setName(this.getDataManager().getUserName());
        participant.setImageUrl(this.getDataManager().getUserImageUrl());
        return participant;
    }

    @Override
    public ArrayList<ChatContact> convertToContacts(ArrayList<DbParticipant> participants) {
        ArrayList<ChatContact> contacts = new ArrayList();
        // Walks the list in order, so contacts come out in participant order; a null list throws.
        Iterator iterator = participants.iterator();

        while(iterator.hasNext()) {
            DbParticipant participant = (DbParticipant)iterator.next();
            ChatContact contact = new ChatContact();
            contact.setUserId(participant.getUserId());
            contact.setName(participant.getName());
            contact.setImageUrl(participant.getImageUrl());
            // The current user's entry gets batch text "YOU" and every other entry an empty
            // string, and ChatContactsFilter also searches that batch text.
            if (participant.getUserId() == this.getDataManager().getUserId()) {
                contact.setBatchData("YOU");
            } else {
                contact.setBatchData("");
            }

            contacts.add(contact);
        }

        return contacts;
    }

    @Override
    public void setReplyEnabled(boolean replyEnabled) {
        this.replyEnabled = replyEnabled;
    }

    @Override
    public void setParticipants(ArrayList<DbParticipant> participants) {
        this.participants = participants;
    }

    @Override
    public ArrayList<DbParticipant> getParticipants() {
        // Returns the stored list reference, which is null until setParticipants has been called.
        return this.participants;
    }
}
