/*
 * Click handler that dismisses the bottom sheet dialog and then finishes the online batch detail
 * activity.
 */
package batchdetail.tabs

import android.view.View
import co.valmera.app.ui.common.videostore.batchdetail.OnlineBatchDetailActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

class DismissDialogAndFinishClickListener(private val activity: OnlineBatchDetailActivity, private val dialog: BottomSheetDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        activity.finish()
    }
}
