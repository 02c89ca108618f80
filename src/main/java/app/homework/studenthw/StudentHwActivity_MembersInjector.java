/*
 * Dagger MembersInjector for StudentHwActivity that sets the activity's presenter field from a
 * provider each time injectMembers runs. The static create method returns a new injector around
 * the given provider. Until injection has run, the activity's presenter field is not set by this
 * class.
 */
package app.homework.studenthw;

import co.valmera.app.ui.tutor.batchdetails.homework.studenthw.StudentHwActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentHwActivity_MembersInjector implements MembersInjector<StudentHwActivity> {
  public final Provider<StudentHwPresenter<StudentHwView>> presenterProvider;

  public StudentHwActivity_MembersInjector(
      Provider<StudentHwPresenter<StudentHwView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StudentHwActivity> create(
      Provider<StudentHwPresenter<StudentHwView>> presenterProvider) {
    return new StudentHwActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StudentHwActivity instance) {
    // A null activity fails at once with a NullPointerException instead of on the field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
