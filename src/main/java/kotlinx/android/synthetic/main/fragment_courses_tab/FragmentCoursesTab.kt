// The views of layout fragment_courses_tab by id, as the Kotlin Android Extensions plugin gave them
// to the files that import kotlinx.android.synthetic.main.fragment_courses_tab.* (the plugin no longer
// exists): on a Fragment each one is looked up in the fragment's view.
package kotlinx.android.synthetic.main.fragment_courses_tab

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import co.april2019.thc.R

/**
 * Each read looks the id up again in the fragment's current view. It throws before the view
 * exists, after it is destroyed, or when the layout lacks the id. swipe_refresh_layout and the
 * no-connection and no-content names clash with fragment_content's package under a star import.
 */
val Fragment.rv_courses: RecyclerView get() = requireView().findViewById(R.id.rv_courses)
val Fragment.iv_filter: ImageView get() = requireView().findViewById(R.id.iv_filter)
val Fragment.iv_sortType: ImageView get() = requireView().findViewById(R.id.iv_sortType)
val Fragment.swipe_refresh_layout: SwipeRefreshLayout get() = requireView().findViewById(R.id.swipe_refresh_layout)
val Fragment.ll_header: LinearLayout get() = requireView().findViewById(R.id.ll_header)
val Fragment.ll_no_connection: LinearLayout get() = requireView().findViewById(R.id.ll_no_connection)
val Fragment.tv_no_connection_msg: TextView get() = requireView().findViewById(R.id.tv_no_connection_msg)
val Fragment.ll_no_content: LinearLayout get() = requireView().findViewById(R.id.ll_no_content)
val Fragment.tv_course_count: TextView get() = requireView().findViewById(R.id.tv_course_count)
