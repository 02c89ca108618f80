/*
 * Loads a student's test stats on the io scheduler and delivers them on the ui scheduler, with a
 * progress dialog shown in the meantime. A result goes to TestStatsSuccessConsumer and a failure
 * to TestStatsErrorConsumer. The error consumer's Bundle and its API_TEST_STATS tag are what let
 * onRetry repeat the call with the same course, batch test and content ids.
 */
package app.di.teststats

import android.os.Bundle
import app.data.DataManager
import app.constants.rx.SchedulerProvider
import co.valmera.app.ui.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class TestStatsPresenterBase<V : TestStatsView> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), TestStatsPresenterHost<V> {

    override fun loadTestStats(courseId: Int, batchTestId: String, contentId: Int) {
        view.showProgressDialog()
        // compositeDisposable holds the subscription, so it can be disposed together with the
        // presenter's other work.
        compositeDisposable.add(
            dataManager.getCourseTestStats(dataManager.accessToken, courseId, batchTestId, contentId, null).subscribeOn(
                schedulerProvider.io()
            ).observeOn(schedulerProvider.ui()).subscribe(
                TestStatsSuccessConsumer(this),
                TestStatsErrorConsumer(this, courseId, contentId, batchTestId)
            )
        )
    }

    // Repeats the failed request, using the arguments saved in the bundle
    override fun onRetry(someObj: Bundle?, retryType: String?) {
        // Only the API_TEST_STATS tag is handled and any other retry type does nothing; for that
        // tag the bundle must be non-null and must hold a batch test id.
        when (retryType) {
            "API_TEST_STATS" -> loadTestStats(
                someObj!!.getInt("PARAM_COURSE_ID"),
                someObj.getString("PARAM_BATCH_TEST_ID")!!,
                someObj.getInt("PARAM_CONTENT_ID")
            )
        }
    }

    companion object
}
