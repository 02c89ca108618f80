/*
 * Retry click handler that likewise just calls the fragment's purchaseCourse.
 */
package app.course.content

import android.view.View

class RetryClickListener(private val fragment: ContentFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.purchaseCourse()
    }
}
