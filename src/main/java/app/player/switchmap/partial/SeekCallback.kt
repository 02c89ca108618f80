/*
 * Single-method callback that receives a seek position as a float value.
 */
package app.player.switchmap.partial

interface SeekCallback {
    fun onSeekPosition(position: Float)
}
