/*
 * Pushes each search text it receives into the fragment's searchSubject when that subject is set;
 * the type argument is ignored.
 */
package app.course.list

import app.home.presenter.ResultCallback

class FilterChangeListener(private val fragment: CoursesFragment) : ResultCallback {
    override fun onResult(type: String, searchText: String) {
        fragment.searchSubject?.onNext(searchText)
    }
}
