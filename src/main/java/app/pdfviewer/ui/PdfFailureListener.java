/*
 * Per-page error handler: a failure on any page index switches the whole viewer to its error state
 * through the same showError(activity, true) call.
 */
package app.pdfviewer.ui;

import co.valmera.app.ui.common.pdfview.PdfViewerActivity;

import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;

public class PdfFailureListener implements OnPageErrorListener {
    public final PdfViewerActivity activity;

    public PdfFailureListener(PdfViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageError(int i, Throwable throwable) {
        PdfViewerActivity.showError(activity, true);
    }
}
