/*
 * Injects a SearchStudentPresenter typed for SearchStudentView into a SearchStudentActivity's
 * presenter field. Each injectMembers call takes one value from the provider, and create just
 * returns a new instance.
 */
package app.parent.linkstudent;

import co.valmera.app.ui.parent.linkstudent.SearchStudentActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchStudentInjector implements MembersInjector<SearchStudentActivity> {
  public final Provider<SearchStudentPresenter<SearchStudentView>> presenterProvider;

  public SearchStudentInjector(Provider<SearchStudentPresenter<SearchStudentView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchStudentActivity> create(
      Provider<SearchStudentPresenter<SearchStudentView>> presenterProvider) {
    return new SearchStudentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchStudentActivity instance) {
    // A null target throws NullPointerException, so no presenter is drawn from the provider for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((SearchStudentActivity) instance).presenter = presenterProvider.get();
  }
}
