/*
 * Answers the delete confirmation. Confirm sends the activity's batchCode to the presenter's
 * deleteBatch and closes the dialog; cancel only closes it.
 */
package app.ui.onlinebatch.settings

import app.common.dialogs.DialogController
import app.common.listeners.ConfirmationListener
import co.valmera.app.ui.common.videostore.batchdetail.settings.OnlineBatchSettingsActivity

class BatchSettingsCallback(val activity: OnlineBatchSettingsActivity, val dialog: DialogController) : ConfirmationListener {

    override fun onConfirm() {
        // The request starts before the dialog closes, and its outcome arrives later through the
        // presenter's consumers.
        activity.presenter.deleteBatch(activity.batchCode)
        dialog.dismiss()
    }

    override fun onCancel() {
        dialog.dismiss()

    }
}
