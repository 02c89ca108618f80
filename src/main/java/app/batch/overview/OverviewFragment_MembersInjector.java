/*
 * Dagger MembersInjector that fills an OverviewFragment's presenter field from the provider it was
 * built with. create is a static factory for the same object. Each injectMembers call asks the
 * provider again, so whether fragments share one presenter depends on the provider's scope.
 */
package app.batch.overview;

import co.valmera.app.ui.tutor.batchdetails.overview.OverviewFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OverviewFragment_MembersInjector implements MembersInjector<OverviewFragment> {
  public final Provider<BatchOverviewPresenter<BatchOverviewView>> presenterProvider;

  public OverviewFragment_MembersInjector(
      Provider<BatchOverviewPresenter<BatchOverviewView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OverviewFragment> create(
      Provider<BatchOverviewPresenter<BatchOverviewView>> presenterProvider) {
    return new OverviewFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OverviewFragment instance) {
    // A null fragment is rejected with an explicit message before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
