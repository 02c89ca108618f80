/*
 * Dagger members injector for AllBatchesActivity that assigns the activity's presenter field from
 * the given provider.
 */
package app.tutor.batches.allbatches;

import co.valmera.app.ui.tutor.home.batcheslist.allbatches.AllBatchesActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllBatchesActivityMembersInjector implements MembersInjector<AllBatchesActivity> {

    public final Provider<AllBatchesPresenter<AllBatchesView>> presenterProvider;

    public AllBatchesActivityMembersInjector(Provider<AllBatchesPresenter<AllBatchesView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AllBatchesActivity> create(Provider<AllBatchesPresenter<AllBatchesView>> presenterProvider) {
        return new AllBatchesActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AllBatchesActivity instance) {
        if (instance == null) {
            // Rejects a null activity immediately with a descriptive NullPointerException.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // A presenter is requested from the provider on each injection, so repeated injections may
        // or may not get the same instance, depending on the provider's scope.
        instance.presenter = presenterProvider.get();
    }
}
