/*
 * Click handler for a test row that reads the row's item from the adapter's list and passes it to
 * onContentSelected with true.
 */
package app.course.content

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.data.model.videostore.content.ContentBaseModel

class TestAlternateClickListener(private val viewHolder: ContentAdapter.TestViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        // NO_POSITION means the holder is not tied to any list row, so the click is dropped.
        if (viewHolder.adapterPosition == RecyclerView.NO_POSITION) {
            return
        }

        viewHolder.adapter.contentListener.onContentSelected(viewHolder.adapter.contentList!![viewHolder.adapterPosition] as ContentBaseModel, true)
    }
}
