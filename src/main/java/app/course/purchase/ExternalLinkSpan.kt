/*
 * Turns a stretch of text into a link. A tap on it opens linkText through ErrorLogger.openUrl with
 * the course detail activity.
 */
package app.course.purchase

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.constants.ErrorLogger
import co.april2019.thc.R
import co.valmera.app.ui.common.videostore.coursedetail.CourseDetailActivity

class ExternalLinkSpan(val activity: CourseDetailActivity, val linkText: String) : ClickableSpan() {
    override fun onClick(textView: View) {
        ErrorLogger.openUrl(activity, linkText)
    }

    override fun updateDrawState(ds: TextPaint) {
        // super applies the default link look first. The next two lines then override it with an
        // underline and the link colour from resources.
        super.updateDrawState(ds)
        ds.isUnderlineText = true
        ds.color = ContextCompat.getColor(activity, R.color.link)
    }

}
