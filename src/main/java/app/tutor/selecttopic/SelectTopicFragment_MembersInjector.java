/*
 * Supplies a SelectTopicFragment with its presenter: the injector holds a Provider, and each
 * injectMembers call writes the provider's current value into the fragment's presenter field.
 */
package app.tutor.selecttopic;

import co.valmera.app.ui.tutor.createtest.selecttopic.SelectTopicFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectTopicFragment_MembersInjector implements MembersInjector<SelectTopicFragment> {
  public final Provider<SelectTopicMvpPresenter<SelectTopicMvpView>> presenterProvider;

  public SelectTopicFragment_MembersInjector(
      Provider<SelectTopicMvpPresenter<SelectTopicMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectTopicFragment> create(
      Provider<SelectTopicMvpPresenter<SelectTopicMvpView>> presenterProvider) {
    return new SelectTopicFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectTopicFragment instance) {
    // A null fragment is rejected with a NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every call, so whether repeated injections share one
    // presenter depends on the provider's scope.
    instance.presenter = presenterProvider.get();
  }
}
