package co.valmera.app.ui.common.aboutus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.ui.webview.HideCustomViewRunnable;

/**
 * A WebView whose HTML5 videos can play full screen: the page tells the app through the
 * JavascriptInterface when a video ends, and the full-screen view is then hidden.
 */
public class VideoEnabledWebView extends WebView {

    /**
     * The bridge the page calls (as _VideoEnabledWebView) when its video ends.
     */
    public static class JavascriptInterface {
        public final VideoEnabledWebView videoWebView;

        public JavascriptInterface(VideoEnabledWebView videoWebView) {
            this.videoWebView = videoWebView;
        }

        /**
         * Without this annotation the method cannot be called from the page's script.
         */
        @android.webkit.JavascriptInterface
        public void notifyVideoEnd() {
            // called on the page's thread; the views change on the main thread
            new Handler(Looper.getMainLooper()).post(new HideCustomViewRunnable(this));
        }
    }

    /**
     * The chrome client that shows the full-screen video while one shows, else null.
     */
    public WebChromeClient customViewCallback;

    public VideoEnabledWebView(Context context) {
        super(context);
        addBridge();
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addBridge();
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addBridge();
    }

    /**
     * Every constructor calls this, so each instance has JavaScript on and the bridge registered
     * before any page loads.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void addBridge() {
        getSettings().setJavaScriptEnabled(true);
        // This name must match the one NOTIFY_VIDEO_END_JS calls; renaming one side silently
        // breaks the video-end hook.
        addJavascriptInterface(new JavascriptInterface(this), "_VideoEnabledWebView");
    }
}
