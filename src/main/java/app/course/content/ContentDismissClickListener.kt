/*
 * Click handler that only dismisses the bottom sheet dialog it was built with.
 */
package app.course.content

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class ContentDismissClickListener(private val dialog: BottomSheetDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
