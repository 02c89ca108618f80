/*
 * Presenter side of the course list: a paged course request, plus the loading, more-pages and
 * total-count state that scroll handling checks before asking for another page.
 */
package app.course.list

import app.home.ui.BaseView
import app.home.ui.MvpView

interface CourseListContract<V : BaseView> : MvpView<V> {

    fun getOnlineCourses(reset: Boolean, tabCategory: String?, searchText: String? = null, sortId: Int? = null, filterList: HashSet<Int> = HashSet(), categoryList: HashSet<Int> = HashSet())

        fun hasMore(): Boolean

        fun isLoading(): Boolean

        fun setLoading(loading: Boolean)

        /**
         * How many courses the server holds for the last query.
         */
        fun totalCount(): Int
}
