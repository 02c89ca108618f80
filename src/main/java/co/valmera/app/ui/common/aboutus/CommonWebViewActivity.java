/*
 * Shows the page named by PARAM_URL in a WebView whose videos can go full screen, and finishes at
 * once when no URL is given. The chrome client moves video between the page container and the
 * video container, and onBackPressed asks it before the page history.
 */
package co.valmera.app.ui.common.aboutus;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import co.april2019.thc.R;
import co.valmera.app.ui.base.BaseActivity;

/**
 * A web page in the app (PARAM_URL), whose videos can play full screen; back leaves full screen,
 * then goes back in the page's history, then closes the screen.
 */
public class CommonWebViewActivity extends BaseActivity {

    public View ll_non_video;
    public ViewGroup fl_video;
    public VideoEnabledWebView webView;
    public VideoEnabledWebChromeClient chromeClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("PARAM_URL");
        // A null or empty URL finishes before setContentView, so no views are bound and no
        // unbinder is set.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_common_web_view);
        setUnbinder(new CommonWebViewActivity_ViewBinding(this, getWindow().getDecorView()));
        // The chrome client is made after binding because it needs the three bound views.
        chromeClient = new VideoEnabledWebChromeClient(ll_non_video, fl_video, webView);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(chromeClient);
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (chromeClient.onBackPressed()) {
            return;
        }
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
