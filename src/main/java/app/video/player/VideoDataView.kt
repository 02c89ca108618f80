/*
 * View callbacks that the video presenter and its consumers call for loading, details and error
 * text.
 */
package app.video.player

import co.valmera.app.data.model.jwplayer.JWVideoData
import app.home.ui.BaseView

interface VideoDataView : BaseView {
    fun hideLoading()
    fun showVideoDetails(jwVideoDetails: JWVideoData.JWVideoDetails)
    fun showErrorMessage(errorMsg: String)
}
