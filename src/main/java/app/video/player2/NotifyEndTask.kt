/*
 * Runnable that tells every listener of the player's owner that playback ended.
 */
package app.video.player2

internal class NotifyEndTask(private val player: VideoPlayerImpl) : Runnable {
    override fun run() {
        player.owner.listeners.forEach { it.onEnd(player.owner.instance) }
    }

}
