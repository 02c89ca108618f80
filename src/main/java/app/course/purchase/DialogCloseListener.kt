/*
 * Click listener that closes the bottom sheet dialog it holds. Being internal, it is visible only
 * inside its module.
 */
package app.course.purchase

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class DialogCloseListener(private val dialog: BottomSheetDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
