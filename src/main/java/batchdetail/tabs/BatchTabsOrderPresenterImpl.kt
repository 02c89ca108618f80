/*
 * Fetches the tab order of a course or of a batch and hands it to the view. Both public overloads
 * build the matching DataManager request with the access token and pass it to load. load shows the
 * progress dialog, runs the request on the io scheduler, delivers on the ui scheduler and keeps
 * the subscription in the composite disposable. The success and error consumers close that dialog
 * again, but only if a view is still attached.
 */
package batchdetail.tabs

import app.data.DataManager
import app.constants.rx.SchedulerProvider
import co.valmera.app.data.model.batch.settings.BatchTabsOrderSettings
import co.valmera.app.ui.base.BasePresenter
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class BatchTabsOrderPresenterImpl<V : BatchTabsOrderView> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), BatchTabsOrderPresenter<V> {


    override fun loadBatchTabsOrder(courseId: Int) = load(dataManager.getCourseTabOrder(dataManager.accessToken, courseId))

    override fun loadBatchTabsOrder(batchCode: String) = load(dataManager.getBatchTabs(dataManager.accessToken, batchCode))

    private fun load(tabs: Observable<BatchTabsOrderSettings>) {
        getMvpView().showProgressDialog()
        compositeDisposable.add(
            tabs
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    BatchTabsOrderSuccessConsumer(this),
                    BatchTabsOrderErrorConsumer(this)
                )
        )
    }
}
