/*
 * Starts payment for a course when the buy button is tapped: logs an analytics event, then opens
 * CommonOnlinePayActivity with the payable amount, the course id as a string and a label that
 * names that id.
 */
package app.course.purchase

import android.content.Intent
import android.view.View
import app.constants.AppConstants
import co.valmera.app.data.model.videostore.course.CourseDetailModel
import co.valmera.app.ui.common.utils.CommonOnlinePayActivity
import co.valmera.app.ui.common.videostore.coursedetail.CourseDetailActivity

class BuyNowClickListener(val activity: CourseDetailActivity, val model: CourseDetailModel) : View.OnClickListener {
    override fun onClick(view: View) {
        AppConstants.logCleverTapEvent(activity, "Buy now click student")
        val intent = Intent(activity, CommonOnlinePayActivity::class.java)
        intent.putExtra("PARAM_AMOUNT", model.totalPayableAmount)
        // The pay screen gets the id as text plus a label naming what kind of id it is. Here the
        // label is courseId.
        intent.putExtra("PARAM_ID", activity.courseId.toString())
        intent.putExtra("PARAM_ID_LABEL", "courseId")
        // The payment result comes back to activity under request code 6009, so any result
        // handling there must check that same code.
        activity.startActivityForResult(intent, 6009)
    }
}
