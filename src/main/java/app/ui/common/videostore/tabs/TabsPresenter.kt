/*
 * Loads the store's tab list for a VideoStoreView. fetchTabs shows a progress dialog and requests
 * tabs with the stored access token on the io scheduler. The result reaches
 * TabsLoadSuccessConsumer or TabsLoadErrorConsumer on the ui scheduler, and onRetry reruns the
 * request only for the API_FETCH_TABS tag.
 */
package app.ui.common.videostore.tabs

import android.os.Bundle

import app.constants.rx.SchedulerProvider
import app.data.DataManager

import co.valmera.app.ui.base.BasePresenter

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class TabsPresenter<V : VideoStoreView> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
) :
    BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), VideoStorePresenter<V> {

    override fun onRetry(bundle: Bundle?, tag: String?) {
        if (API_FETCH_TABS == tag) {
            fetchTabs()
        }
    }

    override fun fetchTabs() {
        mvpView.showProgressDialog()
        // The subscription is kept in the compositeDisposable handed to BasePresenter.
        compositeDisposable.add(
            dataManager
                .getCourseTabs(dataManager.accessToken)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(TabsLoadSuccessConsumer(this), TabsLoadErrorConsumer(this))
        )
    }

    companion object {
        const val API_FETCH_TABS = "API_FETCH_TABS"
    }
}
