/*
 * Reports the result of one attachment download back to the list row that started it. The row is
 * identified by the view holder and the adapter position captured when the callback was created.
 * Both outcomes hide that row's download spinner.
 */
package app.composemessage;

import android.view.View;

import co.valmera.app.ui.tutor.composemessage.AttachmentsAdapter;

import app.attachment.DownloadCallback;
import app.constants.FileFormatHelper;
import app.constants.ViewUtils;

public class AttachmentDownloadCallback implements DownloadCallback {
    public final AttachmentsAdapter.AttachmentViewHolder holder;
    public final int position;

    public AttachmentDownloadCallback(AttachmentsAdapter.AttachmentViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onDownloadFailed(String error) {
        // On failure the download icon is shown again, so the user can start the download again
        // from the same row.
        holder.showToast("Error downloading file !!\n" + error);
        holder.pb_downloading.setVisibility(View.GONE);
        holder.iv_download_attachment.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDownloadComplete(String downloadedFilePath) {
        holder.showToast("Downloaded successfully !! !!");
        // The image check uses the attachment's extension: buildUrl returns the text from the last
        // dot of the stored URL, e.g. '.jpg'. Only a matching format gets the local file loaded as
        // a preview.
        if (FileFormatHelper.isImageFormat(AttachmentsAdapter.getPresenter(holder.adapter).buildUrl(AttachmentsAdapter.getAttachments(holder.adapter).get(position).getUrl())))
            ViewUtils.loadLocalImage(holder.iv_attachment, downloadedFilePath);
        holder.pb_downloading.setVisibility(View.GONE);
        // Asks the adapter to rebind this one position after the download finishes.
        holder.adapter.notifyItemChanged(position);
    }
}
