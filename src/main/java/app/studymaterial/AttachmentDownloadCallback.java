/*
 * Finishes an attachment download for one adapter row. On success it opens the file at the given
 * path with the adapter's context. On failure it shows a short toast. In both cases it hides the
 * row's progress bar.
 */
package app.studymaterial;

import android.view.View;
import android.widget.Toast;

import co.valmera.app.ui.common.freeresources.studymaterial.AttachmentDetailsAdapter;

import app.client.core.home.features.common.callbacks.DownloadCallback;

import app.constants.FileFormatHelper;

import java.io.File;

public class AttachmentDownloadCallback implements DownloadCallback {

    public final AttachmentDetailsAdapter.ViewHolder holder;

    public AttachmentDownloadCallback(AttachmentDetailsAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDownloaded(String path) {
        // The path string is wrapped as a File. The progress bar is hidden only after the open
        // call returns.
        FileFormatHelper.openFile(AttachmentDetailsAdapter.getContext(holder.adapter), new File(path));
        holder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onDownloadFailed(String path) {
        Toast.makeText(AttachmentDetailsAdapter.getContext(holder.adapter), "Download failed, try again", Toast.LENGTH_SHORT).show();
        holder.progressBar.setVisibility(View.GONE);
    }

}
