/*
 * Shows a test's sections either as editable rows (name, max marks, delete icon) or, when
 * showStats is set, as read-only rows of name and score. The view type is the layout resource
 * itself, picked from showStats, and the same flag selects the holder class in onCreateViewHolder
 * and the bind method, which casts the holder to that class. On edit rows, SectionNameWatcher,
 * MaxMarksWatcher and DeleteSectionClickListener write into sectionsList through the holder's
 * adapter reference and report through TestSectionsListener. allSectionsValid then checks the list
 * those helpers maintain.
 */
package app.injection.testperformance

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.april2019.thc.R
import co.valmera.app.data.model.tests.TestSections

class TestSectionsAdapter(
        var context: Context,
        var sectionsList: ArrayList<TestSections>,
        private var editable: Boolean,
        var showStats: Boolean,
        var testSectionsListener: TestSectionsListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = sectionsList.size

    /**
     * Returning the layout id lets onCreateViewHolder inflate viewType directly.
     */
    override fun getItemViewType(position: Int): Int = if (showStats) R.layout.item_single_row_two_texts else R.layout.item_test_section

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val section = sectionsList[position]
        if (showStats)
            bindStatsViewHolder(section, holder)
        else
            bindEditViewHolder(section, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (showStats)
            return StatsViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false))
        return EditViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false))
    }

    fun setEditable(editable: Boolean) {
        this.editable = editable
        notifyDataSetChanged()
    }

    private fun bindStatsViewHolder(section: TestSections, holder: RecyclerView.ViewHolder) {
        (holder as StatsViewHolder).apply {
            firstText.text = section.sectionName
            // Example: a scoredMarks of 12.0 out of maxMarks 20 shows "12.0/20"; a section with no
            // score shows "N/A".
            secondText.text = when {
                section.scoredMarks == null -> "N/A"
                else -> String.format("%.1f/%d", section.scoredMarks, section.maxMarks)
            }
        }
    }

    /**
     * A section fails if its name is empty or its max marks hold the -1 stored for empty or
     * non-integer input; an empty list passes.
     */
    fun allSectionsValid(): Boolean {
        for (section in sectionsList) {
            if (TextUtils.isEmpty(section.sectionName))
                return false
            // -1 marks a section whose max marks are missing or invalid
            if (section.maxMarks == -1)
                return false
        }
        return true
    }

    inner class EditViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameInput = itemView.findViewById<EditText>(R.id.et_section_name)
        val marksInput = itemView.findViewById<EditText>(R.id.et_section_marks)
        /**
         * Gives the separate listener classes access to sectionsList, notifications and
         * testSectionsListener.
         */
        val adapter = this@TestSectionsAdapter
        val deleteButton = itemView.findViewById<ImageView>(R.id.iv_delete).apply {
            setOnClickListener(DeleteSectionClickListener(this@EditViewHolder))
        }

        init {
            // Watchers are attached once per holder, so the setText calls during binding also fire
            // them and write the bound values back into the same section.
            nameInput.addTextChangedListener(SectionNameWatcher(this))
            marksInput.addTextChangedListener(MaxMarksWatcher(this))
        }
    }

    private fun bindEditViewHolder(section: TestSections, holder: RecyclerView.ViewHolder) {
        (holder as EditViewHolder).run {
            nameInput.setText(section.sectionName, TextView.BufferType.EDITABLE)
            // -1 is shown as an empty field; that empty text makes MaxMarksWatcher store -1 again
            // on bind.
            if (section.maxMarks == -1) marksInput.setText("", TextView.BufferType.EDITABLE)
            else marksInput.setText(section.maxMarks.toString(), TextView.BufferType.EDITABLE)
            // Read-only mode disables both fields and takes the delete icon out of the layout.
            if (editable) {
                nameInput.isEnabled = true
                marksInput.isEnabled = true
                deleteButton.visibility = View.VISIBLE
            } else {
                nameInput.isEnabled = false
                marksInput.isEnabled = false
                deleteButton.visibility = View.GONE
            }
        }
    }

    class StatsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val firstText = itemView.findViewById<TextView>(R.id.tv_first)
        val secondText = itemView.findViewById<TextView>(R.id.tv_second)
    }

    fun addSection() {
        // The new section starts with TestSections() defaults and is appended, so it is announced
        // at the last index; no listener call is made here.
        sectionsList.add(TestSections())
        notifyItemInserted(sectionsList.size - 1)
    }

    interface TestSectionsListener {
        fun onSectionsChanged()
    }
}
