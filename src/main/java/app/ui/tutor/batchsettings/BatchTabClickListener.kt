/*
 * Row click handler for settings rows; it returns early when the row has no adapter position.
 */
package app.ui.tutor.batchsettings

import android.view.View

class BatchTabClickListener(private val holder: BatchSettingsAdapter.ViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        if (holder.adapterPosition == -1) return

    }
}
