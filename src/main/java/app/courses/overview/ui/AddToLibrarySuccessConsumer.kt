/*
 * After a successful add-to-library response, closes the progress dialog and shows the success
 * screen. It does nothing if the view has already detached.
 */
package app.courses.overview.ui

import co.valmera.app.data.model.base.BaseResponseModel
import io.reactivex.functions.Consumer

class AddToLibrarySuccessConsumer(val presenter: CourseOverviewPresenter<*>) : Consumer<BaseResponseModel> {

    override fun accept(baseResponseModel: BaseResponseModel) {
        if (!presenter.isViewAttached) return
       presenter. mvpView.dismissDialog()
       presenter.mvpView.showPurchaseSuccess()
    }
}
