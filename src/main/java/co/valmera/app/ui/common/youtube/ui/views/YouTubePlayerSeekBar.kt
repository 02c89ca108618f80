package co.valmera.app.ui.common.youtube.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The YouTube player's seek bar: its video duration text (which DurationResetTask blanks).
 */
class YouTubePlayerSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Created and added with the view, so it is never null.
     */
    val videoDurationTextView = TextView(context).also { addView(it) }
}
