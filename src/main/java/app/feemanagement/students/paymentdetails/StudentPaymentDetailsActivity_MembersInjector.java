/*
 * Dagger members injector that fills the payment details activity's presenter field from a
 * provider. create is a static factory for it. injectMembers must be called with a non-null
 * activity, and the presenter is read from the provider on each injection.
 */
package app.feemanagement.students.paymentdetails;

import co.valmera.app.ui.tutor.feemanagement.students.paymentdetails.StudentPaymentDetailsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentPaymentDetailsActivity_MembersInjector implements MembersInjector<StudentPaymentDetailsActivity> {

  public final Provider<PaymentDetailsMvpPresenter<PaymentDetailsMvpView>> presenterProvider;

  public StudentPaymentDetailsActivity_MembersInjector(Provider<PaymentDetailsMvpPresenter<PaymentDetailsMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StudentPaymentDetailsActivity> create(Provider<PaymentDetailsMvpPresenter<PaymentDetailsMvpView>> presenterProvider) {
    return new StudentPaymentDetailsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StudentPaymentDetailsActivity instance) {
    // A null target fails fast with a NullPointerException instead of failing later on the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    instance.presenter = presenterProvider.get();
  }
}
