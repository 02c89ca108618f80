/*
 * Assigns a presenter to a PaymentNotificationsActivity's presenter field, implementing Dagger's
 * MembersInjector for that activity. The Provider is kept from construction, whether built
 * directly or through create, and every injectMembers call assigns the result of its get() to the
 * activity.
 */
package app.feemanagement.notifications;

import co.valmera.app.ui.tutor.feemanagement.settings.notifications.PaymentNotificationsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentNotificationsActivityMembersInjector
    implements MembersInjector<PaymentNotificationsActivity> {
  public final Provider<PaymentNotificationsPresenter<PaymentNotificationsView>>
      presenterProvider;

  public PaymentNotificationsActivityMembersInjector(
      Provider<PaymentNotificationsPresenter<PaymentNotificationsView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PaymentNotificationsActivity> create(
      Provider<PaymentNotificationsPresenter<PaymentNotificationsView>> presenterProvider) {
    return new PaymentNotificationsActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PaymentNotificationsActivity instance) {
    // A null activity throws before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
