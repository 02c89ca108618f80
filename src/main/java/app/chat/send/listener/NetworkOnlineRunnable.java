/*
 * Runnable holding a network change receiver that, when run, calls handleNetworkAvailable with
 * true on the activity the receiver references.
 */
package app.chat.send.listener;

import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity;

public class NetworkOnlineRunnable implements Runnable {
    public final ChatWindowActivity.NetworkChangeReceiver receiver;

    public NetworkOnlineRunnable(ChatWindowActivity.NetworkChangeReceiver receiver){
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.activity.handleNetworkAvailable(true);
    }
}
