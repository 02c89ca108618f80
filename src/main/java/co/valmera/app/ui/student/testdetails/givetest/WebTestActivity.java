package co.valmera.app.ui.student.testdetails.givetest;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import co.april2019.thc.R;
import co.valmera.app.ui.base.BaseActivity;

import app.common.dialogs.ConfirmationDialog;
import app.testperformance.givetest.WebTestNavigator;

/**
 * Where a student takes an online test: the test's page (PARAM_TEST_LINK, on the CMS host) in a
 * web view. Leaving asks first; confirming closes the screen, cancelling keeps the test open.
 */
public class WebTestActivity extends BaseActivity {

    public static final String PARAM_TEST_LINK = "PARAM_TEST_LINK";
    public static final String PARAM_BATCH_TEST = "PARAM_BATCH_TEST";

    public WebView web_view;
    public ConfirmationDialog confirmationDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_test);
        web_view = findViewById(R.id.web_view);
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.setWebViewClient(new WebViewClient());
        String link = getIntent().getStringExtra(PARAM_TEST_LINK);
        if (link == null) {
            finish();
            return;
        }
        web_view.loadUrl(link);
        confirmationDialog = new ConfirmationDialog(this, getString(R.string.web_test_leave));
        confirmationDialog.setListener(new WebTestNavigator(this));
    }

    public static ConfirmationDialog getConfirmationDialog(WebTestActivity activity) {
        return activity.confirmationDialog;
    }

    @Override
    public void onBackPressed() {
        confirmationDialog.show();
    }
}
