package app.pdfviewer.ui;

import co.valmera.app.ui.common.pdfview.PdfViewerActivity;

import e.e.a.a.b.g_2;

/**
 * Failure while handling a PDF page shows the error state; the page number and cause are dropped.
 */
public class PdfFailureListener implements g_2 {
    public final PdfViewerActivity activity;

    public PdfFailureListener(PdfViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int i, Throwable throwable) {
        PdfViewerActivity.showError(activity, true);
    }
}
