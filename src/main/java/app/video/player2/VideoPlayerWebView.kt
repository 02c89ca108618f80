/*
 * Hosts the IFrame player inside this WebView. initialize enables JavaScript, registers the bridge
 * under the name the page script reads, and loads the inline page with its script source set to
 * the configured base. Commands travel the other way as script calls evaluated in the page.
 * Listeners live in a copy-on-write set, so the main-thread tasks can iterate it while listeners
 * are added or removed.
 */
package app.video.player2

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import app.client.core.ui.common.video.player.listener.VideoPlayerListener
import java.util.concurrent.CopyOnWriteArraySet

/**
 * A YouTube player: a page with the YouTube IFrame player (from the setting program.youtube.player.url,
 * YouTube's own address by default) whose events come back through [VideoPlayerImpl], and whose
 * controls are calls into that page.
 */
class VideoPlayerWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs), VideoPlayer, VideoPlayerImpl.Owner {

    /**
     * Iteration works over a snapshot, so adding or removing a listener during a notification does
     * not disturb it; adding the same listener twice keeps one entry.
     */
    override val listeners = CopyOnWriteArraySet<VideoPlayerListener>()
    override val instance: VideoPlayer get() = this
    /**
     * Set only by refresh; nothing here sets it back to false.
     */
    var apiReady = false
    /**
     * Created with this view as owner, so the bridge's tasks reach listeners through it.
     */
    val bridge = VideoPlayerImpl(this)

    /**
     * Must run before any command. The interface is registered before the page loads because an
     * object added with addJavascriptInterface becomes visible to script only on the next load.
     */
    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    fun initialize() {
        settings.javaScriptEnabled = true
        // Lets loadVideo start playback without a user tap.
        settings.mediaPlaybackRequiresUserGesture = false
        addJavascriptInterface(bridge, "YouTubePlayerBridge")
        // The same base serves as the page origin and replaces the BASE marker, so a base B makes
        // the script source B/iframe_api.
        val base = System.getProperty("program.youtube.player.url", "https://www.youtube.com")
        loadDataWithBaseURL(base, PAGE.replace("BASE", base), "text/html", "utf-8", null)
    }

    override fun refresh() {
        apiReady = true
    }

    override fun addListener(videoPlayerListener: VideoPlayerListener) = listeners.add(videoPlayerListener)

    override fun removeListener(videoPlayerListener: VideoPlayerListener) = listeners.remove(videoPlayerListener)

    /**
     * The id goes between single quotes and startSeconds prints in Kotlin's Float form, so ("abc",
     * 12.5f) runs loadVideo('abc', 12.5).
     */
    override fun loadVideo(videoId: String, startSeconds: Float) = call("loadVideo('$videoId', $startSeconds)")

    override fun cueVideo(videoId: String, startSeconds: Float) = call("cueVideo('$videoId', $startSeconds)")

    override fun seekTo(time: Float) = call("seekTo($time)")

    override fun play() = call("playVideo()")

    override fun pause() = call("pauseVideo()")

    /**
     * evaluateJavascript must be called on the UI thread; the null callback discards the script's
     * result.
     */
    private fun call(script: String) {
        evaluateJavascript(script, null)
    }

    companion object {
        /**
         * onStateChange sends the duration on every state change and clears the timer. It restarts
         * the timer only for state 1 (playing), so current time and loaded fraction stream every
         * 100 ms only during playback. loadVideo and cueVideo echo the id back through
         * sendVideoId.
         */
        private const val PAGE = """<!DOCTYPE html><html><body style="margin:0;background:#000">
<div id="player"></div>
<script src="BASE/iframe_api"></script>
<script>
var player; var timer; var bridge = YouTubePlayerBridge;
function onYouTubeIframeAPIReady() {
  bridge.sendYouTubeIFrameAPIReady();
  player = new YT.Player('player', {height: '100%', width: '100%', playerVars: {controls: 1, playsinline: 1},
    events: {
      onReady: function() { bridge.sendReady(); },
      onStateChange: function(e) {
        bridge.sendStateChange(String(e.data));
        bridge.sendVideoDuration(String(player.getDuration()));
        clearInterval(timer);
        if (e.data == 1) timer = setInterval(function() {
          bridge.sendVideoCurrentTime(String(player.getCurrentTime()));
          bridge.sendVideoLoadedFraction(String(player.getVideoLoadedFraction())); }, 100);
      },
      onPlaybackQualityChange: function(e) { bridge.sendPlaybackQualityChange(String(e.data)); },
      onPlaybackRateChange: function(e) { bridge.sendPlaybackRateChange(String(e.data)); },
      onError: function(e) { bridge.sendError(String(e.data)); },
      onApiChange: function() { bridge.sendApiChange(); }
    }});
}
function loadVideo(id, start) { player.loadVideoById(id, start); bridge.sendVideoId(id); }
function cueVideo(id, start) { player.cueVideoById(id, start); bridge.sendVideoId(id); }
function seekTo(t) { player.seekTo(t, true); }
function playVideo() { player.playVideo(); }
function pauseVideo() { player.pauseVideo(); }
</script></body></html>"""
    }
}
