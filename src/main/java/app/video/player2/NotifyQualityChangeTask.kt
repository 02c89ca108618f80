/*
 * Runnable that reports the new quality to every listener of the player's owner.
 */
package app.video.player2

internal class NotifyQualityChangeTask(
    private val player: VideoPlayerImpl,
    private val quality: VideoQuality
) : Runnable {
    override fun run() {
        player.owner.listeners.forEach { it.onQualityChanged(player.owner.instance, quality) }
    }
}
