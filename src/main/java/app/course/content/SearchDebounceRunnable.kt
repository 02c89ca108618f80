/*
 * Main-thread half of the debounced search: it sets the query on the presenter, then calls
 * refreshContent with true.
 */
package app.course.content

class SearchDebounceRunnable(private val task: SearchDebounceTask): Runnable  {
    override fun run() {
        task.listener.fragment.getPresenter().searchContent(task.query)
        ContentFragment.refreshContent(task.listener.fragment, true)
    }
}
