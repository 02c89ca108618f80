/*
 * Shows a PDF whose URL arrives in the PARAM_DOC_URL extra. onCreate finds the loading, viewer and
 * error views, then takes one of three paths: it shows the error at once when there is no URL,
 * renders a file already cached, or starts a download. The download's status listener is given the
 * destination file. showPdf loads a file into the PDFView with load, error, page-error and render
 * listeners, each built on this activity.
 */
package co.valmera.app.ui.common.pdfview;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import co.april2019.thc.R;
import co.valmera.app.ui.base.BaseActivity;

import app.pdfviewer.ui.PdfDownloadCallback;
import app.pdfviewer.ui.PdfErrorListener;
import app.pdfviewer.ui.PdfFailureListener;
import app.pdfviewer.ui.PdfLoadingListener;
import app.pdfviewer.ui.PdfNoOpListener;

import com.github.barteksc.pdfviewer.PDFView;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.ThinDownloadManager;

import java.io.File;

/**
 * A document (PARAM_DOC_URL): downloaded once into the app's cache, then shown; a failed download
 * or an unreadable file shows the error state.
 */
public class PdfViewerActivity extends BaseActivity {

    public View loadingView;
    public PDFView pdfView;
    public View errorView;
    public ThinDownloadManager downloadManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);
        loadingView = findViewById(R.id.ll_loading);
        pdfView = findViewById(R.id.pdf_view);
        errorView = findViewById(R.id.ll_error);

        // An absent or empty extra ends onCreate after showing the error, so downloadManager stays
        // null.
        String url = getIntent().getStringExtra("PARAM_DOC_URL");
        if (TextUtils.isEmpty(url)) {
            showError(this, true);
            return;
        }
        // The cache name is the hex form of the URL's hashCode, so the same URL always maps to the
        // same file. For example, the URL "a" hashes to 97 and is stored as documents/61.pdf.
        File file = new File(new File(getCacheDir(), "documents"), Integer.toHexString(url.hashCode()) + ".pdf");
        if (file.exists()) {
            showPdf(file);
            return;
        }
        downloadManager = new ThinDownloadManager();
        downloadManager.add(new DownloadRequest(Uri.parse(url))
                .setDestinationURI(Uri.fromFile(file))
                .setStatusListener(new PdfDownloadCallback(this, file)));
    }

    public void showPdf(File file) {
        pdfView.fromFile(file)
                .onLoad(new PdfLoadingListener(this))
                .onError(new PdfErrorListener(this))
                .onPageError(new PdfFailureListener(this))
                .onRender(new PdfNoOpListener(this))
                .load();
    }

    /**
     * With show true, the loading view and the viewer are hidden and the error view is shown. With
     * false it is the reverse: loading and viewer are both visible and the error view is gone.
     */
    public static void showError(PdfViewerActivity activity, boolean show) {
        activity.loadingView.setVisibility(show ? View.GONE : View.VISIBLE);
        activity.pdfView.setVisibility(show ? View.GONE : View.VISIBLE);
        activity.errorView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Only the download path creates a manager, so the cache-hit and no-URL paths reach here
        // with null.
        if (downloadManager != null) {
            downloadManager.release();
        }
        super.onDestroy();
    }
}
