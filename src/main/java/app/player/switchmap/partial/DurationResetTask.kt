/*
 * A Runnable that, when run, blanks the seek bar's video duration label.
 */
package app.player.switchmap.partial

import co.valmera.app.ui.common.youtube.ui.views.YouTubePlayerSeekBar

class DurationResetTask(private val seekBar: YouTubePlayerSeekBar) : Runnable {
    override fun run() {
        seekBar.videoDurationTextView.text = ""
    }
}
