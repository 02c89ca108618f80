/*
 * Copies each edit of a section's name field into the section at the holder's current row; unlike
 * the max-marks watcher, it does not notify the adapter's listener.
 */
package app.injection.testperformance

import android.text.Editable
import android.text.TextWatcher

class SectionNameWatcher(private val holder: TestSectionsAdapter.EditViewHolder) : TextWatcher {
    override fun afterTextChanged(input: Editable?) {
        // An unbound holder has no row to write to.
        if (holder.adapterPosition == -1)
            return
        holder.adapter.sectionsList[holder.adapterPosition].sectionName = input.toString()
    }

    override fun beforeTextChanged(input: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(input: CharSequence?, start: Int, count: Int, after: Int) {}
}
