package co.valmera.app.ui.common.aboutus;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * Moves a page's video to the full-screen container and back: back, or the end of the video,
 * leaves full screen.
 */
public class VideoEnabledWebChromeClient extends WebChromeClient {

    /**
     * Hooks the page's video's end to the web view's bridge.
     */
    public static final String NOTIFY_VIDEO_END_JS = "(function(){var v=document.getElementsByTagName('video')[0];"
            + "if(v){v.addEventListener('ended',function(){_VideoEnabledWebView.notifyVideoEnd();});}})()";

    public final View nonVideoLayout;
    public final ViewGroup videoLayout;
    public final VideoEnabledWebView webView;
    public View videoView;
    public CustomViewCallback videoViewCallback;

    /**
     * All three views come from one screen; the page container is only hidden while a video shows,
     * never removed.
     */
    public VideoEnabledWebChromeClient(View nonVideoLayout, ViewGroup videoLayout, VideoEnabledWebView webView) {
        this.nonVideoLayout = nonVideoLayout;
        this.videoLayout = videoLayout;
        this.webView = webView;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        videoView = view;
        videoViewCallback = callback;
        // INVISIBLE, not GONE, so the page keeps its size and scroll position behind the video.
        nonVideoLayout.setVisibility(View.INVISIBLE);
        videoLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoLayout.setVisibility(View.VISIBLE);
        // Marks this client as the one showing a video, so the bridge can find it when the page
        // reports the video's end.
        webView.customViewCallback = this;
        // Runs on each show. The script hooks only the first video element of the page; a page
        // without one gets no hook.
        webView.evaluateJavascript(NOTIFY_VIDEO_END_JS, null);
    }

    @Override
    public void onHideCustomView() {
        // A second hide, such as the video ending after back was pressed, does nothing.
        if (videoView == null) {
            return;
        }
        videoLayout.setVisibility(View.INVISIBLE);
        videoLayout.removeView(videoView);
        nonVideoLayout.setVisibility(View.VISIBLE);
        if (videoViewCallback != null) {
            // Tells the WebView its full-screen view is gone, so the player leaves full screen
            // too.
            videoViewCallback.onCustomViewHidden();
        }
        videoView = null;
        videoViewCallback = null;
        webView.customViewCallback = null;
    }

    /**
     * Back while a video is full screen leaves full screen; true when it did.
     */
    public boolean onBackPressed() {
        if (videoView == null) {
            return false;
        }
        onHideCustomView();
        return true;
    }
}
