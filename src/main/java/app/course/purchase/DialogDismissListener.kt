/*
 * Click listener that dismisses the bottom sheet dialog it was built with. Unlike
 * DialogCloseListener, it is public.
 */
package app.course.purchase

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class DialogDismissListener(private val dialog: BottomSheetDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
