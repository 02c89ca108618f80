/*
 * When tapped, opens the course receipt by passing the model's receiptUrl to the activity's
 * openReceipt.
 */
package app.course.purchase

import android.view.View
import co.valmera.app.data.model.videostore.course.CourseDetailModel
import co.valmera.app.ui.common.videostore.coursedetail.CourseDetailActivity

class ReceiptClickListener(val activity: CourseDetailActivity, val model: CourseDetailModel) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.openReceipt(model.receiptUrl)
    }
}
