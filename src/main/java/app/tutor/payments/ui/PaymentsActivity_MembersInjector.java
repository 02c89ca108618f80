/*
 * Dagger members injector that sets PaymentsActivity's presenter from a provider of the
 * caretaker-tutors presenter. create wraps the provider, and injectMembers assigns it, throwing
 * NullPointerException for a null activity.
 */
package app.tutor.payments.ui;

import co.valmera.app.ui.tutor.feemanagement.PaymentsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentsActivity_MembersInjector implements MembersInjector<PaymentsActivity> {
  public final Provider<CaretakerTutorsMvpPresenter<CaretakerTutorsMvpView>> presenterProvider;

  public PaymentsActivity_MembersInjector(
      Provider<CaretakerTutorsMvpPresenter<CaretakerTutorsMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PaymentsActivity> create(
      Provider<CaretakerTutorsMvpPresenter<CaretakerTutorsMvpView>> presenterProvider) {
    return new PaymentsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PaymentsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on each injection; its binding decides whether the presenter instance
    // is shared or new.
    instance.presenter = presenterProvider.get();
  }
}
