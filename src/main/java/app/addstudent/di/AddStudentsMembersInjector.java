/*
 * Dagger members injector that fills the presenter field of AddStudentsActivity from the supplied
 * provider, and rejects a null target before asking the provider for anything.
 */
package app.addstudent.di;

import co.valmera.app.ui.tutor.batchdetails.students.addstudent.AddStudentsActivity;

import app.tutor.students.mvp.StudentsMvpPresenter;
import app.tutor.students.mvp.StudentsMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddStudentsMembersInjector implements MembersInjector<AddStudentsActivity> {
  public final Provider<StudentsMvpPresenter<StudentsMvpView>> presenterProvider;

  public AddStudentsMembersInjector(Provider<StudentsMvpPresenter<StudentsMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddStudentsActivity> create(
      Provider<StudentsMvpPresenter<StudentsMvpView>> presenterProvider) {
    return new AddStudentsMembersInjector(presenterProvider);
  }

  /**
   * Each call asks the provider again, so whether instances are shared depends on the provider's
   * scope; a null activity throws NullPointerException before get() runs.
   */
  @Override
  public void injectMembers(AddStudentsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
