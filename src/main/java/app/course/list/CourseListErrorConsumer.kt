package app.course.list

import co.valmera.app.data.network.retrofit.RetrofitException
import io.reactivex.functions.Consumer

/**
 * Shows a 406 message to the user and passes other errors to the shared handler with a retry tag.
 */
class CourseListErrorConsumer : Consumer<Throwable> {

    private val presenter: CourseListPresenter<*>

    constructor(presenter: CourseListPresenter<*>) : super() {
        this.presenter = presenter
    }

    override fun accept(error: Throwable) {
        // The request is over, so the next page may be asked for.
        presenter.setLoading(false)
        if (!presenter.isViewAttached()) {
            return
        }
        presenter.getView().dismissDialog()
        // Only a RetrofitException carries a code; any other error is reported as a general error.
        val throwable = error as? RetrofitException
        if (throwable != null && throwable.code == 406)
            presenter.getView().showError(throwable.errorMessage)
        else
            presenter.handleError(throwable, null, "API_GET_ONLINE_COURSES")
    }
}
