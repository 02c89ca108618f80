/*
 * Dagger members injector for the dashboard fragment. Each time injectMembers runs, it fills the
 * fragment's presenter field with an instance from the presenter provider; create wraps a provider
 * in a new injector.
 */
package tutor.dashboard.mvp;

import co.valmera.app.ui.tutor.home.dashboard.DashboardFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardFragmentMembersInjector implements MembersInjector<DashboardFragment> {
  public final Provider<DashboardMvpPresenter<DashboardMvpView>> presenterProvider;

  public DashboardFragmentMembersInjector(
      Provider<DashboardMvpPresenter<DashboardMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DashboardFragment> create(
      Provider<DashboardMvpPresenter<DashboardMvpView>> presenterProvider) {
    return new DashboardFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DashboardFragment instance) {
    // A null fragment is refused with a NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
