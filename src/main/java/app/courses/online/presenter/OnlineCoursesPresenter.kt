/*
 * Starts the course-update requests of the online courses screen. Each call first shows a progress
 * dialog if a view is attached. It then runs the request on the io scheduler and delivers the
 * result on the ui scheduler to a success and an error consumer.
 */
package app.courses.online.presenter

import app.constants.rx.SchedulerProvider
import app.data.DataManager
import co.valmera.app.ui.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class OnlineCoursesPresenter<V : OnlineCoursesView> @Inject constructor(dataManager: DataManager,
                                                                        schedulerProvider: SchedulerProvider,
                                                                        compositeDisposable: CompositeDisposable) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), CourseUpdatesPresenter<V> {

    override fun loadCourseUpdates(courseId: Int) {
        if (isViewAttached) {
            view.showProgressDialog()
        }

        // The subscription is kept in compositeDisposable. Both consumers of this call dismiss the
        // progress dialog shown above, whether the request succeeds or fails.
        compositeDisposable.add(dataManager.getCourseUpdates(dataManager.accessToken, courseId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(GetCourseUpdatesConsumer(this), GetCourseUpdatesErrorConsumer(this)))
    }

    override fun acceptUpdates(courseId: Int) {
        if (isViewAttached) {
            view.showProgressDialog()
        }

        compositeDisposable.add(dataManager.acceptCourseUpdates(dataManager.accessToken, courseId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(AcceptUpdatesSuccessConsumer(this), CourseUpdatesErrorConsumer(this)))
    }
}
