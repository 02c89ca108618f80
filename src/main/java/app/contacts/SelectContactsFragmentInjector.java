/*
 * Dagger members injector for SelectContactsFragment: create wraps a provider, and injectMembers
 * sets the fragment's presenter field from that provider. It has to run before the fragment reads
 * presenter.
 */
package app.contacts;

import co.valmera.app.ui.common.selectcontacts.SelectContactsFragment;

import app.home.ui.BaseView;
import app.home.ui.MvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectContactsFragmentInjector implements
    MembersInjector<SelectContactsFragment> {
  public final Provider<MvpView<BaseView>> provider;

  public SelectContactsFragmentInjector(Provider<MvpView<BaseView>> provider) {
    this.provider = provider;
  }

  public static MembersInjector<SelectContactsFragment> create(
      Provider<MvpView<BaseView>> provider) {
    return new SelectContactsFragmentInjector(provider);
  }

  @Override
  public void injectMembers(SelectContactsFragment instance) {
    // A null fragment fails at once with a descriptive message instead of at the field write
    // below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = provider.get();
  }
}
