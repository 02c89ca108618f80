/*
 * Injects the presenter into a CreditManagementActivity: create wraps a presenter provider, and
 * injectMembers rejects a null activity, then assigns one presenter from the provider to the
 * activity's presenter field.
 */
package credit.management.view;

import co.valmera.app.ui.common.creditmanagement.CreditManagementActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreditManagementActivity_MembersInjector implements MembersInjector<CreditManagementActivity> {
  public final Provider<CreditManagementMvpPresenter<CreditManagementMvpView>>
      presenterProvider;

  public CreditManagementActivity_MembersInjector(
      Provider<CreditManagementMvpPresenter<CreditManagementMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CreditManagementActivity> create(
      Provider<CreditManagementMvpPresenter<CreditManagementMvpView>> presenterProvider) {
    return new CreditManagementActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CreditManagementActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The scroll listener calls through this field, so injection must finish before any
    // scroll-driven paging.
    instance.presenter = presenterProvider.get();
  }
}
