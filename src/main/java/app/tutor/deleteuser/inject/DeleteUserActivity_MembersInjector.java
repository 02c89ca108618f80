/*
 * Fills the presenter field of a DeleteUserActivity from a Provider, under Dagger's
 * MembersInjector contract. create wraps one provider, and each injectMembers call asks that
 * provider for a value again.
 */
package app.tutor.deleteuser.inject;

import co.valmera.app.ui.tutor.deleteuser.DeleteUserActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteUserActivity_MembersInjector implements MembersInjector<DeleteUserActivity> {
  public final Provider<DeleteUserMvpPresenter<DeleteUserMvpView>> presenterProvider;

  public DeleteUserActivity_MembersInjector(
      Provider<DeleteUserMvpPresenter<DeleteUserMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DeleteUserActivity> create(
      Provider<DeleteUserMvpPresenter<DeleteUserMvpView>> presenterProvider) {
    return new DeleteUserActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DeleteUserActivity instance) {
    // A null target is rejected with a NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
