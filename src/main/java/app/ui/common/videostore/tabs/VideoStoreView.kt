/*
 * View contract the tabs consumers call, either with a no-connection message or with the tab list
 * to show.
 */
package app.ui.common.videostore.tabs

import co.valmera.app.data.model.videostore.storetabs.TabModel

import app.home.ui.BaseView

interface VideoStoreView : BaseView{
    fun showNoConnection(message: String)
    fun showTabs(tabs: ArrayList<TabModel>?)
}
