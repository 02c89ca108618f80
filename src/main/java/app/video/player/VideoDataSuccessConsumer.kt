/*
 * Delivers fetched video data to the view: nothing happens if the view is detached, otherwise the
 * dialog is dismissed and the video details are shown.
 */
package app.video.player

import co.valmera.app.data.model.jwplayer.JWVideoData
import io.reactivex.functions.Consumer

class VideoDataSuccessConsumer(private val presenter: VideoDataPresenterImpl<*>) : Consumer<JWVideoData> {
    override fun accept(jwVideoData: JWVideoData) {
        if (!presenter.isViewAttached) {
            return
        }

        presenter.mvpView.dismissDialog()
        presenter.mvpView.showVideoDetails(jwVideoData.jwVideoDetails)
    }
}
