/*
 * Injects the presenter into a CreditInfoActivity: create wraps a presenter provider, and
 * injectMembers rejects a null activity, then assigns one presenter from that provider to the
 * activity's presenter field.
 */
package app.main.core.home.screens.credit.info;

import co.valmera.app.ui.common.creditmanagement.info.CreditInfoActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreditInfoActivity_MembersInjector implements MembersInjector<CreditInfoActivity> {
  public final Provider<CreditInfoMvpPresenter<CreditInfoMvpView>>
      presenterProvider;

  public CreditInfoActivity_MembersInjector(
      Provider<CreditInfoMvpPresenter<CreditInfoMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CreditInfoActivity> create(
      Provider<CreditInfoMvpPresenter<CreditInfoMvpView>> presenterProvider) {
    return new CreditInfoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CreditInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again, so whether activities share one presenter depends on the
    // provider passed in.
    instance.presenter = presenterProvider.get();
  }
}
