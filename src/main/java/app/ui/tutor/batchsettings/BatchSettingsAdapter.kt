/*
 * Lists co-owner batch settings as rows, each with a switch. Every bind resets the row's look,
 * shows the switch checked when the item's value is 1, and attaches a new
 * BatchSettingCheckListener for that item and position. Toggles then update the model and reach
 * BatchSettingsListner through the adapter's listener field. Row clicks go to
 * BatchTabClickListener.
 */
package app.ui.tutor.batchsettings

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.april2019.thc.R
import co.valmera.app.data.model.batch.list.BatchCoownerSettingsModel

import java.util.ArrayList

class BatchSettingsAdapter(val context: Context, val batchSettings: ArrayList<BatchCoownerSettingsModel>, listner: BatchSettingsListner) : RecyclerView.Adapter<BatchSettingsAdapter.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Internal so that BatchSettingCheckListener, in the same module, can call back with changed
     * settings.
     */
    internal val listener = listner


    override fun getItemCount(): Int {
        return batchSettings.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_batch_tabs, parent, false))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = batchSettings[position]
        // Enabled state, alpha, visibility and colour are reset on every bind because holders are
        // reused between rows.
        holder.parentLayout.isEnabled = true
        holder.parentLayout.alpha = 1f
        holder.toggle.visibility = View.VISIBLE
        holder.icon.visibility = View.GONE
        holder.label.text = item.name

        // Any value other than 1, including 0, shows the switch off.
        holder.toggle.isChecked = item.value == 1
        holder.label.setTextColor(context.resources.getColor(R.color.black))
        // A fresh listener on each bind ties toggles to this row's item and position.
        holder.toggle.setOnCheckedChangeListener(BatchSettingCheckListener(this, item, position))
    }

    interface BatchSettingsListner {
        fun onSettingChanged(batchCoownerSettingsModel: BatchCoownerSettingsModel)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val parentLayout: LinearLayout = itemView.findViewById(R.id.ll_batch_tabs_parent)
        val label: TextView = itemView.findViewById(R.id.tv_batch_tabs_label)
        val indicator: View = itemView.findViewById(R.id.v_batch_tabs_indicator)
        val icon: ImageView = itemView.findViewById(R.id.iv_batch_tabs_icon)
        val toggle:Switch = itemView.findViewById(R.id.switch_batch_tab)

        init {
            parentLayout.setBackgroundResource(R.drawable.shape_rectangle_elevated)
            itemView.setOnClickListener(BatchTabClickListener(this))
        }
    }

}
