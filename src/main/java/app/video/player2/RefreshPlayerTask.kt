/*
 * Runnable that asks the player's owner to refresh itself.
 */
package app.video.player2

internal class RefreshPlayerTask(private val player: VideoPlayerImpl) : Runnable {
    override fun run() {
        player.owner.refresh()
    }

}
