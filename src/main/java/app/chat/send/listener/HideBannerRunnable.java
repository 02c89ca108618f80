/*
 * Hides the activity's internet banner by setting it GONE when run; as a Runnable it can be posted
 * to a handler with a delay.
 */
package app.chat.send.listener;

import android.view.View;

import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity;

public class HideBannerRunnable implements Runnable {

    public final ChatWindowActivity activity;

    public HideBannerRunnable(ChatWindowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.textViewInternetBanner.setVisibility(View.GONE);
    }
}
