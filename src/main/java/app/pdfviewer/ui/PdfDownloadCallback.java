/*
 * Download listener for the PDF viewer. A completed download passes the stored file to the
 * activity's showPdf, a failed one shows the error state, and progress updates are ignored.
 */
package app.pdfviewer.ui;

import co.valmera.app.ui.common.pdfview.PdfViewerActivity;

import com.thin.downloadmanager.DownloadStatusListener;

import java.io.File;

public class PdfDownloadCallback implements DownloadStatusListener {
    public final PdfViewerActivity activity;
    public final File file;

    public PdfDownloadCallback(PdfViewerActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onDownloadFailed(int i, int i1, String s) {
        PdfViewerActivity.showError(activity, true);
    }

    @Override
    public void onProgress(int i, long l, long l1, int i1) {

    }

    @Override
    public void onDownloadComplete(int i) {
        // The file given at construction is the one that gets displayed, so it must be the
        // download's destination.
        activity.showPdf(file);
    }
}
