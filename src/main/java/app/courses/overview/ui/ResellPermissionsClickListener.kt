/*
 * Opens the course resell permissions screen with the course creator's shared permissions list.
 */
package app.courses.overview.ui

import android.content.Intent
import android.view.View
import co.valmera.app.data.model.videostore.overview.GetOverviewModel
import co.valmera.app.ui.common.videostore.batchdetail.overview.permissions.CourseResellPermissionsActivity

class ResellPermissionsClickListener(private val fragment: OnlineOverviewFragment, private val overViewModel: GetOverviewModel.OverViewModel) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The list goes under PARAM_PERMISSIONS_LIST. It is null whenever overViewCourseModel,
        // createdBy or sharedPermissions is null.
        fragment.startActivity(Intent(fragment.requireContext(), CourseResellPermissionsActivity::class.java)
                .putParcelableArrayListExtra("PARAM_PERMISSIONS_LIST", overViewModel.overViewCourseModel?.createdBy?.sharedPermissions))
    }
}
