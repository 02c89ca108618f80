/*
 * Runnable holding a network change receiver that, when run, calls handleNetworkUnavailable with
 * false on the activity the receiver references.
 */
package app.chat.send.listener;

import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity;

public class NetworkOfflineRunnable implements Runnable {
    public final ChatWindowActivity.NetworkChangeReceiver receiver;

    public NetworkOfflineRunnable(ChatWindowActivity.NetworkChangeReceiver receiver){
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.activity.handleNetworkUnavailable(false);
    }
}
