/*
 * Sets the presenter field of a ReferEarnActivity from a Provider each time injectMembers runs,
 * and rejects a null target with a NullPointerException. create only wraps the constructor so
 * callers receive the MembersInjector type.
 */
package app.ui.referearn;

import co.valmera.app.ui.tutor.referearn.ReferEarnActivity;

import app.home.ui.BaseView;
import app.home.ui.MvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReferEarnActivityMembersInjector implements MembersInjector<ReferEarnActivity> {
  public final Provider<MvpView<BaseView>> presenterProvider;

  public ReferEarnActivityMembersInjector(Provider<MvpView<BaseView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ReferEarnActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again, so whether activities share one presenter depends on the
    // provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ReferEarnActivity> create(
      Provider<MvpView<BaseView>> presenterProvider) {
    return new ReferEarnActivityMembersInjector(presenterProvider);
  }

}
