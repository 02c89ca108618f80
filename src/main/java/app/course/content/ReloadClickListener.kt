/*
 * Click handler that starts the course purchase again through the fragment.
 */
package app.course.content

import android.view.View

class ReloadClickListener(private val fragment: ContentFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.purchaseCourse()
    }

}
