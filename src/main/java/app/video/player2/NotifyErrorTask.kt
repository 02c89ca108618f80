/*
 * Runnable that passes the error code to every listener of the player's owner.
 */
package app.video.player2

internal class NotifyErrorTask(
    private val player: VideoPlayerImpl,
    private val errorCode: PlayerErrorCode
) : Runnable {
    override fun run() {
        player.owner.listeners.forEach { it.onError(player.owner.instance, errorCode) }
    }
}
