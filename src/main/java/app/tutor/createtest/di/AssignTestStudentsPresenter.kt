/*
 * Fetches students for a batch code and optional search text, running the request on the IO
 * scheduler and delivering it on the UI scheduler. Results and errors go to two consumer classes
 * that call back into this presenter's view.
 */
package app.tutor.createtest.di

import app.constants.rx.SchedulerProvider
import app.data.DataManager
import app.tutor.testtype.assign.inject.AssignTestStudentsContract
import app.tutor.testtype.assign.inject.AssignTestStudentsView
import co.valmera.app.ui.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class AssignTestStudentsPresenter<V : AssignTestStudentsView> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), AssignTestStudentsContract<V> {

    /**
     * The progress dialog shown here is dismissed by whichever consumer runs, but only if the view
     * is still attached by then.
     */
    override fun loadStudents(batchCode: String?, searchText: String?) {
        mvpView.showProgressDialog()
        compositeDisposable.add(
            dataManager.getStudents(dataManager.accessToken, batchCode, 1, null, null, null, searchText)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(StudentListSuccessConsumer(this), StudentListErrorConsumer(this))
        )
    }

    companion object {

    }
}
