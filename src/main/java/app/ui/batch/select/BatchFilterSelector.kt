/*
 * Lists batches with a round indicator on each row that toggles that batch's selection, and stores
 * the choice on the BatchList objects themselves. The adapter keeps the caller's list rather than
 * a copy. getBatches therefore returns that same list with its current isSelected flags, and
 * selectAll sets every flag at once. Each change calls notifyDataSetChanged, so all indicators are
 * redrawn from those flags.
 */
package app.ui.batch.select

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.constants.DrawableUtils
import co.april2019.thc.R
import co.valmera.app.data.model.batch.list.BatchList

class BatchFilterSelector(val context: Context, private val batches: ArrayList<BatchList>) :
    RecyclerView.Adapter<BatchFilterSelector.ViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val batch = batches[position]
        holder.nameView.text = batch.name

        // The background is set in both branches because a recycled row would otherwise keep the
        // indicator of the batch it showed before.
        if (batch.isSelected) {
            holder.selectedLayout.background =
                DrawableUtils.getDrawable(R.drawable.shape_circle_filled_green, context)
        } else {
            holder.selectedLayout.background =
                DrawableUtils.getDrawable(R.drawable.shape_circle_filled_white_gray_outline, context)
        }

        // Tapping the indicator toggles the selection of this batch
        holder.selectedLayout.setOnClickListener {
            // The listener captures this row's batch and is replaced on every bind, so a recycled
            // row toggles the batch it shows now.
            batch.setIsSelected(!batch.isSelected)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return batches.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.item_select_single, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.tv_name)
        val selectedLayout: RelativeLayout = itemView.findViewById(R.id.rl_selected)

        init {
            itemView.setOnClickListener {
                val position = adapterPosition

                // Clicks during removal or before layout are ignored.
                if (position == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
            }
        }
    }

    /**
     * Applies one flag to every batch, so for example false clears all selections, then redraws
     * all rows.
     */
    fun selectAll(isSelected: Boolean) {
        for (batch in batches) {
            batch.setIsSelected(isSelected)
        }

        notifyDataSetChanged()
    }

    fun getBatches(): ArrayList<BatchList> {
        return batches
    }
}
