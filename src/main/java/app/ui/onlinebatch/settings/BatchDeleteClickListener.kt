/*
 * Logs an analytics event for the delete button, then asks the settings activity to show its
 * delete dialog. Nothing is deleted here.
 */
package app.ui.onlinebatch.settings

import android.view.View
import app.constants.AppConstants
import co.valmera.app.ui.common.videostore.batchdetail.settings.OnlineBatchSettingsActivity

class BatchDeleteClickListener(private val activity: OnlineBatchSettingsActivity) : View.OnClickListener{
    override fun onClick(v: View) {
        AppConstants.logEvent2(activity, "Online batch delete")
        activity.showDeleteDialog()
    }
}
