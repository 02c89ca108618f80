/*
 * Fills the presenter field of a CownerDetailsActivity from a provider, so the activity and its
 * click and dialog handlers share the presenter supplied by the injection graph. The static create
 * method is a shortcut for the constructor.
 */
package app.tutor.batchdetails.settings.coowner;

import co.valmera.app.ui.tutor.batchdetails.settings.coownerdetails.CownerDetailsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CownerDetailsActivityInjector implements MembersInjector<CownerDetailsActivity> {
  public final Provider<CownerDetailsMvpPresenter<CownerDetailsMvpView>> presenterProvider;

  public CownerDetailsActivityInjector(
      Provider<CownerDetailsMvpPresenter<CownerDetailsMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CownerDetailsActivity> create(
      Provider<CownerDetailsMvpPresenter<CownerDetailsMvpView>> presenterProvider) {
    return new CownerDetailsActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CownerDetailsActivity instance) {
    // A null activity fails here with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This must run before any handler calls activity.presenter, or those calls would find the
    // field unset.
    instance.presenter = presenterProvider.get();
  }
}
