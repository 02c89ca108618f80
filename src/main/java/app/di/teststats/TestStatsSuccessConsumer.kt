/*
 * Success path of the test stats request: if the view is still attached, it closes the progress
 * dialog and shows the StudentTestStats taken from the response model.
 */
package app.di.teststats

import co.valmera.app.data.model.tests.student.StudentTestStatsModel
import io.reactivex.functions.Consumer

class TestStatsSuccessConsumer(
    private val presenter: TestStatsPresenterBase<*>
) : Consumer<StudentTestStatsModel> {
    override fun accept(studentTestStatsModel: StudentTestStatsModel) {
        if (!presenter.isViewAttached) {
            return
        }
        presenter.view.dismissDialog()
        val stats = studentTestStatsModel.studentTestStats
        presenter.view.showTestStats(stats)
    }
}
