/*
 * Handles a page of courses when the view is still attached. It updates the presenter's paging
 * state and total, then closes the progress dialog and shows the page, replacing the list when
 * refresh is set.
 */
package app.course.list

import co.valmera.app.data.model.videostore.course.CourseListModel
import io.reactivex.functions.Consumer

class CourseListSuccessConsumer : Consumer<CourseListModel> {

    private val presenter: CourseListPresenter<*>
    private val refresh: Boolean

    constructor(presenter: CourseListPresenter<*>, refresh: Boolean) : super() {
        this.presenter = presenter
        this.refresh = refresh
    }

    override fun accept(courseListModel: CourseListModel) {
        if (!presenter.isViewAttached()) {
            return
        }
        // A short page means the end. With pageSize 10, a page of 7 sets hasMore to false and
        // leaves offset unchanged; a page of 10 moves offset from 0 to 10.
        if (courseListModel.courseList.courses.size < presenter.pageSize) presenter.setHasMore(false)
        else {
            presenter.setHasMore(true)
            presenter.offset += presenter.pageSize
        }
        presenter.total = courseListModel.courseList.totalCount
        presenter.getView().dismissDialog()
        presenter.getView().showCourses(refresh, courseListModel.courseList)
    }
}
