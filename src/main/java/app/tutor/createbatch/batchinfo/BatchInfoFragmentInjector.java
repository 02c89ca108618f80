/*
 * Dagger members injector that fills the batch-info fragment's presenter field, asking the
 * supplied provider for a value once per injectMembers call.
 */
package app.tutor.createbatch.batchinfo;

import co.valmera.app.ui.tutor.createbatch.batchinfo.BatchInfoFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BatchInfoFragmentInjector implements MembersInjector<BatchInfoFragment> {
    public final Provider<BatchInfoMvpPresenter<BatchInfoMvpView>> provider;


    public BatchInfoFragmentInjector(Provider<BatchInfoMvpPresenter<BatchInfoMvpView>> provider) {
        this.provider = provider;
    }

    /**
     * Static factory that wraps the provider in a new injector.
     */
    public static MembersInjector<BatchInfoFragment> create(Provider<BatchInfoMvpPresenter<BatchInfoMvpView>> provider) {
        return new BatchInfoFragmentInjector(provider);
    }

    @Override
    public void injectMembers(BatchInfoFragment instance) {
        // A null target is rejected with NullPointerException before the provider is consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter  = provider.get();
        }
    }
}
