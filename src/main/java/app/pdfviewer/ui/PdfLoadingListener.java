package app.pdfviewer.ui;

import android.view.View;

import co.valmera.app.ui.common.pdfview.PdfViewerActivity;

import e.e.a.a.b.d_2;

/**
 * Once the PDF view reports loaded, the loading view is hidden and the PDF view shown.
 */
public class PdfLoadingListener implements d_2 {
    public final PdfViewerActivity activity;

    public PdfLoadingListener(PdfViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int i) {
        activity.loadingView.setVisibility(View.GONE);
        activity.pdfView.setVisibility(View.VISIBLE);

    }
}
