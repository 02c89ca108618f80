/*
 * When the PDF finishes loading, whatever page count is reported, the loading indicator is hidden
 * and the PDF view is shown.
 */
package app.pdfviewer.ui;

import android.view.View;

import co.valmera.app.ui.common.pdfview.PdfViewerActivity;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

public class PdfLoadingListener implements OnLoadCompleteListener {
    public final PdfViewerActivity activity;

    public PdfLoadingListener(PdfViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadComplete(int i) {
        // GONE rather than INVISIBLE removes the indicator from layout, so the PDF view gets its
        // space.
        activity.loadingView.setVisibility(View.GONE);
        activity.pdfView.setVisibility(View.VISIBLE);

    }
}
