/*
 * Acts as Dagger's MembersInjector for CreateTestActivity, setting its presenter field from a
 * Provider of CreateTestMvpPresenter. create only wraps the provider, and each injection asks it
 * for a presenter again.
 */
package app.tutor.createtest.mvp;

import co.valmera.app.ui.tutor.createtest.CreateTestActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateTestActivityInjector implements MembersInjector<CreateTestActivity> {
  public final Provider<CreateTestMvpPresenter<CreateTestView>> presenterProvider;

  public CreateTestActivityInjector(
      Provider<CreateTestMvpPresenter<CreateTestView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CreateTestActivity> create(
      Provider<CreateTestMvpPresenter<CreateTestView>> presenterProvider) {
    return new CreateTestActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CreateTestActivity instance) {
    // A null activity fails before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
