/*
 * Sets the presenter field of a BatchesFragment by implementing Dagger's MembersInjector. The
 * static create method wraps the constructor, and injectMembers assigns the field from the held
 * provider.
 */
package app.student.home.batches;

import co.valmera.app.ui.student.home.batcheslist.BatchesFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BatchesFragment_MembersInjector implements MembersInjector<BatchesFragment> {
  public final Provider<BatchesPresenter<BatchesView>> presenterProvider;

  public BatchesFragment_MembersInjector(Provider<BatchesPresenter<BatchesView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BatchesFragment> create(Provider<BatchesPresenter<BatchesView>> presenterProvider) {
    return new BatchesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BatchesFragment instance) {
    if (instance == null) {
      // A null fragment is rejected before the provider is queried.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a value from the provider, so sharing depends on how that provider is
    // scoped.
    instance.presenter = presenterProvider.get();
  }
}
