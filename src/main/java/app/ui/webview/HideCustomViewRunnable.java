/*
 * Asks the bridged web view's custom-view callback to hide its custom view, and does nothing when
 * no callback is set.
 */
package app.ui.webview;

import co.valmera.app.ui.common.aboutus.VideoEnabledWebView;

public class HideCustomViewRunnable implements Runnable {

    public final VideoEnabledWebView.JavascriptInterface bridge;

    public HideCustomViewRunnable(VideoEnabledWebView.JavascriptInterface jsi) {
        bridge = jsi;
    }

    @Override
    public void run() {
        if (bridge.videoWebView.customViewCallback != null)
            bridge.videoWebView.customViewCallback.onHideCustomView();
    }
}
