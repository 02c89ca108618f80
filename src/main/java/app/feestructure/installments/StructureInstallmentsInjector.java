/*
 * Dagger members injector that fills the presenter field of a StructureInstallmentsActivity from
 * the given provider.
 */
package app.feestructure.installments;

import co.valmera.app.ui.tutor.feemanagement.structure.installments.StructureInstallmentsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StructureInstallmentsInjector implements MembersInjector<StructureInstallmentsActivity> {
  public final Provider<StructureInstallmentsPresenter<StructureInstallmentsView>> provider;

  public StructureInstallmentsInjector(
      Provider<StructureInstallmentsPresenter<StructureInstallmentsView>> provider) {
    this.provider = provider;
  }

  public static MembersInjector<StructureInstallmentsActivity> create(
      Provider<StructureInstallmentsPresenter<StructureInstallmentsView>> provider) {
    // The static factory just wraps the provider; no presenter is obtained until injectMembers
    // runs.
    return new StructureInstallmentsInjector(provider);
  }

  @Override
  public void injectMembers(StructureInstallmentsActivity instance) {
    // A null activity throws NullPointerException before the provider is asked for a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = provider.get();
  }
}
