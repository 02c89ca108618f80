/*
 * Shares the course link as text, after logging an analytics event whose name depends on the
 * presenter's state.
 */
package app.course.purchase

import android.view.View
import app.constants.AppConstants
import app.constants.AppHelper
import co.valmera.app.data.model.videostore.course.CourseDetailModel
import co.valmera.app.ui.common.videostore.coursedetail.CourseDetailActivity

class ShareCourseClickListener(val activity: CourseDetailActivity, val model: CourseDetailModel) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The checks run in order, so isSynced wins over isReady. If neither holds, no event is
        // logged but the share still happens.
        when {
            activity.presenter.isSynced() -> AppConstants.logCleverTapEvent(activity, "Share course click student")
            activity.presenter.isReady() -> AppConstants.logEvent2(activity, "Share course click tutor")
        }
        // shareUrl is asserted non-null, so a model without one throws here.
        AppHelper.instance.shareText(model.shareUrl!!, activity)
    }

}
