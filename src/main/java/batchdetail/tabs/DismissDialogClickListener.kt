/*
 * Click handler that only dismisses its bottom sheet dialog and leaves the activity open.
 */
package batchdetail.tabs

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class DismissDialogClickListener(private val dialog: BottomSheetDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
