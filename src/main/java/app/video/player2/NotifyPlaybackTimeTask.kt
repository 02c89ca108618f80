/*
 * Runnable that reports the playback time to every listener of the player's owner.
 */
package app.video.player2

internal class NotifyPlaybackTimeTask(
    private val player: VideoPlayerImpl,
    private val playbackTime: Float
) : Runnable {
    override fun run() {
        player.owner.listeners.forEach { it.onPlaybackTime(player.owner.instance, playbackTime) }
    }
}
