/*
 * Handles a failed student-list request: if the view is still attached, it dismisses the progress
 * dialog and passes the error to the presenter's API error handling as a RetrofitException.
 */
package app.tutor.createtest.di

import co.valmera.app.data.network.retrofit.RetrofitException
import io.reactivex.functions.Consumer

class StudentListErrorConsumer(
    private val assignTestStudentsPresenter: AssignTestStudentsPresenter<*>
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        if (!assignTestStudentsPresenter.isViewAttached())
            return
        assignTestStudentsPresenter.mvpView.dismissDialog()
        assignTestStudentsPresenter.handleApiError(
            (throwable as RetrofitException),
            null,
            "API_GET_ONLINE_COURSES"
        )
    }
}
