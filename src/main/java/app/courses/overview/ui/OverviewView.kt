/*
 * Operations the course overview screen implements. bindOverview accepts a null model, and the
 * purchase success consumer calls showPurchaseComplete.
 */
package app.courses.overview.ui

import app.home.ui.BaseView
import co.valmera.app.data.model.videostore.overview.GetOverviewModel

interface OverviewView : BaseView {
    fun showPurchaseSuccess()
    fun bindOverview(overViewModel: GetOverviewModel.OverViewModel?)
    fun showCourseTitle(title: String)
    fun showPurchaseComplete()
}
