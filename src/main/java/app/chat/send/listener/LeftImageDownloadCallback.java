package app.chat.send.listener;

import android.view.View;

import co.valmera.app.ui.common.chat.chatwindow.ChatWindowAdapter;

import app.constants.FileFormatHelper;
import app.constants.ViewUtils;

import app.chat.common.callbacks.DownloadCallback;

/**
 * Shows a downloaded attachment in a left-side row at a fixed adapter position.
 */
public class LeftImageDownloadCallback implements DownloadCallback {

    public final ChatWindowAdapter.ViewHolderMultimedia holder;
    public final int position;

    public LeftImageDownloadCallback(ChatWindowAdapter.ViewHolderMultimedia holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onFailure(String path) {
        holder.progress_bar_left.setVisibility(View.GONE);
        holder.imageView_download_left.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(String path) {
        // The type check uses the stored attachment path of the message at position, not the
        // downloaded path.
        String attachmentPath = ChatWindowAdapter.getPresenter(holder.adapter).getAttachmentPath(ChatWindowAdapter.getMessages(holder.adapter).get(position));
        if(FileFormatHelper.isImageFile(attachmentPath)) {
            ViewUtils.loadLocalImage(holder.imageView_message_left, path);
        }
        holder.progress_bar_left.setVisibility(View.GONE);
        // If the list changed after the download started, position may point to a different
        // message.
        holder.adapter.notifyItemChanged(position);
    }
}
