package app.client.core.ui.common.video.player.listener

import app.video.player2.PlaybackRate
import app.video.player2.PlayerErrorCode
import app.video.player2.PlayerState
import app.video.player2.VideoPlayer
import app.video.player2.VideoQuality

/**
 * What a YouTube player tells its listeners, on the main thread.
 */
interface VideoPlayerListener {
    /**
     * Every callback passes the player, so one listener can serve several players.
     */
    fun onReady(player: VideoPlayer)
    fun onStateChanged(player: VideoPlayer, state: PlayerState)
    fun onQualityChanged(player: VideoPlayer, quality: VideoQuality)
    fun onRateChanged(player: VideoPlayer, rate: PlaybackRate)
    fun onError(player: VideoPlayer, error: PlayerErrorCode)
    /** The current second of the video. */
    fun onPlaybackTime(player: VideoPlayer, second: Float)
    /** The video's length in seconds. */
    fun onDuration(player: VideoPlayer, duration: Float)
    /** The fraction of the video loaded. */
    fun onSeek(player: VideoPlayer, loadedFraction: Float)
    fun onVideoId(player: VideoPlayer, videoId: String)
    /** The player's API changed (captions and the like). */
    fun onEnd(player: VideoPlayer)
}
