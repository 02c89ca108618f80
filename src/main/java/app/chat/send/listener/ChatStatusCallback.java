/*
 * Records a chat's new status in the shared ChatStatusStore, under the chat id given at
 * construction, and then redraws the whole chat list.
 */
package app.chat.send.listener;

import co.valmera.app.ui.common.chat.chatwindow.ChatWindowAdapter;

import app.constants.ChatStatusStore;

import app.constants.preview.ChatStatus;
import app.constants.status.StatusCallback;

public class ChatStatusCallback implements StatusCallback {

    public final ChatWindowAdapter adapter;
    public final String chatId;

    public ChatStatusCallback(ChatWindowAdapter adapter, String chatId) {
        this.adapter = adapter;
        this.chatId = chatId;
    }

    @Override
    public void onStatusChanged(ChatStatus newStatus, boolean hasToCallApi) {
        // The hasToCallApi flag is ignored, and the store is updated before the adapter refresh so
        // that redrawn rows read the new status.
        ChatStatusStore.getInstance().setStatus(chatId, newStatus);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError() {
        //ignored
    }
}
