/*
 * Forwards a tap on the tabs order option straight to the activity's onBatchTabsOderClicked.
 */
package app.ui.onlinebatch.settings

import android.view.View
import co.valmera.app.ui.common.videostore.batchdetail.settings.OnlineBatchSettingsActivity

class BatchTabsOrderClickListener(val activity: OnlineBatchSettingsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.onBatchTabsOderClicked()
    }

}
