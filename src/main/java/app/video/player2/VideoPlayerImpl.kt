/*
 * Receives player events from page script on a WebView background thread. It turns their string
 * codes into enum values and posts a task carrying this bridge and the value to the main looper,
 * so listeners run on the main thread in the order the posts were made. Numeric texts that fail to
 * parse are dropped before posting.
 */
package app.video.player2

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import app.client.core.ui.common.video.player.listener.VideoPlayerListener

/**
 * The bridge that the YouTube IFrame page calls (as "YouTubePlayerBridge", from the page's thread):
 * each event is posted to the main thread, where the owner's listeners hear it.
 */
class VideoPlayerImpl(val owner: Owner) {

    /** The player that the page belongs to. */
    interface Owner {
        /**
         * The posted tasks receive this bridge, so they reach these listeners through owner.
         */
        val listeners: Collection<VideoPlayerListener>
        val instance: VideoPlayer
        /** The IFrame API has loaded. */
        fun refresh()
    }

    /**
     * Bound to the main looper, so each posted task runs on the UI thread, whatever thread the
     * page called from.
     */
    private val mainThreadHandler = Handler(Looper.getMainLooper())

    /**
     * Only methods carrying this annotation can be called from the page's script.
     */
    @JavascriptInterface
    fun sendYouTubeIFrameAPIReady() {
        mainThreadHandler.post(RefreshPlayerTask(this))
    }

    @JavascriptInterface
    fun sendReady() {
        mainThreadHandler.post(NotifyReadyTask(this))
    }

    @JavascriptInterface
    fun sendStateChange(state: String) {
        // Exact text match, for example "1" gives PLAYING, while "4" or "" give UNKNOWN.
        val playerState = when (state) {
            "-1" -> PlayerState.UNSTARTED
            "0" -> PlayerState.ENDED
            "1" -> PlayerState.PLAYING
            "2" -> PlayerState.PAUSED
            "3" -> PlayerState.BUFFERING
            "5" -> PlayerState.VIDEO_CUED
            else -> PlayerState.UNKNOWN
        }
        mainThreadHandler.post(NotifyStateChangeTask(this, playerState))
    }

    @JavascriptInterface
    fun sendPlaybackQualityChange(quality: String) {
        // The text is lower-cased first, so "HD720" and "hd720" both give HD720; names not listed
        // give UNKNOWN.
        val videoQuality = when (quality.lowercase()) {
            "small" -> VideoQuality.SMALL
            "medium" -> VideoQuality.MEDIUM
            "large" -> VideoQuality.LARGE
            "hd720" -> VideoQuality.HD720
            "hd1080" -> VideoQuality.HD1080
            "highres" -> VideoQuality.HIGH_RES
            "default" -> VideoQuality.DEFAULT
            else -> VideoQuality.UNKNOWN
        }
        mainThreadHandler.post(NotifyQualityChangeTask(this, videoQuality))
    }

    @JavascriptInterface
    fun sendPlaybackRateChange(rate: String) {
        // The page sends String(e.data), so a rate of 1 arrives as "1" and matches RATE_1, whereas
        // "1.0" or "0.75" give UNKNOWN.
        val playbackRate = when (rate) {
            "0.25" -> PlaybackRate.RATE_0_25
            "0.5" -> PlaybackRate.RATE_0_5
            "1" -> PlaybackRate.RATE_1
            "1.5" -> PlaybackRate.RATE_1_5
            "2" -> PlaybackRate.RATE_2
            else -> PlaybackRate.UNKNOWN
        }
        mainThreadHandler.post(NotifyRateChangeTask(this, playbackRate))
    }

    @JavascriptInterface
    fun sendError(error: String) {
        // Both "101" and "150" map to VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER; any code not listed
        // gives UNKNOWN.
        val errorCode = when (error) {
            "2" -> PlayerErrorCode.INVALID_PARAMETER_IN_REQUEST
            "5" -> PlayerErrorCode.HTML_5_PLAYER
            "100" -> PlayerErrorCode.VIDEO_NOT_FOUND
            "101", "150" -> PlayerErrorCode.VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER
            else -> PlayerErrorCode.UNKNOWN
        }
        mainThreadHandler.post(NotifyErrorTask(this, errorCode))
    }

    @JavascriptInterface
    fun sendApiChange() {
        mainThreadHandler.post(NotifyEndTask(this))
    }

    @JavascriptInterface
    fun sendVideoCurrentTime(seconds: String) {
        // Text that does not parse as a float, such as "", returns early and nothing is posted.
        val second = seconds.toFloatOrNull() ?: return
        mainThreadHandler.post(NotifyPlaybackTimeTask(this, second))
    }

    @JavascriptInterface
    fun sendVideoDuration(seconds: String) {
        // Unlike the current time, an empty duration becomes "0" and is posted as 0.0; other
        // unparsable text is still dropped.
        val duration = seconds.ifEmpty { "0" }.toFloatOrNull() ?: return
        mainThreadHandler.post(NotifyDurationTask(this, duration))
    }

    @JavascriptInterface
    fun sendVideoLoadedFraction(fraction: String) {
        // An unparsable fraction is dropped without a post.
        val loaded = fraction.toFloatOrNull() ?: return
        mainThreadHandler.post(NotifySeekTask(this, loaded))
    }

    @JavascriptInterface
    fun sendVideoId(videoId: String) {
        // The id is passed on unchanged.
        mainThreadHandler.post(NotifyVideoIdTask(this, videoId))
    }
}
