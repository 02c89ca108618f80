/*
 * Sets the presenter field of a StudentDashboardFragment by implementing Dagger's MembersInjector.
 * The static create method only wraps the constructor, and injectMembers does the field assignment
 * from the held provider.
 */
package app.student.dashboard;

import co.valmera.app.ui.student.dashboard.StudentDashboardFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardFragment_MembersInjector implements MembersInjector<StudentDashboardFragment> {
  public final Provider<DashboardPresenter<DashboardView>> presenterProvider;

  public DashboardFragment_MembersInjector(Provider<DashboardPresenter<DashboardView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StudentDashboardFragment> create(Provider<DashboardPresenter<DashboardView>> presenterProvider) {
    return new DashboardFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StudentDashboardFragment instance) {
    // A null target is rejected before the provider is queried, so the provider is never called
    // for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter comes from the provider on each call, so whether fragments share one presenter
    // depends on how that provider is scoped.
    instance.presenter = presenterProvider.get();
  }
}
