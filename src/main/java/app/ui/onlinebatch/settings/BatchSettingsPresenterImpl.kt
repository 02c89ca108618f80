/*
 * Deletes an online batch. deleteBatch shows a progress dialog and calls DataManager on the io
 * scheduler. It then hands the response, on the ui scheduler, to DeleteBatchSuccessConsumer or
 * DeleteBatchErrorConsumer, and each of these closes the dialog when the view is attached.
 */
package app.ui.onlinebatch.settings

import app.constants.rx.SchedulerProvider
import app.data.DataManager
import co.valmera.app.ui.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class BatchSettingsPresenterImpl<V : BatchSettingsView> @Inject constructor(dataManager: DataManager,
                                                                            schedulerProvider: SchedulerProvider,
                                                                            compositeDisposable: CompositeDisposable)
    : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), BatchSettingsPresenter<V> {

    override fun deleteBatch(batchCode: String) {
        view.showProgressDialog()
        // Keeping the subscription in compositeDisposable lets it be disposed with the presenter.
        compositeDisposable.add(dataManager.deleteBatch(dataManager.accessToken, batchCode)
                .subscribeOn(schedulerProvider.ioThread())
                .observeOn(schedulerProvider.uiThread())
                .subscribe(DeleteBatchSuccessConsumer<Any>(this), DeleteBatchErrorConsumer<Any>(this)))
    }

}
