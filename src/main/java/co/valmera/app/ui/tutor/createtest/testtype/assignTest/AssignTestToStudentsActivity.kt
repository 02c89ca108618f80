/*
 * Lets the user pick students from the batch named in the launching intent and returns the choice
 * as the activity result. onCreate reads the batch code, any preselected ids and the incoming
 * select-all flag, then initViews binds the presenter before it asks for the first, unfiltered
 * list. The presenter answers through showStudents and setSelectAll. selectAllFlag,
 * pendingAllSelection and hasPreselectedIds are shared between onCreate and the first
 * showStudents, which applies them once. Done sends back the selected and unselected ids, the last
 * selected name, the flag and the student count.
 */
package co.valmera.app.ui.tutor.createtest.testtype.assignTest

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import app.tutor.createtest.di.StudentSelectionAdapter
import app.tutor.testtype.assign.inject.AssignTestStudentsContract
import app.tutor.testtype.assign.inject.AssignTestStudentsView
import app.tutor.testtype.assign.inject.HideSearchClickListener
import app.tutor.testtype.assign.inject.SearchCloseListener
import app.tutor.testtype.assign.inject.SearchQueryListener
import butterknife.ButterKnife
import co.april2019.thc.R
import co.valmera.app.data.model.studentlist.StudentListModel
import co.valmera.app.ui.base.BaseActivity
import kotlinx.android.synthetic.main.activity_assign_test_to_students.*
import java.util.Timer
import javax.inject.Inject

class AssignTestToStudentsActivity : BaseActivity(), AssignTestStudentsView, StudentSelectionAdapter.onStudentsSlected {

    companion object {
        const val PARAM_BATCH_CODE = "PARAM_BATCH_CODE"
        const val PARAM_SELECTED_IDS = "PARAM_SELECTED_IDS"
        const val PARAM_UNSELECTED_IDS = "PARAM_UNSELECTED_IDS"
        const val PARAM_IS_ALL_SELECTED = "PARAM_IS_ALL_SELECTED"
        const val FIRST_SELECTED_STUDENT = "FIRST_SELECTED_STUDENT"
        /**
         * This holds the same string as PARAM_IS_ALL_SELECTED, so the returned flag and the
         * incoming flag use one extra key.
         */
        const val IS_ALL_SELECTED = "PARAM_IS_ALL_SELECTED"
        const val PARAM_STUDENT_COUNT = "PARAM_STUDENT_COUNT"
    }

    @Inject
    lateinit var presenter: AssignTestStudentsContract<AssignTestStudentsView>
    private var batchCode: String? = null
    private lateinit var studentListAdapter: StudentSelectionAdapter
    /**
     * Set from the size of the latest loaded list and returned under PARAM_STUDENT_COUNT.
     */
    private var studentCount = 0
    /**
     * True only between onCreate and the first showStudents, and only when the intent carried a
     * non-empty id list.
     */
    private var hasPreselectedIds = false
    var searchTimer: Timer? = null
    private var selectedIds = ArrayList<Int>()
    private var selectAllFlag = 1 // 0 - Deselect All , 1 - Select All
    /**
     * When still true at the first load, every row is selected once and the flag is cleared.
     */
    private var pendingAllSelection = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_assign_test_to_students)

        // Without a batch code there is nothing to load, so the screen shows a message and closes.
        if (intent != null && intent.getStringExtra(PARAM_BATCH_CODE) != null) {
            batchCode = intent.getStringExtra(PARAM_BATCH_CODE)

            if (intent.hasExtra(PARAM_SELECTED_IDS)) {
                selectedIds = intent.getIntegerArrayListExtra(PARAM_SELECTED_IDS)!!
            }

            // Preselected ids always win over the incoming flag. For example, ids [3, 7] give flag
            // 0, no pending select-all and a later preselection of those two rows.
            if (selectedIds.size > 0) {
                selectAllFlag = 0
                pendingAllSelection = false
                hasPreselectedIds = true

            } else {
                if (intent.hasExtra(PARAM_IS_ALL_SELECTED)) {
                    // With no ids, a flag of 0 stops the first load from selecting everyone. If
                    // the extra is missing, the defaults keep flag 1 and a pending select-all.
                    selectAllFlag = intent.getIntExtra(PARAM_IS_ALL_SELECTED, 1)
                    if (selectAllFlag == 0)
                        pendingAllSelection = false
                }
            }

            initViews()
        } else {
            showMessage("Error in fetching students of this batch !!")
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Returns true without inflating anything, so the toolbar shows no menu items.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item?.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun initViews() {
        setupPresenter()
        setupToolbar()
        setupSearchView()

        studentListAdapter = StudentSelectionAdapter(this, ArrayList())
        rv_list.layoutManager = LinearLayoutManager(this)
        rv_list.adapter = studentListAdapter

        b_done.setOnClickListener {
            sendSelectionResult()
        }

        tv_selectAll_students.setOnClickListener {
            toggleSelectAll()
        }

        updateSelectAllText()

        // A null query asks the presenter for the batch's full list. The result arrives in
        // showStudents.
        searchStudents(null)
    }

    fun sendSelectionResult() {
        val returnIntent = Intent()
        // The adapter, not selectedIds, supplies the final ids, so changes the user made on this
        // screen are included.
        returnIntent.putIntegerArrayListExtra(PARAM_SELECTED_IDS, studentListAdapter.selectedIds)
        returnIntent.putIntegerArrayListExtra(PARAM_UNSELECTED_IDS, studentListAdapter.unselectedIds)
        returnIntent.putExtra(FIRST_SELECTED_STUDENT, studentListAdapter.lastSelectedName)
        returnIntent.putExtra(IS_ALL_SELECTED, selectAllFlag)
        returnIntent.putExtra(PARAM_STUDENT_COUNT, studentCount)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    // if isAllSelected - deselects all , otherwise selects all
    fun toggleSelectAll() {
        // Flips 0 to 1 or 1 to 0 and applies the new state to every row in the adapter.
        selectAllFlag = (if (selectAllFlag == 0) 1 else 0)

        studentListAdapter.selectAll(selectAllFlag == 1)
        updateSelectAllText()
    }

    fun updateSelectAllText() {
        // The label names the next action: flag 0 shows "SELECT ALL" and flag 1 shows "DESELECT
        // ALL".
        tv_selectAll_students.text =
                if (selectAllFlag == 0) "SELECT ALL" else "DESELECT ALL"
    }

    fun setupPresenter() {
        // ButterKnife binding and injection must come before presenter.setView, because presenter
        // is a lateinit field filled by the component.
        setUnbinder(ButterKnife.bind(this))
        getActivityComponent().injectAssignTestToStudentsActivity(this)
        presenter.setView(this)
    }

    fun setupSearchView() {
        searchTimer = Timer()
        // SearchQueryListener receives the Handler inside a Ref.ObjectRef, a mutable holder,
        // rather than the Handler itself.
        val timerRef = kotlin.jvm.internal.Ref.ObjectRef<Handler>()
        timerRef.element = Handler()
        search_view.findViewById<android.view.View>(R.id.search_plate).setBackgroundColor(resources.getColor(R.color.white))
        search_view.setOnSearchClickListener(HideSearchClickListener(this))
        search_view.setOnCloseListener(SearchCloseListener(this))
        search_view.setOnQueryTextListener(SearchQueryListener(this, timerRef))
    }

    override fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(toolbar)
        supportActionBar!!.setTitle("Select Students")
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    fun searchStudents(query: String?) {
        presenter.loadStudents(batchCode, query)
    }

    override fun setSelectAll(selectAll: Boolean) {
        // An empty search result says nothing of the selection, so the flag stays as it was.
        if (studentListAdapter.itemCount == 0) return
        // A non-empty result lets the presenter set the flag and label, for example false gives
        // flag 0 and "SELECT ALL".
        selectAllFlag = if (selectAll) 1 else 0
        updateSelectAllText()
    }

    override fun showStudents(studentListModel: StudentListModel) {
        try {
            // A preselection that covers the whole list counts as select-all. For example, 2 ids
            // against 2 students sets flag 1 and "DESELECT ALL", while 2 ids against 5 students
            // leaves flag 0.
            if (hasPreselectedIds && selectedIds.size == studentListModel.studentsList.students.size) {
                selectAllFlag = 1
                updateSelectAllText()
            }

            // Each load passes the current flag, so rows in a search result follow the select-all
            // state.
            studentListAdapter.updateStudents(true, studentListModel.studentsList.students, selectAllFlag == 1)
            studentCount = studentListModel.studentsList.students.size

            if (pendingAllSelection) {
                studentListAdapter.selectAll(pendingAllSelection)
                pendingAllSelection = false
            }

            // Applied once after the rows exist; the count check above also runs on the first load
            // only.
            if (hasPreselectedIds) {
                // This runs after updateStudents, so the preselected ids are marked on rows that
                // already exist.
                studentListAdapter.preselectStudents(selectedIds)
                hasPreselectedIds = false
            }
        } catch (e: Exception) {
            // do nothing
        }
    }
}
