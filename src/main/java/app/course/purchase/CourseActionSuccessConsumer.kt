/*
 * On a successful course action, it dismisses the dialog and shows purchase success, but only
 * while the presenter's view is attached; the response body is not read.
 */
package app.course.purchase

import co.valmera.app.data.model.base.BaseResponseModel
import io.reactivex.functions.Consumer

class CourseActionSuccessConsumer(private val presenter: CourseDetailPresenter<*>) : Consumer<BaseResponseModel> {
    override fun accept(baseResponseModel: BaseResponseModel) {
        if (!presenter.isViewAttached) {
            return
        }
        (presenter.view as CourseDetailView).dismissDialog()
        (presenter.view as CourseDetailView).showPurchaseSuccess()
    }
}
