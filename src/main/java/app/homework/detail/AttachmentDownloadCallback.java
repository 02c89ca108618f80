/*
 * Reacts to the end of one attachment download in the homework attachments list, holding the row's
 * ViewHolder. On success it opens the downloaded file with the adapter's context; on failure it
 * shows a short toast. Either way it then hides that row's progress bar.
 */
package app.homework.detail;

import android.view.View;
import android.widget.Toast;

import co.valmera.app.ui.tutor.batchdetails.homework.detail.AttachmentsAdapter;

import app.constants.FileFormatHelper;
import app.client.core.home.features.common.callbacks.DownloadCallback;

import java.io.File;

public class AttachmentDownloadCallback implements DownloadCallback {

    public final AttachmentsAdapter.ViewHolder viewHolder;

    public AttachmentDownloadCallback(AttachmentsAdapter.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onDownloadFailed(String filePath) {
        Toast.makeText(AttachmentsAdapter.getContext(viewHolder.adapter), "Download failed, try again", Toast.LENGTH_SHORT).show();
        viewHolder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onDownloaded(String filePath) {
        // The path string is wrapped in a File, and the file is opened before the progress bar is
        // hidden.
        FileFormatHelper.openFile(AttachmentsAdapter.getContext(viewHolder.adapter), new File(filePath));
        viewHolder.progressBar.setVisibility(View.GONE);
    }

}
