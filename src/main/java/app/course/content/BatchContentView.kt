/*
 * Callbacks the batch content screen implements: show one loaded content model, show an error
 * message, or reload.
 */
package app.course.content

import app.home.ui.BaseView
import co.valmera.app.data.model.videostore.content.GetBatchContentModel

interface BatchContentView: BaseView {

    fun showContent(content: GetBatchContentModel.BatchContentModel?)
    fun showError(message: String)
    fun refreshContent()
}
