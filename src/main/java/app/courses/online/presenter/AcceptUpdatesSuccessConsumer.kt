/*
 * After updates are accepted, closes the dialog and calls showEmptyState on the attached view;
 * nothing happens if no view is attached.
 */
package app.courses.online.presenter

import co.valmera.app.data.model.base.BaseResponseModel
import io.reactivex.functions.Consumer

class AcceptUpdatesSuccessConsumer(
    private val presenter: OnlineCoursesPresenter<*>
) : Consumer<BaseResponseModel> {
    override fun accept(baseResponseModel: BaseResponseModel) {
        if (!presenter.isViewAttached) return
        presenter.mvpView.dismissDialog()
        presenter.mvpView.showEmptyState()
    }

}
