/*
 * Declares the presenter contract for fetching video data by key.
 */
package app.video.player

import app.home.ui.BaseView
import app.home.ui.MvpView

interface VideoDataPresenter<V : BaseView> : MvpView<V> {
    fun fetchVideoData(videoKey: String)
}
