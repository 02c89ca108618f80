/*
 * Finishes a successful purchase on the attached view. The progress dialog closes first, then the
 * purchase-complete state shows; nothing happens once detached.
 */
package app.courses.overview.ui

import co.valmera.app.data.model.base.BaseResponseModel
import io.reactivex.functions.Consumer

class CoursePurchaseSuccessConsumer constructor(private val view: CourseOverviewPresenter<*>) : Consumer<BaseResponseModel> {
    override fun accept(t: BaseResponseModel) {
        if (!view.isViewAttached) {
            return
        }

        (view.view as OverviewView).dismissDialog()
        (view.view as OverviewView).showPurchaseComplete()
    }
}
