/*
 * Runnable that reports the seek position to every listener of the player's owner.
 */
package app.video.player2

internal class NotifySeekTask(private val player: VideoPlayerImpl, private val position: Float) :
    Runnable {
    override fun run() {
        player.owner.listeners.forEach { it.onSeek(player.owner.instance, position) }
    }

}
