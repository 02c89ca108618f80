package app.chat.send.listener;

import android.view.View;

import co.valmera.app.ui.common.chat.chatwindow.ChatWindowAdapter;

import app.constants.FileFormatHelper;
import app.constants.ViewUtils;

import app.chat.common.callbacks.DownloadCallback;

/**
 * Shows a downloaded attachment in a right-side row while that row still shows the same message.
 */
public class RightImageDownloadCallback implements DownloadCallback {

    public final ChatWindowAdapter.ViewHolderMultimedia holder;
    public final int position;
    private final Object message;

    public RightImageDownloadCallback(ChatWindowAdapter.ViewHolderMultimedia holder, int position) {
        this.holder = holder;
        this.position = position;
        this.message = ChatWindowAdapter.getMessages(holder.adapter).get(position);
    }

    @Override
    public void onFailure(String path) {
        holder.progress_bar_right.setVisibility(View.GONE);
        holder.imageView_download_right.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(String path) {
        int current = holder.getAdapterPosition();
        if (current < 0 || current >= ChatWindowAdapter.getMessages(holder.adapter).size()
                || ChatWindowAdapter.getMessages(holder.adapter).get(current) != message) {
            int index = ChatWindowAdapter.getMessages(holder.adapter).indexOf(message);
            if (index >= 0) {
                holder.adapter.notifyItemChanged(index);
            }
            return;
        }
        // The type check uses the stored attachment path of the message at its current position,
        // not the downloaded path.
        String attachmentPath = ChatWindowAdapter.getPresenter(holder.adapter).getAttachmentPath(ChatWindowAdapter.getMessages(holder.adapter).get(current));
        if(FileFormatHelper.isImageFile(attachmentPath)) {
            ViewUtils.loadLocalImage(holder.imageView_message_right, path);
        }
        holder.progress_bar_right.setVisibility(View.GONE);
        // The row still shows the same message, refreshed at its current position.
        holder.adapter.notifyItemChanged(current);
    }
}
