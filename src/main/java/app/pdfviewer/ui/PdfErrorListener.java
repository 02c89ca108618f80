/*
 * Whole-document error handler for the PDF view: any throwable puts the activity in its error
 * state with true and does not inspect the cause.
 */
package app.pdfviewer.ui;

import co.valmera.app.ui.common.pdfview.PdfViewerActivity;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;

public class PdfErrorListener implements OnErrorListener {
    public final PdfViewerActivity activity;

    public PdfErrorListener(PdfViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        PdfViewerActivity.showError(activity, true);
    }
}
