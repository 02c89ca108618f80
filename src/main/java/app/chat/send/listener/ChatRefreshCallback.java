/*
 * Connects a ChapterSelectCallback to the chat screen: onSelected calls
 * ChatWindowActivity.refreshMessages on the activity held here.
 */
package app.chat.send.listener;

import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity;

import app.common.callback.ChapterSelectCallback;

public class ChatRefreshCallback implements ChapterSelectCallback {

    public final ChatWindowActivity activity;

    public ChatRefreshCallback(ChatWindowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected() {
        ChatWindowActivity.refreshMessages(activity);
    }
}
