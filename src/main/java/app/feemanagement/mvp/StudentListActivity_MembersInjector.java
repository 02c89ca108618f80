/*
 * Dagger members injector that sets a StudentListActivity's presenter field from the provider it
 * was created with.
 */
package app.feemanagement.mvp;

import co.valmera.app.ui.tutor.feemanagement.feerecord.studentlist.StudentListActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentListActivity_MembersInjector implements MembersInjector<StudentListActivity> {
  public final Provider<StudentListMvpPresenter<StudentListMvpView>> provider;

  public StudentListActivity_MembersInjector(
      Provider<StudentListMvpPresenter<StudentListMvpView>> provider) {
    this.provider = provider;
  }

  public static MembersInjector<StudentListActivity> create(
      Provider<StudentListMvpPresenter<StudentListMvpView>> provider) {
    return new StudentListActivity_MembersInjector(provider);
  }

  @Override
  public void injectMembers(StudentListActivity instance) {
    // A null target fails at once, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again, so whether activities share one presenter depends on how
    // the provider is scoped.
    instance.presenter = provider.get();
  }
}
