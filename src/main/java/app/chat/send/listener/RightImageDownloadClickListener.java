/*
 * Debounced click handler that passes a tap on the right-side download control of a multimedia row
 * to that row's holder.
 */
package app.chat.send.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.common.chat.chatwindow.ChatWindowAdapter;
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowAdapter$ViewHolderMultimedia_ViewBinding;

public class RightImageDownloadClickListener extends DebouncingOnClickListener {

    public final ChatWindowAdapter$ViewHolderMultimedia_ViewBinding binding;
    public final ChatWindowAdapter.ViewHolderMultimedia holder;

    public RightImageDownloadClickListener(ChatWindowAdapter$ViewHolderMultimedia_ViewBinding binding, ChatWindowAdapter.ViewHolderMultimedia holder) {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        // The view argument is not used; the holder's onImageDownloadRightClicked works out which
        // message to download.
        this.holder.onImageDownloadRightClicked();
    }
}
