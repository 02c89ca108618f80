/*
 * Reloads the first page of the current tab for each search string, and the presenter then leaves
 * out sort, filters and categories.
 */
package app.course.list

import io.reactivex.functions.Consumer

class SearchQueryConsumer : Consumer<String> {

    private val fragment: CoursesFragment

    constructor(fragment: CoursesFragment) : super() {
        this.fragment = fragment
    }

    override fun accept(query: String) {
        fragment.presenter.getOnlineCourses(true, fragment.tab?.tabCategory, query)
    }
}
