/*
 * Logs a share click, then shares the course's share URL as text.
 */
package app.courses.overview.ui

import android.view.View
import app.constants.AppConstants
import app.constants.AppHelper
import co.valmera.app.data.model.videostore.overview.GetOverviewModel

class ShareCourseClickListener(private val fragment: OnlineOverviewFragment, private val overViewModel: GetOverviewModel.OverViewModel) : View.OnClickListener {

    override fun onClick(v: View?) {
        // isSynced is checked first and logs the student event. Only when it is false does isReady
        // log the tutor event. If both are false nothing is logged, but sharing still runs.
        if (fragment.presenter.isSynced()) {
            AppConstants.logCleverTapEvent(fragment.requireContext(), "Share course click student")
        } else if (fragment.presenter.isReady()) {
            AppConstants.logEvent2(fragment.requireContext(), "Share course click tutor")
        }
        AppHelper.instance.shareText(overViewModel.overViewCourseModel?.details?.shareUrl!!, fragment.requireContext())
    }
}
