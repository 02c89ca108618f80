/*
 * Click handler for one content item, fixed at construction, that opens it through
 * ContentFragment.openVideoOf with the owning fragment.
 */
package app.course.content

import android.view.View
import co.valmera.app.data.model.videostore.content.ContentBaseModel

class ContentItemClickListener(private val fragment: ContentFragment, val content: ContentBaseModel) : View.OnClickListener {
    override fun onClick(view: View?) {
        ContentFragment.openVideoOf(fragment, content)
    }
}
