/*
 * Supplies StudentTestPerformanceActivity with its presenter field from a Provider, following
 * Dagger's MembersInjector contract. The presenter type is the edit-test-marks presenter bound to
 * EditTestMarksView, so this student screen uses that presenter contract.
 */
package app.testperformance;

import co.valmera.app.ui.student.testdetails.StudentTestPerformanceActivity;

import app.tutor.testdetails.editmarks.EditTestMarksPresenter;
import app.tutor.testdetails.editmarks.EditTestMarksView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentTestPerformanceActivityInjector implements MembersInjector<StudentTestPerformanceActivity> {
  public final Provider<EditTestMarksPresenter<EditTestMarksView>> presenterProvider;

  public StudentTestPerformanceActivityInjector(
      Provider<EditTestMarksPresenter<EditTestMarksView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StudentTestPerformanceActivity> create(
      Provider<EditTestMarksPresenter<EditTestMarksView>> presenterProvider) {
    return new StudentTestPerformanceActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StudentTestPerformanceActivity instance) {
    // A null target raises a NullPointerException. Otherwise each injection asks the provider
    // once, so whether activities share a presenter depends on the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
