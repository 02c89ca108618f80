/*
 * Acts as Dagger's MembersInjector for SelectStudentsFragment, setting its presenter field from a
 * Provider. create only wraps the provider, and each injectMembers call asks it again, so whether
 * fragments share a presenter depends on that provider's scope.
 */
package app.tutor.batchstudents.mvp;

import co.valmera.app.ui.tutor.createbatch.selectstudents.SelectStudentsFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectStudentsFragmentInjector implements MembersInjector<SelectStudentsFragment> {
  public final Provider<StudentListMvpPresenter<SelectStudentsView>> presenterProvider;

  public SelectStudentsFragmentInjector(
      Provider<StudentListMvpPresenter<SelectStudentsView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectStudentsFragment> create(
      Provider<StudentListMvpPresenter<SelectStudentsView>> presenterProvider) {
    return new SelectStudentsFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectStudentsFragment instance) {
    // A null target fails before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
