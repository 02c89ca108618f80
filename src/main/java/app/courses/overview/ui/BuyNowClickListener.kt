/*
 * Logs the buy-now click and opens the payment screen for the current course with its amount.
 */
package app.courses.overview.ui

import android.content.Intent
import android.view.View
import app.constants.AppConstants
import co.valmera.app.ui.common.utils.CommonOnlinePayActivity

class BuyNowClickListener(val fragment: OnlineOverviewFragment, val amount: Long) : View.OnClickListener {

    override fun onClick(v: View?) {
        AppConstants.logCleverTapEvent(fragment.requireContext(), "Buy now click student")
        // The course id is sent as a String, labelled by PARAM_ID_LABEL, and the payment result
        // returns to the fragment under request code 6009.
        fragment.startActivityForResult(Intent(fragment.requireContext() , CommonOnlinePayActivity::class.java)
                .putExtra("PARAM_AMOUNT", amount)
                .putExtra("PARAM_ID" , OnlineOverviewFragment.getCourseId(fragment).toString())
                .putExtra("PARAM_ID_LABEL" , "courseId") , 6009 )
    }
}
