package app.course.content

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import java.util.Timer

// The names that the content tab's listeners use for the fragment's and the rows' parts (what the
// Kotlin compiler's synthetic accessors were called in the first commit's build).

/** The adapter that bound this row. */
val RecyclerView.ViewHolder.adapter: ContentAdapter
    get() = bindingAdapter as ContentAdapter

/**
 * Looks the view up on every call; nothing is cached. The result is null while the fragment has no
 * view.
 */
fun Fragment.findCachedViewById(id: Int): View? = view?.findViewById(id)

fun ContentFragment.getPresenter(): BatchContentPresenter<BatchContentView> = presenter

fun ContentFragment.getHandler() = handler

fun ContentFragment.purchaseCourse() = startPurchase()

/**
 * Forwards to the fragment's openVideo. The companion receiver only scopes the name; the fragment
 * is passed explicitly.
 */
fun ContentFragment.Companion.openVideoOf(fragment: ContentFragment, content: co.valmera.app.data.model.videostore.content.ContentBaseModel) = fragment.openVideo(content)

/** true reloads from the first page, false fetches the next one. */
fun ContentFragment.Companion.refreshContent(fragment: ContentFragment, clear: Boolean) = fragment.loadContent(clear)

/**
 * Null while the fragment holds no timer.
 */
fun ContentFragment.Companion.getTimer(fragment: ContentFragment): Timer? = fragment.timer

/**
 * Only swaps the reference. Cancelling a timer that is already running is left to the caller.
 */
fun ContentFragment.Companion.setTimer(fragment: ContentFragment, timer: Timer?) {
    fragment.timer = timer
}
