/*
 * Handles a failed video data request: it does nothing once the view is detached, otherwise
 * dismisses the dialog and either shows the server message or passes the error to the presenter's
 * generic handler with a retry bundle.
 */
package app.video.player

import android.os.Bundle
import app.video.player.VideoDataPresenterImpl.Companion.API_GET_VIDEO_DATA
import app.video.player.VideoDataPresenterImpl.Companion.PARAM_VIDEO_KEY
import co.valmera.app.data.network.retrofit.RetrofitException
import io.reactivex.functions.Consumer

class VideoDataErrorConsumer(private val presenter: VideoDataPresenterImpl<*>,
                             private val videoKey: String) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        if (!presenter.isViewAttached) {
            return
        }

        presenter.mvpView.dismissDialog()
        val retrofitException = throwable as RetrofitException
        // Code 406 shows the server's text directly, while any other code also hides loading and
        // goes through handleApiError.
        if (retrofitException.errorCode == 406) {
            presenter.mvpView.showErrorMessage(retrofitException.errorMessage)
        } else {
            presenter.mvpView.hideLoading()
            val bundle = Bundle()
            // Storing the key under PARAM_VIDEO_KEY lets onRetry with tag API_GET_VIDEO_DATA fetch
            // the same video again.
            bundle.putString(PARAM_VIDEO_KEY, videoKey)
            presenter.handleApiError(retrofitException, bundle, API_GET_VIDEO_DATA)
        }
    }
}
