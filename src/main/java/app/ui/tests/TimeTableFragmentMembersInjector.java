/*
 * Dagger members injector for the timetable fragment. It sets the fragment's presenter field from
 * the presenter provider; create wraps a provider in a new injector.
 */
package app.ui.tests;

import co.valmera.app.ui.tutor.home.timetable.list.TimeTableFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeTableFragmentMembersInjector implements MembersInjector<TimeTableFragment> {
  public final Provider<TimeTablePresenter<TestView>> presenterProvider;

  public TimeTableFragmentMembersInjector(Provider<TimeTablePresenter<TestView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TimeTableFragment> create(
      Provider<TimeTablePresenter<TestView>> presenterProvider) {
    return new TimeTableFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TimeTableFragment instance) {
    // A null fragment is refused with a NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
