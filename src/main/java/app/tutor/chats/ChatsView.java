/*
 * View contract for the chat list. It shows conversations, toggles an empty state, and exposes its
 * BaseActivity so the presenter can read string resources.
 */
package app.tutor.chats;

import co.valmera.app.data.model.chat.Conversation;
import co.valmera.app.ui.base.BaseActivity;

import app.home.ui.BaseView;

import java.util.ArrayList;

public interface ChatsView extends BaseView {

    BaseActivity getBaseActivity();

    void showConversations(ArrayList<Conversation> conversations);

    void showEmptyState(boolean show);
}
