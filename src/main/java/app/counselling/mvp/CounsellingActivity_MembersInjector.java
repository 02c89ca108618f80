/*
 * Sets the presenter field of a CounsellingActivity from the Provider given at construction, and
 * create is only a static shortcut to that constructor. injectMembers rejects a null activity
 * before touching it.
 */
package app.counselling.mvp;

import co.valmera.app.ui.common.counselling.CounsellingActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CounsellingActivity_MembersInjector  implements MembersInjector<CounsellingActivity> {
  public final Provider<CounsellingPresenterContract<CounsellingView>> presenterProvider;

  public CounsellingActivity_MembersInjector(
      Provider<CounsellingPresenterContract<CounsellingView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CounsellingActivity> create(
      Provider<CounsellingPresenterContract<CounsellingView>> presenterProvider) {
    return new CounsellingActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CounsellingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether the activity gets a fresh or shared presenter
    // depends on that provider.
    instance.presenter = presenterProvider.get();
  }

}
