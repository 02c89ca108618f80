package batchdetail.tabs

import app.data.DataManager
import app.constants.rx.SchedulerProvider
import co.valmera.app.ui.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class BatchTabsOrderPresenterImpl<V : BatchTabsOrderView> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), BatchTabsOrderPresenter<V> {


    /**
     * Shows progress, then fetches on the io scheduler and delivers on the ui scheduler.
     */
    override fun loadBatchTabsOrder(courseId: Int) {
        getMvpView().showProgressDialog()
        // Adding to the composite lets the presenter dispose the request when the view goes away.
        compositeDisposable.add(
            dataManager.getCourseTabOrder(dataManager.accessToken, courseId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    BatchTabsOrderSuccessConsumer(this),
                    BatchTabsOrderErrorConsumer(this)
                )
        )
    }
}
