/*
 * Forwards any click on the view it is attached to the activity's onBackPressed, the same path as
 * the system back button.
 */
package videostore.overview.permissions

import android.view.View
import co.valmera.app.ui.common.videostore.batchdetail.overview.permissions.CourseResellPermissionsActivity

class BackClickListener(private val activity:CourseResellPermissionsActivity): View.OnClickListener {
    override fun onClick(v: View){
        activity.onBackPressed()
    }
}
