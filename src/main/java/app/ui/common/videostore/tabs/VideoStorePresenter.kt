/*
 * Presenter contract adding fetchTabs, which starts loading the store's tabs.
 */
package app.ui.common.videostore.tabs

import app.home.ui.BaseView
import app.home.ui.MvpView

interface VideoStorePresenter <V : BaseView>  : MvpView<V>{
    fun fetchTabs()
}
