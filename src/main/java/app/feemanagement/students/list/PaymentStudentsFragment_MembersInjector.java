/*
 * Dagger members injector that fills the students fragment's presenter field from a provider.
 * create is a static factory for it. injectMembers must be called with a non-null fragment, and
 * the presenter is read from the provider on each injection.
 */
package app.feemanagement.students.list;

import co.valmera.app.ui.tutor.feemanagement.students.list.PaymentStudentsFragment;

import app.feemanagement.mvp.StudentListMvpPresenter;
import app.feemanagement.mvp.StudentListMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentStudentsFragment_MembersInjector implements MembersInjector<PaymentStudentsFragment> {

  public final Provider<StudentListMvpPresenter<StudentListMvpView>> presenterProvider;

  public PaymentStudentsFragment_MembersInjector(Provider<StudentListMvpPresenter<StudentListMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PaymentStudentsFragment> create(Provider<StudentListMvpPresenter<StudentListMvpView>> presenterProvider) {
    return new PaymentStudentsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PaymentStudentsFragment instance) {
    // A null target fails fast with a NullPointerException instead of failing later on the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    instance.presenter = presenterProvider.get();
  }
}
