/*
 * Delivers loaded tabs to the view, ignoring the result once the view has detached and hiding the
 * progress dialog first.
 */
package app.ui.common.videostore.tabs

import co.valmera.app.data.model.videostore.storetabs.TabsListModel

import io.reactivex.functions.Consumer

class TabsLoadSuccessConsumer(private val presenter: TabsPresenter<*>) : Consumer<TabsListModel> {

    override fun accept(tabsListModel: TabsListModel) {
        if (!presenter.isViewAttached)
            return
        presenter.mvpView.dismissDialog()
        presenter.mvpView.showTabs(tabsListModel.tabsData.tabs)
    }

}
