/*
 * Injects the home activity's presenter field for Dagger: each injectMembers call asks the
 * provider for a value and assigns it to the activity's presenter. The provider comes from the
 * constructor or from create. A null activity raises NullPointerException instead.
 */
package app.home.presenter;

import co.valmera.app.ui.tutor.home.HomeActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivityMembersInjector implements MembersInjector<HomeActivity> {
  public final Provider<HomePresenter<HomeView>> presenterProvider;

  public HomeActivityMembersInjector(Provider<HomePresenter<HomeView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<HomePresenter<HomeView>> presenterProvider) {
    return new HomeActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
