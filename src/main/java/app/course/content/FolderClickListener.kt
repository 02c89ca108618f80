/*
 * Click handler for a folder row that reads the row's item from the adapter's list and hands it to
 * onReAttemptClicked.
 */
package app.course.content

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.data.model.videostore.content.ContentBaseModel

class FolderClickListener(private val viewHolder: ContentAdapter.FolderViewHolder): View.OnClickListener {
    override fun onClick(view: View?) {
        // NO_POSITION means the holder is not tied to any list row, so the click is dropped.
        if (viewHolder.adapterPosition == RecyclerView.NO_POSITION) {
            return
        }

        viewHolder.adapter.contentListener.onReAttemptClicked(viewHolder.adapter.contentList!![viewHolder.adapterPosition] as ContentBaseModel)
    }
}
