/*
 * Sets the presenter field of a StudentHomeActivity by implementing Dagger's MembersInjector. The
 * static create method only wraps the constructor, and injectMembers assigns the field from the
 * held provider.
 */
package app.student.home;

import co.valmera.app.ui.student.home.StudentHomeActivity;

import app.home.presenter.HomePresenter;
import app.home.presenter.HomeView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentHomeActivity_MembersInjector implements MembersInjector<StudentHomeActivity> {
  public final Provider<HomePresenter<HomeView>> presenterProvider;

  public StudentHomeActivity_MembersInjector(Provider<HomePresenter<HomeView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StudentHomeActivity> create(Provider<HomePresenter<HomeView>> presenterProvider) {
    return new StudentHomeActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StudentHomeActivity instance) {
    if (instance == null) {
      // A null activity is rejected with NullPointerException before the provider is touched.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The value comes from the provider on every call, so whether activities share a presenter
    // depends on how that provider is scoped.
    instance.presenter = presenterProvider.get();
  }
}
