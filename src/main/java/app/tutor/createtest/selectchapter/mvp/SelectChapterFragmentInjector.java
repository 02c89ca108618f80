/*
 * Acts as Dagger's MembersInjector for SelectChapterFragment, setting its presenter field from a
 * Provider. create only wraps the provider, and each injectMembers call asks it again, so whether
 * fragments share a presenter depends on that provider's scope.
 */
package app.tutor.createtest.selectchapter.mvp;

import co.valmera.app.ui.tutor.createtest.selectchapter.SelectChapterFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectChapterFragmentInjector implements MembersInjector<SelectChapterFragment> {
  public final Provider<SelectChapterMvpPresenter<SelectChapterView>> presenterProvider;

  public SelectChapterFragmentInjector(
      Provider<SelectChapterMvpPresenter<SelectChapterView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectChapterFragment> create(
      Provider<SelectChapterMvpPresenter<SelectChapterView>> presenterProvider) {
    return new SelectChapterFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectChapterFragment instance) {
    // A null target fails before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
