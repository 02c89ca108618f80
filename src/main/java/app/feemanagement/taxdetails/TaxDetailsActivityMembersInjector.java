/*
 * Assigns a presenter to a TaxDetailsActivity's presenter field, implementing Dagger's
 * MembersInjector for that activity. The Provider is kept from construction, directly or through
 * create, and each injectMembers call assigns its get() result.
 */
package app.feemanagement.taxdetails;

import co.valmera.app.ui.tutor.feemanagement.settings.taxdetails.TaxDetailsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaxDetailsActivityMembersInjector implements MembersInjector<TaxDetailsActivity> {
  public final Provider<TaxDetailsPresenter<TaxDetailsView>> presenterProvider;

  public TaxDetailsActivityMembersInjector(
      Provider<TaxDetailsPresenter<TaxDetailsView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TaxDetailsActivity> create(
      Provider<TaxDetailsPresenter<TaxDetailsView>> presenterProvider) {
    return new TaxDetailsActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TaxDetailsActivity instance) {
    // A null activity throws before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
