/*
 * Fills AddResourceActivity's presenter field from a provider of
 * AddResourcePresenter<AddResourceView>; create only wraps that provider.
 */
package ui.resources.injection.addresource;

import co.valmera.app.ui.tutor.batchdetails.resources.addresource.AddResourceActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddResourceActivityMembersInjector implements
    MembersInjector<AddResourceActivity> {
  public final Provider<AddResourcePresenter<AddResourceView>>
      presenterProvider;

  public AddResourceActivityMembersInjector(
      Provider<AddResourcePresenter<AddResourceView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddResourceActivity> create(
      Provider<AddResourcePresenter<AddResourceView>> presenterProvider) {
    return new AddResourceActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddResourceActivity instance) {
    // A null activity is rejected with a NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, so whether two activities get the same presenter
    // depends on its scope.
    instance.presenter = presenterProvider.get();
  }
}
