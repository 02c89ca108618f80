/*
 * Runnable that reports the duration to every listener of the player's owner.
 */
package app.video.player2

internal class NotifyDurationTask(private val player: VideoPlayerImpl, private val duration: Float) :
    Runnable {
    override fun run() {
        player.owner.listeners.forEach { it.onDuration(player.owner.instance, duration) }
    }

}
