/*
 * Clickable span, drawn as underlined link-coloured text, that opens the terms URL of the course
 * price details.
 */
package app.courses.overview.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.constants.ErrorLogger
import co.april2019.thc.R
import co.valmera.app.data.model.videostore.overview.GetOverviewModel

class TncPriceDetailsSpan(private val fragment: OnlineOverviewFragment, private val overViewModel: GetOverviewModel.OverViewModel) : ClickableSpan() {

    /**
     * Logs no event. A null priceDetails or tncUrl passes null to openUrl.
     */
    override fun onClick(widget: View) {
        ErrorLogger.openUrl(fragment.requireContext(), overViewModel.overViewCourseModel?.priceDetails?.tncUrl)
    }

    override fun updateDrawState(ds: TextPaint) {
        // super runs first so the underline and colour set after it replace the defaults.
        super.updateDrawState(ds)
        ds.isUnderlineText = true
        ds.color = ContextCompat.getColor(fragment.requireContext(), R.color.link)
    }
}
