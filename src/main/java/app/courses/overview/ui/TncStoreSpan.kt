/*
 * Clickable span for the store terms link. A tap logs a T&C event and opens the terms URL from the
 * course details, and the text draws underlined in the link colour.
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

class TncStoreSpan(private val fragment: OnlineOverviewFragment, private val overViewModel: GetOverviewModel.OverViewModel) : ClickableSpan() {

    override fun onClick(widget: View) {
        // isReady() decides the logging call: logEvent2 if true, logCleverTapEvent if false. The
        // URL is opened after either.
        if (fragment.presenter.isReady()) {
            AppConstants.logEvent2(fragment.requireContext(), "T&C click store")
        } else {
            AppConstants.logCleverTapEvent(fragment.requireContext(), "T&C click store")
        }
        // openUrl receives null when overViewCourseModel, details or tncUrl is null.
        ErrorLogger.openUrl(fragment.requireContext(), overViewModel.overViewCourseModel?.details?.tncUrl)
    }

    override fun updateDrawState(ds: TextPaint) {
        // Calling super first lets the underline and link colour below override the default paint.
        super.updateDrawState(ds)
        ds.isUnderlineText = true
        ds.color = ContextCompat.getColor(fragment.requireContext(), R.color.link)
    }
}
