/*
 * Shows one store tab's courses as a paged list, with sort options in a popup menu and filters in
 * a bottom sheet, and sends every reload through the injected presenter. onAttach reads the tab
 * from the arguments. initViews binds views, injects and attaches the presenter, and starts a
 * debounced search stream. onViewReady wires the adapter, scroll paging, pull-to-refresh, the sort
 * menu and the filter sheet. The presenter answers through showCourses or showError. Filter
 * choices live in two pairs of sets: the pending sets are edited while the sheet is open and are
 * copied into the selected sets only when Apply is pressed; the selected sets go out with every
 * request.
 */
package app.course.list

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import co.april2019.thc.R
import co.valmera.app.data.model.base.NameId
import co.valmera.app.data.model.videostore.course.CourseBaseModel
import co.valmera.app.data.model.videostore.course.CourseListModel
import co.valmera.app.data.model.videostore.storetabs.TabModel
import co.valmera.app.ui.base.BaseHomeActivity
import co.valmera.app.ui.common.videostore.batchdetail.OnlineBatchDetailActivity

import app.home.ui.BaseFragment

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.fragment_courses_tab.*

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class CoursesFragment : BaseFragment(), CourseListView, CourseListAdapter.OnCourseClickListener, View.OnClickListener {

    /**
     * Filled in initViews; touching it before then throws UninitializedPropertyAccessException
     * because it is lateinit.
     */
    @Inject
    lateinit var presenter: CourseListContract<CourseListView>

    /**
     * Set in onAttach from the "param_tab" argument written by newInstance; its sort data, filters
     * and categories shape the whole screen.
     */
    var tab: TabModel? = null

    private var adapter: CourseListAdapter? = null

    var sortMenu: PopupMenu? = null
    /**
     * Stays null until the user picks a sort item, so earlier requests send a null sort even
     * though the first menu item is shown checked.
     */
    var sortId: Int? = null

    var filterDialog: BottomSheetDialog? = null

    private var disposable: Disposable? = null
    var searchSubject: PublishSubject<String>? = null
    var initialLoadDone = false

    // Applied selections and the ones being edited in the open filter sheet
    var selectedFilterIds = HashSet<Int>()
    var pendingFilterIds = HashSet<Int>()

    /**
     * Same applied/pending split as the filter sets, for categories.
     */
    var selectedCategoryIds = HashSet<Int>()
    var pendingCategoryIds = HashSet<Int>()

    /**
     * initViews runs before the view is returned, so the binding and the presenter are ready
     * before any lifecycle callback uses them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_courses_tab, container, false).also { initViews(it) }
    }

    fun initViews(view: View) {
        unbinder = ButterKnife.bind(this, view)

        // Injection must come before setView, because presenter is lateinit and is empty until
        // then.
        createComponent().injectCoursesFragment(this)
        presenter.setView(this)

        // A new subject is created on each initViews; onDestroy completes it and disposes the
        // subscription.
        searchSubject = PublishSubject.create<String>()
        // Search text is debounced so that only a pause of 750 ms issues a request, a fresh
        // search for the query.
        disposable = searchSubject?.debounce(750, TimeUnit.MILLISECONDS)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(SearchQueryConsumer(this), ErrorPrintConsumer)

        setParentView(view as ViewGroup)
    }

    override fun onLayoutReady() {
        // First request uses only the tab category, with no sort or filters. The touch flag is
        // then set so that an onResume straight after it, which checks isTouchDisabled, does not
        // send a second request.
        presenter.getOnlineCourses(true, tab?.tabCategory)
        setTouchDisabled(true)

    }


    @SuppressLint("SetTextI18n")
    override fun onViewReady(view: View) {
        // context!! throws if the fragment is no longer attached when the view becomes ready.
        context!!.let { ctx ->
            adapter = CourseListAdapter(ctx, ArrayList(), this)
            rv_courses.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            rv_courses.adapter = adapter
            rv_courses.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Paging starts only when no request is in flight, the adapter still expects
                    // more, and the server total exceeds the loaded count. A null adapter falls
                    // back to Int.MAX_VALUE, which makes the comparison false.
                    if (!presenter.isLoading() && adapter?.isMoreLoading() == true && presenter.totalCount() > (adapter?.getCourseCount()
                                    ?: Int.MAX_VALUE)) {
                        if (recyclerView.layoutManager is LinearLayoutManager) {
                            val mLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                            // Loads the next page once the visible rows reach half the list.
                            // Example: itemCount 20, first visible 6, childCount 4 gives 10 >= 10,
                            // so a request is sent.
                            if ((mLayoutManager.childCount + mLayoutManager.findFirstVisibleItemPosition()) >= (mLayoutManager.itemCount / 2)) {
                                // Marking loading before the request blocks repeat triggers from
                                // the scroll events that follow, until showCourses clears the
                                // flag.
                                presenter.setLoading(true)
                                adapter?.addLoading()
                                // The false first argument here differs from the refresh, sort and
                                // filter paths, which all pass true.
                                presenter.getOnlineCourses(false, tab?.tabCategory, null, sortId, selectedFilterIds, selectedCategoryIds )
                            }
                        }
                    }
                }
            })

            iv_filter.setOnClickListener(this)

            swipe_refresh_layout.setOnRefreshListener {
                // The spinner is hidden at once instead of waiting for the response; the reload
                // keeps the current sort and filters.
                swipe_refresh_layout.isRefreshing = false
                presenter.getOnlineCourses(true, tab?.tabCategory, null, sortId, selectedFilterIds, selectedCategoryIds)
            }

            // When sortData is null, the icon keeps its layout visibility and no menu is built.
            tab?.sortData?.let { list ->
                if (list.isNotEmpty()) {

                    if (list.isNotEmpty()) {
                        iv_sortType.visibility = View.VISIBLE
                        iv_sortType.setOnClickListener(this)
                        sortMenu = PopupMenu(context, iv_sortType)
                        for (i in list.indices) {
                            val data = list[i]
                            // Each menu item id is the sort id; tapping the item stores that id in
                            // sortId, which is then sent with requests.
                            sortMenu?.menu?.add(0, data.id!!, 0, data.name.toString())
                            // An exclusive checkable group makes the items behave as single-choice
                            // radio entries.
                            sortMenu?.menu?.setGroupCheckable(0, true, true)
                            if (i == 0) {
                                sortMenu?.menu?.findItem(data.id!!)?.isChecked = true
                            }
                        }
                        sortMenu?.setOnMenuItemClickListener { menuItem ->
                            sortId = menuItem.itemId
                            presenter.getOnlineCourses(true, tab?.tabCategory, null, sortId, selectedFilterIds, selectedCategoryIds)
                            false
                        }

                        sortMenu?.setOnDismissListener {
                            // Undoes the primary-colour tint applied in onClick when the menu
                            // opened.
                            iv_sortType.setColorFilter(ContextCompat.getColor(activity!!, R.color.grey_dark))
                        }
                    }
                } else {
                    iv_sortType.visibility = View.INVISIBLE
                }
            }

            // The pending sets are empty at this point, so every checkbox starts unchecked.
            buildFilterSheet()
        }
    }


    override fun showError(message: String) {
        // The list is cleared and the header hidden, so only the no-connection panel and its
        // message remain.
        adapter?.clearCourses()
        ll_header.visibility = View.GONE
        ll_no_connection.visibility = View.VISIBLE
        tv_no_connection_msg.text = message
        ll_no_content.visibility = View.GONE
    }

    override fun showCourses(clearList: Boolean, courseList: CourseListModel.CourseList) {
        // Resetting the flag re-enables scroll paging after any response, first page or later.
        presenter.setLoading(false)
        initialLoadDone = true

        if (clearList)
            adapter?.clearCourses()

        adapter?.addCourses(courseList.courses)
        // Shows the server total, not the size of this page.
        tv_course_count.text = String.format("%d COURSES", courseList.totalCount)

        if (courseList.totalCount < 1) {
            // With filters applied, an empty result keeps the header, so the user can still reach
            // the filter and sort controls; with none applied, the header is hidden.
            if (selectedFilterIds.isEmpty() && selectedCategoryIds.isEmpty()) {
                ll_header.visibility = View.GONE
            }
            ll_no_content.visibility = View.VISIBLE
            ll_no_connection.visibility = View.GONE
        } else {
            // A header hidden earlier, as GONE or INVISIBLE, is shown again once results exist.
            when (ll_header.visibility) {
                View.INVISIBLE -> ll_header.visibility = View.VISIBLE
                View.GONE -> ll_header.visibility = View.VISIBLE
            }
            ll_no_content.visibility = View.GONE
            ll_no_connection.visibility = View.GONE
        }
    }

    override fun onCourseClick(courseBaseModel: CourseBaseModel) {
        // The course name and id travel as string-keyed extras to the batch detail screen.
        startActivity(Intent(context, OnlineBatchDetailActivity::class.java)
            .putExtra("PARAM_COURSE_NAME", courseBaseModel.name)
            .putExtra("PARAM_COURSE_ID", courseBaseModel.id))
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_sortType -> {
                iv_sortType.setColorFilter(ContextCompat.getColor(activity!!, R.color.colorPrimary))
                sortMenu?.show()
            }
            R.id.iv_filter -> {
                showFilterDialog()
            }
        }
    }

    fun showFilterDialog() {
        // Pending sets start as copies of the applied ones. Closing the sheet without Apply
        // discards the edits.
        pendingFilterIds.clear()
        pendingFilterIds.addAll(selectedFilterIds)
        pendingCategoryIds.clear()
        pendingCategoryIds.addAll(selectedCategoryIds)
        // The sheet is rebuilt on every open so that the checkboxes match the pending sets. The
        // listeners below must be set afterwards, because the rebuild creates a new dialog.
        buildFilterSheet()

        filterDialog?.setOnShowListener {
            val bottomSheetView = filterDialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            // Forces the sheet fully open, and skipCollapsed makes a downward drag hide it instead
            // of stopping half-way.
            val behavior = BottomSheetBehavior.from(bottomSheetView!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            filterDialog?.behavior?.skipCollapsed = true
        }


        filterDialog?.setOnDismissListener {
        }

        filterDialog?.show()
    }

    override fun onDestroy() {
        // Completing the subject before disposing ends the debounce stream; the presenter is then
        // detached so it no longer calls this view.
        searchSubject?.onComplete()
        disposable?.takeIf { !it.isDisposed }?.dispose()
        presenter.onDetach()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Reloads with the current sort and filters only when the touch flag is clear, then sets
        // it so that repeated resumes do not stack requests.
        if (!isTouchDisabled) {
            presenter.getOnlineCourses(true, tab?.tabCategory, sortId = sortId, filterList = selectedFilterIds, categoryList = selectedCategoryIds)
            setTouchDisabled(true)
        }
    }

    fun registerHomeCallback() {
        // Has an effect only when the host is a BaseHomeActivity; with any other host nothing is
        // registered.
        if (activity != null) {
            val search = FilterChangeListener(this)
            (activity as? BaseHomeActivity)?.setHomeCallback {
                search.onResult("", it.text)
                setTouchDisabled(true)
            }
        }
    }

    fun buildFilterSheet() {
        // Both lists are cast from the tab; the sheet is built only when at least one of them has
        // entries.
        val filters = tab?.filters as List<NameId>
        val categories = tab?.categories as List<NameId>
        if (filters.size == 0 && categories.size == 0) {
            // Without options the icon is hidden and no dialog is created here, so
            // showFilterDialog finds filterDialog unchanged.
            iv_filter.visibility = View.INVISIBLE
        } else {
            filterDialog = BottomSheetDialog(activity!!)
            val dialogView = layoutInflater.inflate(R.layout.layout_bottom_sheet_n_options, null)

            // Clear-all is visible only when some filter or category is applied.
            if (selectedFilterIds.isEmpty() && selectedCategoryIds.isEmpty()) {
                dialogView.findViewById<TextView>(R.id.tv_clear_all).visibility = View.GONE
            } else {
                dialogView.findViewById<TextView>(R.id.tv_clear_all).visibility = View.VISIBLE
            }

            if (filters.size == 0) {
                dialogView.findViewById<TextView>(R.id.tv_filter).visibility = View.GONE
            }

            if (categories.size == 0) {
                dialogView.findViewById<TextView>(R.id.tv_categories).visibility = View.GONE
            }

            dialogView.findViewById<LinearLayout>(R.id.ll_filters).removeAllViews()
            dialogView.findViewById<LinearLayout>(R.id.ll_categories).removeAllViews()

            for (i in 0 until filters.size) {
                val filter = filters[i]
                // Inflating against dialogView gives the row its layout params; attachToRoot is
                // false because the row goes into ll_filters below.
                val filterView = layoutInflater.inflate(R.layout.layout_filter_item, dialogView as ViewGroup, false)
                filterView.findViewById<TextView>(R.id.tv_filter).text = filter.name

                val checkBox = filterView.findViewById<CheckBox>(R.id.cb_filter)
                // The id is kept in the tag so the shared listener knows which id to add or
                // remove.
                checkBox.tag = filter.id
                checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        pendingFilterIds.add(buttonView.tag as Int)
                    } else {
                        pendingFilterIds.remove(buttonView.tag as Int)
                    }

                    // Clear-all tracks both pending sets, so it hides only when nothing at all is
                    // ticked.
                    if (pendingFilterIds.isEmpty() && pendingCategoryIds.isEmpty()) {
                        dialogView.findViewById<TextView>(R.id.tv_clear_all).visibility = View.GONE
                    } else {
                        dialogView.findViewById<TextView>(R.id.tv_clear_all).visibility = View.VISIBLE
                    }
                }
                // Set after the listener is attached, so a pre-ticked box re-adds its id (a no-op
                // in a set) and refreshes clear-all.
                checkBox.isChecked = pendingFilterIds.contains(filter.id)
                dialogView.findViewById<LinearLayout>(R.id.ll_filters).addView(filterView)
            }

            for (i in 0 until categories.size) {
                val filter = categories[i]
                val filterView = layoutInflater.inflate(R.layout.layout_filter_item, dialogView as ViewGroup, false)
                filterView.findViewById<TextView>(R.id.tv_filter).text = filter.name

                val checkBox = filterView.findViewById<CheckBox>(R.id.cb_filter)
                checkBox.tag = filter.id
                checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        pendingCategoryIds.add(buttonView.tag as Int)
                    } else {
                        pendingCategoryIds.remove(buttonView.tag as Int)
                    }

                    // Same rule as for filters, checked from the category side.
                    if (pendingCategoryIds.isEmpty() && pendingFilterIds.isEmpty()) {
                        dialogView.findViewById<TextView>(R.id.tv_clear_all).visibility = View.GONE
                    } else {
                        dialogView.findViewById<TextView>(R.id.tv_clear_all).visibility = View.VISIBLE
                    }
                }
                checkBox.isChecked = pendingCategoryIds.contains(filter.id)
                dialogView.findViewById<LinearLayout>(R.id.ll_categories).addView(filterView)
            }

            dialogView.findViewById<ImageView>(R.id.iv_close).setOnClickListener { filterDialog?.dismiss() }

            dialogView.findViewById<TextView>(R.id.tv_heading).text = "Filters"

            dialogView.findViewById<TextView>(R.id.tv_clear_all).text = "CLEAR ALL"
            // Changes only the pending sets and the boxes; applied selections stay in force until
            // Apply is pressed.
            dialogView.findViewById<TextView>(R.id.tv_clear_all).setOnClickListener {
                pendingFilterIds.clear()
                pendingCategoryIds.clear()
                dialogView.findViewById<TextView>(R.id.tv_clear_all).visibility = View.GONE

                for (j in 0 until dialogView.findViewById<LinearLayout>(R.id.ll_filters).childCount) {
                    val checkBox = dialogView.findViewById<LinearLayout>(R.id.ll_filters).getChildAt(j).findViewById<CheckBox>(R.id.cb_filter)
                    // Each uncheck fires the row listener, which removes an id already cleared
                    // above.
                    checkBox.isChecked = false
                }

                for (j in 0 until dialogView.findViewById<LinearLayout>(R.id.ll_categories).childCount) {
                    val checkBox = dialogView.findViewById<LinearLayout>(R.id.ll_categories).getChildAt(j).findViewById<CheckBox>(R.id.cb_filter)
                    checkBox.isChecked = false
                }
            }

            // Copies the pending sets into the applied ones, then requests page one with the new
            // sort, filters and categories before closing.
            dialogView.findViewById<Button>(R.id.btn_apply_filter).setOnClickListener {
                selectedFilterIds.clear()
                selectedFilterIds.addAll(pendingFilterIds)
                selectedCategoryIds.clear()
                selectedCategoryIds.addAll(pendingCategoryIds)

                presenter.getOnlineCourses(true, tab?.tabCategory, null, sortId, selectedFilterIds, selectedCategoryIds)
                filterDialog?.dismiss()
            }

            // Built fresh on each call, so a dialog from an earlier build is simply replaced.
            filterDialog?.setContentView(dialogView)

        }
    }

    companion object {
        /**
         * The tab is stored as a Parcelable under "param_tab", the key onAttach reads back.
         */
        fun newInstance(tab: TabModel): CoursesFragment {
            val args = Bundle()
            args.putParcelable("param_tab", tab)
            val fragment = CoursesFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * onAttach runs before onCreateView, so tab is already set when the views are configured.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            tab = it.getParcelable("param_tab")
        }
    }
}
