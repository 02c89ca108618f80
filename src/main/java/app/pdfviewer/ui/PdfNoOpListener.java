package app.pdfviewer.ui;

import co.valmera.app.ui.common.pdfview.PdfViewerActivity;

import e.e.a.a.b.i_2;

/**
 * Listener required by the PDF view that does nothing with the callback value.
 */
public class PdfNoOpListener implements i_2 {
    public final PdfViewerActivity activity;

    public PdfNoOpListener(PdfViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int i) {
    }
}
