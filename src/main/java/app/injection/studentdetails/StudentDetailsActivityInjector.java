/*
 * Dagger members injector for the student details activity. The constructor or create stores a
 * presenter provider, and injectMembers rejects a null activity, then assigns provider.get() to
 * its presenter field.
 */
package app.injection.studentdetails;

import co.valmera.app.ui.tutor.studentDetails.StudentDetailsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentDetailsActivityInjector implements MembersInjector<StudentDetailsActivity> {
  public final Provider<StudentDetailsMvpPresenter<StudentDetailsMvpView>> presenterProvider;

  public StudentDetailsActivityInjector(
      Provider<StudentDetailsMvpPresenter<StudentDetailsMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StudentDetailsActivity> create(Provider<StudentDetailsMvpPresenter<StudentDetailsMvpView>> presenterProvider) {
    return new StudentDetailsActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StudentDetailsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The delete and status dialog listeners in this package call the presenter through this
    // field, so injection must run before either of them confirms.
    instance.presenter = presenterProvider.get();
  }
}
