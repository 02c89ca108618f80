package app.pdfviewer.ui;

import co.valmera.app.ui.common.pdfview.PdfViewerActivity;

import e.e.a.a.b.c_2;

/**
 * Any PDF view error shows the error state; the throwable is not logged.
 */
public class PdfErrorListener implements c_2 {
    public final PdfViewerActivity activity;

    public PdfErrorListener(PdfViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        PdfViewerActivity.showError(activity, true);
    }
}
