/*
 * Debounced click handler that passes a tap on a multimedia row's doodle option to that row's
 * holder.
 */
package app.chat.send.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.common.chat.chatwindow.ChatWindowAdapter;
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowAdapter$ViewHolderMultimedia_ViewBinding;

public class DoodleOptionClickListener extends DebouncingOnClickListener {

    public final ChatWindowAdapter$ViewHolderMultimedia_ViewBinding binding;
    public final ChatWindowAdapter.ViewHolderMultimedia holder;

    public DoodleOptionClickListener(ChatWindowAdapter$ViewHolderMultimedia_ViewBinding binding, ChatWindowAdapter.ViewHolderMultimedia holder) {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        // The view argument is not used; the holder's onDoodleOptionClicked decides what the
        // option does for its row.
        this.holder.onDoodleOptionClicked();
    }
}
