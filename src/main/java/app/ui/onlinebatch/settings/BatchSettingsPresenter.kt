/*
 * Contract for the batch settings presenter, whose only action is deleting a batch by its code.
 */
package app.ui.onlinebatch.settings

import app.home.ui.BaseView
import app.home.ui.MvpView

interface BatchSettingsPresenter<V : BaseView> : MvpView<V> {
    fun deleteBatch(batchCode: String)
}
