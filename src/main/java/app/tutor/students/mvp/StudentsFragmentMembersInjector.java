/*
 * Dagger members injector that sets a StudentsFragment's presenter field from the supplied
 * provider, with create as its factory method. injectMembers throws NullPointerException for a
 * null fragment before calling the provider. Each injection takes whatever provider.get() returns,
 * so any scoping depends on the provider.
 */
package app.tutor.students.mvp;

import co.valmera.app.ui.tutor.batchdetails.students.StudentsFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentsFragmentMembersInjector implements MembersInjector<StudentsFragment> {
  public final Provider<StudentsMvpPresenter<StudentsMvpView>> provider;

  public StudentsFragmentMembersInjector(
      Provider<StudentsMvpPresenter<StudentsMvpView>> provider) {
    this.provider = provider;
  }

  public static MembersInjector<StudentsFragment> create(
      Provider<StudentsMvpPresenter<StudentsMvpView>> provider) {
    return new StudentsFragmentMembersInjector(provider);
  }

  @Override
  public void injectMembers(StudentsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = provider.get();
  }
}
