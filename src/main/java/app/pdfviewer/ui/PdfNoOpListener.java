/*
 * Render listener that does nothing when the first pages are rendered and only keeps a reference
 * to the viewer activity.
 */
package app.pdfviewer.ui;

import co.valmera.app.ui.common.pdfview.PdfViewerActivity;

import com.github.barteksc.pdfviewer.listener.OnRenderListener;

public class PdfNoOpListener implements OnRenderListener {
    public final PdfViewerActivity activity;

    public PdfNoOpListener(PdfViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitiallyRendered(int i) {
    }
}
