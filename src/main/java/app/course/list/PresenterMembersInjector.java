/*
 * Sets the presenter field of a CoursesFragment from a provider, taking a new value from the
 * provider on each injectMembers call. The create method and the constructor both just store that
 * provider.
 */
package app.course.list;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PresenterMembersInjector implements MembersInjector<CoursesFragment> {
  public final Provider<CourseListContract<CourseListView>> presenterProvider;

  public PresenterMembersInjector(Provider<CourseListContract<CourseListView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CoursesFragment> create(
      Provider<CourseListContract<CourseListView>> presenterProvider) {
    return new PresenterMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CoursesFragment instance) {
    // A null target is rejected with a NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((CoursesFragment) instance).presenter = presenterProvider.get();
  }
}
