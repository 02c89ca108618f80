/*
 * Logs a reseller call click, then starts dialling the phone number of the course creator.
 */
package app.courses.overview.ui

import android.view.View
import app.constants.AppConstants
import app.constants.ErrorLogger
import co.valmera.app.data.model.videostore.overview.GetOverviewModel

class ResellerCallClickListener(private val fragment: OnlineOverviewFragment, private val overViewModel: GetOverviewModel.OverViewModel) : View.OnClickListener {

    override fun onClick(v: View?) {
        // isReady() picks logEvent2 when true and logCleverTapEvent otherwise. dialNumber runs
        // either way and may receive a null number.
        if (fragment.presenter.isReady()) {
            AppConstants.logEvent2(fragment.requireContext(), "Reseller call click")
        } else {
            AppConstants.logCleverTapEvent(fragment.requireContext(), "Reseller call click")
        }
        ErrorLogger.dialNumber(fragment.requireContext(), overViewModel.overViewCourseModel?.createdBy?.phoneNumber)
    }
}
