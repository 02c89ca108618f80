/*
 * Handles a tap on a section row's delete icon: it removes that row's section from the shared
 * list, updates the RecyclerView, then tells the adapter's listener.
 */
package app.injection.testperformance

import android.view.View
import android.widget.Toast

class DeleteSectionClickListener(private val holder: TestSectionsAdapter.EditViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        // -1 means the holder is no longer bound to a row, so there is nothing to remove.
        if (holder.adapterPosition == -1)
            return
        when {
            // With 3 sections a delete still leaves 2; below that the tap only shows a toast.
            holder.adapter.sectionsList.size < 3 -> Toast.makeText(holder.adapter.context, "Minimum 2 sections required!!", Toast.LENGTH_SHORT).show()
            else -> {
                holder.adapter.sectionsList.removeAt(holder.adapterPosition)
                holder.adapter.notifyItemRemoved(holder.adapterPosition)
                holder.adapter.testSectionsListener.onSectionsChanged()
            }
        }
    }
}
