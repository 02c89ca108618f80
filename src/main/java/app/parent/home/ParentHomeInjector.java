/*
 * Assigns a HomePresenter, typed for HomeView, to the presenter field of a ParentHomeActivity.
 * Each injectMembers call takes one value from the stored provider, and create is a static form of
 * the constructor.
 */
package app.parent.home;

import co.valmera.app.ui.parent.home.ParentHomeActivity;

import app.home.presenter.HomePresenter;
import app.home.presenter.HomeView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParentHomeInjector implements MembersInjector<ParentHomeActivity> {
  public final Provider<HomePresenter<HomeView>> presenterProvider;

  public ParentHomeInjector(Provider<HomePresenter<HomeView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ParentHomeActivity> create(
      Provider<HomePresenter<HomeView>> presenterProvider) {
    return new ParentHomeInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ParentHomeActivity instance) {
    // A null activity fails fast with a NullPointerException, before the provider is asked for a
    // presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((ParentHomeActivity) instance).presenter = presenterProvider.get();
  }
}
