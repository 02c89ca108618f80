/*
 * Runnable that reports the new player state to every listener of the player's owner.
 */
package app.video.player2

internal class NotifyStateChangeTask(
    private val player: VideoPlayerImpl,
    private val state: PlayerState
) : Runnable {
    override fun run() {
        player.owner.listeners.forEach { it.onStateChanged(player.owner.instance, state) }
    }
}
