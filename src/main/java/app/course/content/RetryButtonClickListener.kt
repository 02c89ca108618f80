/*
 * Retry button handler that calls the fragment's purchaseCourse, as the reload handler does.
 */
package app.course.content

import android.view.View

class RetryButtonClickListener(private val fragment: ContentFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.purchaseCourse()
    }
}
