package co.valmera.app.ui.common.pdfview;

import co.valmera.app.ui.base.BaseActivity;

public class PdfViewerActivity extends BaseActivity {
}
