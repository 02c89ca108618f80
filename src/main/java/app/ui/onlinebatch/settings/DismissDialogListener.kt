/*
 * A single shared dialog button listener that dismisses the dialog, whichever button was pressed.
 */
package app.ui.onlinebatch.settings

import android.content.DialogInterface

object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
