/*
 * Runnable that reports the video id to every listener of the player's owner.
 */
package app.video.player2

internal class NotifyVideoIdTask(
    private val player: VideoPlayerImpl,
    private val videoId: String
) : Runnable {
    override fun run() {
        player.owner.listeners.forEach { it.onVideoId(player.owner.instance, videoId) }
    }
}
