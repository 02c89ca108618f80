/*
 * Runnable that reports the new playback rate to every listener of the player's owner.
 */
package app.video.player2

internal class NotifyRateChangeTask(
    private val player: VideoPlayerImpl,
    private val rate: PlaybackRate
) : Runnable {
    override fun run() {
        player.owner.listeners.forEach { it.onRateChanged(player.owner.instance, rate) }
    }
}
