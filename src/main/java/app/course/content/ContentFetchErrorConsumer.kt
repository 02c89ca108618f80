/*
 * Handles a failed content fetch started by CourseContentPresenter.loadBatchContent. It clears the
 * presenter's loading flag and dialog, then shows the server's message for HTTP 406. Any other
 * RetrofitException goes to handleApiError with a bundle tagged "API_GET_CONTENT", which
 * handleApiRequest can use to repeat the same request.
 */
package app.course.content

import android.os.Bundle
import co.valmera.app.data.network.retrofit.RetrofitException
import io.reactivex.functions.Consumer
import java.net.HttpURLConnection

class ContentFetchErrorConsumer constructor(
    private val presenter: CourseContentPresenter<*>
    , private val folderId: Int
    , private val courseId: Int?
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        if (!presenter.isViewAttached) return
        presenter.loading = false
        presenter.mvpView.dismissDialog()
        // Any throwable that is not a RetrofitException stops here after the dialog is dismissed.
        val retrofitException = throwable as? RetrofitException ?: return
        if (retrofitException.statusCode == HttpURLConnection.HTTP_NOT_ACCEPTABLE) presenter.mvpView.showError(
            retrofitException.errorMessage
        ) else {
            val bundle = Bundle()
            // The raw folderId, including -1, is stored so the repeated call maps it to null
            // again, exactly as the first call did.
            bundle.putInt("PARAM_FOLDER_ID", folderId)
            if (courseId != null) bundle.putInt("PARAM_COURSE_ID", courseId)
            presenter.handleApiError(
                retrofitException,
                bundle, "API_GET_CONTENT"
            )
        }
    }
}
