/*
 * Fills the presenter field of an AttendanceActivity from a Provider. The activity gets its
 * presenter through Dagger's MembersInjector contract and does not build one itself.
 */
package app.attendance;

import co.valmera.app.ui.tutor.attendance.AttendanceActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttendanceActivityInjector implements MembersInjector<AttendanceActivity> {
  public final Provider<AttendancePresenter<AttendanceView>> presenterProvider;

  public AttendanceActivityInjector(
      Provider<AttendancePresenter<AttendanceView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AttendanceActivity> create(
      Provider<AttendancePresenter<AttendanceView>> presenterProvider) {
    return new AttendanceActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AttendanceActivity instance) {
    // A null target fails fast with a NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
