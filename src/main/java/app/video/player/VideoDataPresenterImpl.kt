/*
 * Fetches video data by key. fetchVideoData shows a progress dialog, runs the request on the io
 * scheduler, observes it on the ui scheduler and sends the result to the success or error
 * consumer. onRetry fetches again with the key from the bundle that the error consumer built.
 */
package app.video.player

import android.os.Bundle
import app.data.DataManager
import app.constants.rx.SchedulerProvider
import co.valmera.app.ui.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class VideoDataPresenterImpl<V : VideoDataView> @Inject constructor(
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider,
        compositeDisposable: CompositeDisposable) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), VideoDataPresenter<V> {

    companion object {
        const val API_GET_VIDEO_DATA = "API_GET_VIDEO_DATA"
        const val PARAM_VIDEO_KEY = "PARAM_VIDEO_KEY"
    }

    override fun fetchVideoData(videoKey: String) {
        mvpView.showProgressDialog()
        // The subscription is added to compositeDisposable so it is disposed along with the
        // presenter's other subscriptions.
        compositeDisposable.add(dataManager.getJwVideoUrl(dataManager.accessToken, videoKey)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(VideoDataSuccessConsumer(this), VideoDataErrorConsumer(this, videoKey)))
    }

    override fun onRetry(bundle: Bundle?, tag: String?) {
        when (tag) {
            API_GET_VIDEO_DATA -> {
                // Tags other than API_GET_VIDEO_DATA fall through and do nothing.
                val videoKey = bundle!!.getString(PARAM_VIDEO_KEY)!!
                fetchVideoData(videoKey)
            }
        }
    }
}
