/*
 * Success handler for the course purchase call: with a view attached, it closes the progress
 * dialog and then asks the view to refresh its content, without reading the response.
 */
package app.course.content

import co.valmera.app.data.model.base.BaseResponseModel
import io.reactivex.functions.Consumer

class PurchaseSuccessConsumer(private val presenter: CourseContentPresenter<*>) : Consumer<BaseResponseModel> {
    override fun accept(it: BaseResponseModel) {
        if (!presenter.isViewAttached()) {
            return
        }

        presenter.getMvpView().dismissDialog()
        presenter.getMvpView().refreshContent()
    }
}
