/*
 * View contract that receives loaded test stats to display.
 */
package app.di.teststats

import app.home.ui.BaseView
import co.valmera.app.data.model.tests.student.StudentTestStats

interface TestStatsView : BaseView {
    fun showTestStats(stats: StudentTestStats)
}
