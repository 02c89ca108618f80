package app.video.player2

import app.client.core.ui.common.video.player.listener.VideoPlayerListener

/**
 * Controls a video player.
 */
interface VideoPlayer {

    /**
     * Adds a [VideoPlayerListener] to the player.
     */
    fun addListener(videoPlayerListener: VideoPlayerListener): Boolean

    /**
     * Removes the given [VideoPlayerListener] from the player.
     */
    fun removeListener(videoPlayerListener: VideoPlayerListener): Boolean

    /**
     * Loads the video with the given [videoId], starting at [startSeconds].
     */
    fun loadVideo(videoId: String, startSeconds: Float)

    /**
     * Cues the video with the given [videoId], starting at [startSeconds].
     */
    fun cueVideo(videoId: String, startSeconds: Float)

    /**
     * Seeks to a position in the video.
     */
    fun seekTo(time: Float)

    /**
     * Plays the video.
     */
    fun play()

    /**
     * Pauses the video.
     */
    fun pause()
}
