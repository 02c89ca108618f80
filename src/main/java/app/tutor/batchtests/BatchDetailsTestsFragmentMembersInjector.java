/*
 * Fills in the fragment's presenter field during dependency injection. create wraps a provider in
 * a new injector, and injectMembers fetches a presenter from that provider each time it is called.
 * It needs an existing, non-null fragment, so it can only run after the fragment object has been
 * constructed.
 */
package app.tutor.batchtests;

import co.valmera.app.ui.tutor.batchdetails.tests.BatchDetailsTestsFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BatchDetailsTestsFragmentMembersInjector implements MembersInjector<BatchDetailsTestsFragment> {
    public final Provider<BatchTestsPresenter<BatchTestsView>> presenterProvider;

    public BatchDetailsTestsFragmentMembersInjector(Provider<BatchTestsPresenter<BatchTestsView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BatchDetailsTestsFragment> create(Provider<BatchTestsPresenter<BatchTestsView>> presenterProvider) {
        return new BatchDetailsTestsFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BatchDetailsTestsFragment instance) {
        // A null target fails at once with a NullPointerException instead of being skipped without
        // notice.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }
}
