/*
 * Dagger members injector that fills the create-batch activity's presenter field, asking the
 * supplied provider for a value once per injectMembers call.
 */
package app.tutor.createbatch;

import co.valmera.app.ui.tutor.createbatch.CreateBatchActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateBatchActivityInjector implements MembersInjector<CreateBatchActivity> {
    public final Provider<CreateBatchMvpPresenter<CreateBatchMvpView>> provider;


    public CreateBatchActivityInjector(Provider<CreateBatchMvpPresenter<CreateBatchMvpView>> provider) {
        this.provider = provider;
    }

    /**
     * Static factory that wraps the provider in a new injector.
     */
    public static MembersInjector<CreateBatchActivity> create(Provider<CreateBatchMvpPresenter<CreateBatchMvpView>> provider) {
        return new CreateBatchActivityInjector(provider);
    }

    @Override
    public void injectMembers(CreateBatchActivity instance) {
        // A null target is rejected with NullPointerException before the provider is consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = provider.get();
        }
    }
}
