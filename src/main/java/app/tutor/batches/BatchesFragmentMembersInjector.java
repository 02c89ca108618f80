/*
 * Dagger members injector that sets BatchesFragment's presenter field from a provider each time
 * injectMembers is called.
 */
package app.tutor.batches;

import co.valmera.app.ui.tutor.home.batcheslist.BatchesFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BatchesFragmentMembersInjector implements MembersInjector<BatchesFragment> {

    public final Provider<BatchListPresenter<BatchListView>> presenterProvider;

    public BatchesFragmentMembersInjector(Provider<BatchListPresenter<BatchListView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BatchesFragment> create(Provider<BatchListPresenter<BatchListView>> presenterProvider) {
        return new BatchesFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BatchesFragment instance) {
        if (instance == null) {
            // A null fragment fails at once with an explicit message instead of failing on the
            // field write.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is queried on every call, so whether fragments share a presenter depends on
        // the provider's scope.
        instance.presenter = presenterProvider.get();
    }
}
