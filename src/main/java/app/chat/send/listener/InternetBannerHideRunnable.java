/*
 * Runnable that hides the activity's internet banner with GONE, so it stops taking layout space;
 * it touches a view, so it must run on the UI thread.
 */
package app.chat.send.listener;

import android.view.View;

import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity;

public class InternetBannerHideRunnable implements Runnable{
    public final ChatWindowActivity activity;

    public InternetBannerHideRunnable(ChatWindowActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.textViewInternetBanner.setVisibility(View.GONE);
    }
}
