/*
 * View callbacks for batch settings. showError is also called with null by the success consumer.
 */
package app.ui.onlinebatch.settings

import app.home.ui.BaseView

interface BatchSettingsView : BaseView {
    fun showError(error: String?)
}
