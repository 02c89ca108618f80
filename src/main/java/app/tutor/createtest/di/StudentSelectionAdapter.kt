/*
 * Shows students as selectable rows and stores each selection on the model's isSelected flag, so
 * selectedStudents, selectedIds and unselectedIds are rebuilt from studentList on every read. Row
 * clicks, updateStudents, selectAll and preselectStudents each reset selectedCount before
 * notifyDataSetChanged, and rebinding counts it up again. When the context is an
 * AssignTestToStudentsActivity, updateStudents and the row click listener report the select-all
 * state to it.
 */
package app.tutor.createtest.di

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.constants.ErrorLogger
import co.april2019.thc.R
import co.valmera.app.data.model.base.StudentBaseModel
import co.valmera.app.ui.tutor.createtest.testtype.assignTest.AssignTestToStudentsActivity

class StudentSelectionAdapter(
    var context: Context,
    var studentList: ArrayList<StudentBaseModel>
) : RecyclerView.Adapter<StudentSelectionAdapter.ViewHolder>() {

    private val inflater: LayoutInflater? = LayoutInflater.from(context)
    /**
     * Counts selected rows bound since the last reset; only bound rows add to it, so it can be
     * smaller than selectedStudents.size.
     */
    var selectedCount = 0
    /**
     * Holds the name of the last selected student seen while binding or while reading selectedIds;
     * it stays empty until one is seen.
     */
    var lastSelectedName: String = ""

    val selectedStudents: ArrayList<StudentBaseModel>
        get() {
            val arrayList = ArrayList<StudentBaseModel>()
            studentList.forEach {
                if (it.isSelected) arrayList.add(it)
            }
            return arrayList
        }

    /**
     * Reading this also sets lastSelectedName to the last selected student in list order; with
     * students 2 and 5 selected, it ends as student 5's name.
     */
    val selectedIds: ArrayList<Int>
        get() {
            val selectedIds = ArrayList<Int>()
            for (studentBaseModel in studentList) {
                if (studentBaseModel.isSelected) {
                    lastSelectedName = studentBaseModel.name
                    selectedIds.add(studentBaseModel.studentId)
                }
            }
            return selectedIds
        }

    val unselectedIds: ArrayList<Int>
        get() {
            val selectedIds = ArrayList<Int>()
            for (studentModel in studentList) {
                if (!studentModel.isSelected) {
                    selectedIds.add(studentModel.studentId!!)
                }
            }
            return selectedIds
        }

    override fun getItemCount(): Int {
        return studentList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = inflater!!.inflate(R.layout.item_select_single, parent, false)
        val viewHolder = ViewHolder(v)
        return viewHolder
    }

    /**
     * Draws the row with the filled green circle when the student is selected and with the
     * grey-outlined white circle otherwise.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val selectableItem = studentList[position]
        holder.nameText!!.text = selectableItem.name


        if (selectableItem.isSelected) {
            selectedCount++
            lastSelectedName = selectableItem.name
            holder.selectedLayout.setBackgroundDrawable(ErrorLogger.getDrawable(R.drawable.shape_circle_filled_green, context))
        } else {
            holder.selectedLayout.setBackgroundDrawable(ErrorLogger.getDrawable(R.drawable.shape_circle_filled_white_gray_outline, context))
        }

        // A fresh listener on each bind holds the current model, so a recycled holder toggles the
        // student it now shows.
        holder.topLayout.setOnClickListener(StudentItemClickListener(this, selectableItem))
    }

    /**
     * Rebuilds the list from students when newStudents is true and otherwise leaves it empty. With
     * isSelected true, every student is marked selected; otherwise each keeps its flag, and any
     * one unselected student makes allSelected false. An empty result still reports true to
     * setSelectAll.
     */
    internal fun updateStudents(newStudents: Boolean, students: ArrayList<StudentBaseModel>, isSelected: Boolean) {
        studentList = ArrayList()
        var allSelected = true
        if (newStudents) {
            for (studentModel in students) {
                if (isSelected) {
                    studentModel.setIsSelected(isSelected)

                } else {
                    if (!studentModel.isSelected)
                        allSelected = false
                }
                studentList.add(studentModel)
            }
        }
        selectedCount = 0
        if (context is AssignTestToStudentsActivity) {
            (context as AssignTestToStudentsActivity).setSelectAll(allSelected)
        }

        notifyDataSetChanged()
    }

    /**
     * Unlike updateStudents, this does not report to setSelectAll.
     */
    fun selectAll(isSelected: Boolean) {
        for (studentModel in studentList) {
            studentModel.setIsSelected(isSelected)
        }
        selectedCount = 0
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameText: TextView?
        var selectedLayout: RelativeLayout
        var topLayout: LinearLayout

        init {

            nameText = itemView.findViewById(R.id.tv_name)
            selectedLayout = itemView.findViewById(R.id.rl_selected)
            topLayout = itemView.findViewById(R.id.ll_select_item_top)
        }
    }

    /**
     * Only ever marks students as selected: ids in preselectedIds become selected, other students
     * keep their flag, and ids not in the list are ignored.
     */
    fun preselectStudents(preselectedIds: ArrayList<Int>) {
        if (preselectedIds.size == 0) return
        for (studentBaseModel in studentList) {
            for (studentId in preselectedIds) {
                if (studentBaseModel.studentId == studentId)
                    studentBaseModel.setIsSelected(true)

            }
        }
        selectedCount = 0
        notifyDataSetChanged()
    }

    interface onStudentsSlected {
        fun setSelectAll(selectAll: Boolean)
    }


}
