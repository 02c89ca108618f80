/*
 * Copies every edit of a section's max-marks field into the section at the holder's row as an
 * integer, then tells TestSectionsAdapter's listener that the sections changed.
 */
package app.injection.testperformance

import android.text.Editable
import android.text.TextWatcher

import app.constants.ErrorLogger

class MaxMarksWatcher(private val holder: TestSectionsAdapter.EditViewHolder) : TextWatcher {
    override fun afterTextChanged(input: Editable?) {
        if (holder.adapterPosition == -1)
            return
        try {
            // Empty or non-integer text throws here, so the catch stores -1, which
            // allSectionsValid rejects.
            val marks = input.toString().toInt()
            holder.adapter.sectionsList[holder.adapterPosition].maxMarks = marks
        } catch (e: Exception) {
            // -1 flags missing or invalid max marks
            holder.adapter.sectionsList[holder.adapterPosition].maxMarks = -1
            ErrorLogger.logException(e)
        }
        // Runs after both branches, so the listener hears about every edit of a bound row.
        holder.adapter.testSectionsListener.onSectionsChanged()
    }

    override fun beforeTextChanged(input: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(input: CharSequence?, start: Int, count: Int, after: Int) {}
}
