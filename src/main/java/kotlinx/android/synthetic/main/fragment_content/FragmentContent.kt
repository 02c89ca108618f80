// The views of layout fragment_content by id, as the Kotlin Android Extensions plugin (no
// longer available) would give them to a fragment that shows that layout.
package kotlinx.android.synthetic.main.fragment_content

import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.april2019.thc.R
import co.valmera.app.ui.custom.ExpandableTextView

/**
 * requireView throws IllegalStateException when the fragment has no view, that is before
 * onCreateView returns or after onDestroyView, so read these only while the view exists.
 */
val Fragment.rv_content: RecyclerView
    get() = requireView().findViewById(R.id.rv_content)

val Fragment.nested_scroll_view: NestedScrollView
    get() = requireView().findViewById(R.id.nested_scroll_view)

/**
 * Other synthetic packages declare a Fragment property with this same name. If a file star-imports
 * both packages, the compiler cannot tell them apart.
 */
val Fragment.swipe_refresh_layout: SwipeRefreshLayout
    get() = requireView().findViewById(R.id.swipe_refresh_layout)

val Fragment.layout_search: LinearLayout
    get() = requireView().findViewById(R.id.layout_search)

val Fragment.search_view: SearchView
    get() = requireView().findViewById(R.id.search_view)

val Fragment.ll_top_video_view: LinearLayout
    get() = requireView().findViewById(R.id.ll_top_video_view)

/**
 * Each read searches the view tree again. Keep the result in a local val when it is used many
 * times.
 */
val Fragment.iv_thumbnail: ImageView
    get() = requireView().findViewById(R.id.iv_thumbnail)

val Fragment.tv_title: TextView
    get() = requireView().findViewById(R.id.tv_title)

/**
 * findViewById takes its type from the property. If the layout puts another widget at this id, the
 * read fails with a ClassCastException.
 */
val Fragment.tv_description: ExpandableTextView
    get() = requireView().findViewById(R.id.tv_description)

val Fragment.tv_read_more: TextView
    get() = requireView().findViewById(R.id.tv_read_more)

val Fragment.iv_play: ImageView
    get() = requireView().findViewById(R.id.iv_play)

val Fragment.tv_play_buy: TextView
    get() = requireView().findViewById(R.id.tv_play_buy)

val Fragment.ll_play_buy: LinearLayout
    get() = requireView().findViewById(R.id.ll_play_buy)

val Fragment.ll_purchase: LinearLayout
    get() = requireView().findViewById(R.id.ll_purchase)

val Fragment.btn_purchase: Button
    get() = requireView().findViewById(R.id.btn_purchase)

val Fragment.ll_no_content: LinearLayout
    get() = requireView().findViewById(R.id.ll_no_content)

val Fragment.ll_no_connection: LinearLayout
    get() = requireView().findViewById(R.id.ll_no_connection)

val Fragment.tv_no_connection_msg: TextView
    get() = requireView().findViewById(R.id.tv_no_connection_msg)
