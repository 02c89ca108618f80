/*
 * Clickable span drawn as underlined, link-coloured text. A tap logs a store T&C click and opens
 * the terms URL from the course details.
 */
package app.courses.overview.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.constants.AppConstants
import app.constants.ErrorLogger
import co.april2019.thc.R
import co.valmera.app.data.model.videostore.overview.GetOverviewModel

class OpenTncStoreSpan(private val fragment: OnlineOverviewFragment, private val overViewModel: GetOverviewModel.OverViewModel) : ClickableSpan() {

    override fun onClick(widget: View) {
        // isReady() picks the logger: logEvent2 when true, logCleverTapEvent otherwise. The URL
        // opens either way.
        if (fragment.presenter.isReady()) {
            AppConstants.logEvent2(fragment.requireContext(), "T&C click store")
        } else {
            AppConstants.logCleverTapEvent(fragment.requireContext(), "T&C click store")
        }
        // A null overViewCourseModel, details or tncUrl passes null to openUrl.
        ErrorLogger.openUrl(fragment.requireContext(), overViewModel.overViewCourseModel?.details?.tncUrl)
    }

    override fun updateDrawState(ds: TextPaint) {
        // super runs first so the underline and colour set next replace its defaults.
        super.updateDrawState(ds)
        ds.isUnderlineText = true
        ds.color = ContextCompat.getColor(fragment.requireContext(), R.color.link)
    }
}
