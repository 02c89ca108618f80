package app.chat.send.listener;

import android.view.View;

import co.valmera.app.ui.common.chat.chatwindow.ChatWindowAdapter;

import app.constants.FileFormatHelper;
import app.constants.ViewUtils;

import app.chat.common.callbacks.DownloadCallback;

/**
 * Shows a downloaded attachment in a left-side row for the message at the given adapter position.
 */
public class LeftImageDownloadCallback implements DownloadCallback {

    public final ChatWindowAdapter.ViewHolderMultimedia holder;
    public final int position;
    private final Object message;

    public LeftImageDownloadCallback(ChatWindowAdapter.ViewHolderMultimedia holder, int position) {
        this.holder = holder;
        this.position = position;
        this.message = ChatWindowAdapter.getMessages(holder.adapter).get(position);
    }

    @Override
    public void onFailure(String path) {
        holder.progress_bar_left.setVisibility(View.GONE);
        holder.imageView_download_left.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(String path) {
        int current = ChatWindowAdapter.getMessages(holder.adapter).indexOf(message);
        if (current < 0) {
            return;
        }
        if (holder.getAdapterPosition() == current) {
            // The type check uses the stored attachment path of the message, not the
            // downloaded path.
            String attachmentPath = ChatWindowAdapter.getPresenter(holder.adapter).getAttachmentPath(ChatWindowAdapter.getMessages(holder.adapter).get(current));
            if(FileFormatHelper.isImageFile(attachmentPath)) {
                ViewUtils.loadLocalImage(holder.imageView_message_left, path);
            }
            holder.progress_bar_left.setVisibility(View.GONE);
        }
        // The message's current index is used, since the list may have changed after the
        // download started.
        holder.adapter.notifyItemChanged(current);
    }
}
