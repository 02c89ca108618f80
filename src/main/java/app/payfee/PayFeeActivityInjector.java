/*
 * Sets PayFeeActivity's presenter field from the supplied Provider, following Dagger's
 * MembersInjector contract. create() only wraps the provider, which is first queried during
 * injection.
 */
package app.payfee;

import co.valmera.app.ui.student.payfee.PayFeeActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayFeeActivityInjector implements MembersInjector<PayFeeActivity> {
  public final Provider<PayFeePresenter<PayFeeView>> presenterProvider;

  public PayFeeActivityInjector(Provider<PayFeePresenter<PayFeeView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PayFeeActivity> create(
      Provider<PayFeePresenter<PayFeeView>> presenterProvider) {
    return new PayFeeActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PayFeeActivity instance) {
    // A null activity is rejected with a NullPointerException before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
