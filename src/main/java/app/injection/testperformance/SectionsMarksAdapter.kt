/*
 * Lists one marks field per test section, using the section's name as the hint, and writes what
 * the user types back into that section's scoredMarks. The adapter and its inner ViewHolder share
 * sectionsList: onBindViewHolder fills each field from it, and the holder's text watcher parses
 * edits, checks them against the section's maxMarks and then calls
 * SectionsMarksListener.onMarksChanged. setEditable switches every row between an enabled field
 * and a disabled "-" placeholder.
 */
package app.injection.testperformance

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.ui.BaseViewHolder
import co.april2019.thc.R
import co.valmera.app.data.model.tests.TestSections

class SectionsMarksAdapter(
        var context: Context,
        var sectionsList: ArrayList<TestSections>,
        var sectionsMarksListener: SectionsMarksListener) : RecyclerView.Adapter<SectionsMarksAdapter.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    private var focusedPosition = -1
    /**
     * Read on every bind; changing it through setEditable rebinds all rows.
     */
    private var editable = true

    override fun getItemCount() = sectionsList.size

    fun setFocusedPosition(position: Int) {
        this.focusedPosition = position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_edittext_gray_outline_marks, parent, false))
    }

    fun setEditable(editable: Boolean) {
        this.editable = editable
        notifyDataSetChanged()
    }

    /**
     * Appends to the current list, so sections already shown stay in place.
     */
    fun addSections(sections: ArrayList<TestSections>){
        sectionsList.addAll(sections)
        notifyDataSetChanged()
    }

    fun clearSections(){
        sectionsList.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val section = sectionsList[position]
        holder.marksInput.hint = section.sectionName
        // setText below fires the holder's own watcher, so binding passes the shown text back
        // through afterTextChanged: a stored 7.5 is shown as "7.5", parsed back to 7.5, and the
        // listener is notified, while "-" hits the watcher's "-" case and leaves scoredMarks
        // alone.
        holder.marksInput.isEnabled = editable
        if (editable) {
            when {
                section.scoredMarks == null -> holder.marksInput.setText("", TextView.BufferType.EDITABLE)
                else -> holder.marksInput.setText(section.scoredMarks.toString(), TextView.BufferType.EDITABLE)
            }
        } else holder.marksInput.setText("-", TextView.BufferType.EDITABLE)
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(context, itemView), TextWatcher {

        val marksInput = itemView.findViewById<EditText>(R.id.et_marks)

        init {
            // The holder registers itself once, so the same watcher serves whatever row it is
            // later rebound to, found through adapterPosition.
            marksInput.addTextChangedListener(this)
        }

        override fun afterTextChanged(input: Editable?) {
            if (adapterPosition == -1)
                return
            val currentSection = sectionsList[adapterPosition]
            when {
                // Empty text clears the score and returns before the listener call.
                TextUtils.isEmpty(input) -> {
                    currentSection.scoredMarks = null
                    return
                }
                // A lone "." would not parse as a number; clearing the field runs this watcher
                // again with empty text.
                input.toString() == "." -> {
                    marksInput.setText("")
                    currentSection.scoredMarks = null
                    return
                }
                // A lone "-" is kept as typed, matching the read-only placeholder, with no parse
                // and no notification.
                input.toString() == "-" -> return
                else -> {
                    val marks = input.toString().toDouble()
                    when {
                        // Example: with maxMarks 50, typing 55 shows the toast, empties the field
                        // and clears the score, while 50 itself is accepted.
                        marks > currentSection.maxMarks -> {
                            showToast("Marks cannot be greater than total(max) marks !!")
                            hideKeyboard()
                            marksInput.setText("")
                            currentSection.scoredMarks = null
                        }
                        marks == 0.0 -> currentSection.scoredMarks = 0.0
                        else -> currentSection.scoredMarks = marks
                    }
                }
            }

            // Reached only after a parse, whether the score was stored or cleared.
            sectionsMarksListener.onMarksChanged()
        }

        override fun beforeTextChanged(input: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(input: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    interface SectionsMarksListener {
        fun onMarksChanged()
    }
}
