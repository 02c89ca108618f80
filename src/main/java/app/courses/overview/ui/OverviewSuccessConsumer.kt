/*
 * After a successful overview fetch, closes the progress dialog and binds the response's overview
 * model to the view. It skips everything if the view has detached.
 */
package app.courses.overview.ui

import co.valmera.app.data.model.videostore.overview.GetOverviewModel
import io.reactivex.functions.Consumer

class OverviewSuccessConsumer(val presenter: CourseOverviewPresenter<*>) : Consumer<GetOverviewModel> {

    override fun accept(getOverviewModel: GetOverviewModel) {
        if (!presenter.isViewAttached) return
       presenter. mvpView.dismissDialog()
       presenter. mvpView.bindOverview(getOverviewModel.overviewModel)

    }
}
