/*
 * Dagger member injector for UpdateBatchActivity: create wraps a presenter provider, and
 * injectMembers fills the activity's presenter field. It rejects a null activity with a
 * NullPointerException, so it must run before the activity reads its presenter.
 */
package app.ui.batchupdate.di;

import co.valmera.app.ui.tutor.createbatch.batchupdate.UpdateBatchActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateBatchActivityInjector implements MembersInjector<UpdateBatchActivity> {
    public final Provider<UpdateBatchMvpPresenter<UpdateBatchMvpView>> presenterProvider;

    public UpdateBatchActivityInjector(Provider<UpdateBatchMvpPresenter<UpdateBatchMvpView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<UpdateBatchActivity> create(Provider<UpdateBatchMvpPresenter<UpdateBatchMvpView>> presenterProvider) {
        return new UpdateBatchActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(UpdateBatchActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each injection calls get on the provider, so the provider's scope decides whether
            // the instance is new.
            instance.presenter = presenterProvider.get();
        }
    }
}
