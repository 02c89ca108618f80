/*
 * Stores a settings switch toggle in its model as 1 or 0 and reports the row's item to the
 * adapter's listener, unless the hosting BatchSettingsActivity refuses changes.
 */
package app.ui.tutor.batchsettings

import android.widget.CompoundButton

import co.valmera.app.data.model.batch.list.BatchCoownerSettingsModel
import co.valmera.app.ui.tutor.batchdetails.settings.BatchSettingsActivity

class BatchSettingCheckListener(private val adapter: BatchSettingsAdapter, private val model: BatchCoownerSettingsModel, private val position: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The settings screen decides whether a change may be applied
        if(adapter.context is BatchSettingsActivity && !(adapter.context as BatchSettingsActivity).canChangeSettings())
            return

        if (isChecked)
            model.value = 1
        else model.value = 0

        // Looks up the item by the position captured at bind time rather than using the model
        // field.
        adapter.listener.onSettingChanged(adapter.batchSettings[position])
    }

}
