/*
 * Dagger members injector that sets the presenter field of a FeeStructureActivity from a provider.
 */
package app.feestructure;

import co.valmera.app.ui.tutor.feemanagement.structure.FeeStructureActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeeStructureInjector implements MembersInjector<FeeStructureActivity> {
  public final Provider<BatchSelectionPresenter<BatchSelectionView>> provider;

  public FeeStructureInjector(Provider<BatchSelectionPresenter<BatchSelectionView>> provider) {
    this.provider = provider;
  }

  public static MembersInjector<FeeStructureActivity> create(
      Provider<BatchSelectionPresenter<BatchSelectionView>> provider) {
    return new FeeStructureInjector(provider);
  }

  @Override
  public void injectMembers(FeeStructureActivity instance) {
    // A null activity is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider once; whether that yields a shared or fresh presenter
    // depends on the provider's scope.
    instance.presenter = provider.get();
  }
}
