/*
 * Runnable that tells every listener of the player's owner that it is ready.
 */
package app.video.player2

internal class NotifyReadyTask(private val player: VideoPlayerImpl) : Runnable {
    override fun run() {
        player.owner.listeners.forEach { it.onReady(player.owner.instance) }
    }
}
