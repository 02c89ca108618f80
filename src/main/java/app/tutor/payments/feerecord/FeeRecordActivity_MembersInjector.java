/*
 * Dagger members injector that fills FeeRecordActivity's presenter field from a provider. create
 * wraps the provider, and injectMembers performs the assignment, rejecting a null activity with a
 * NullPointerException.
 */
package app.tutor.payments.feerecord;

import co.valmera.app.ui.tutor.feemanagement.feerecord.FeeRecordActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeeRecordActivity_MembersInjector
    implements MembersInjector<FeeRecordActivity> {
  public final Provider<FeeRecordMvpPresenter<FeeRecordMvpView>> presenterProvider;

  public FeeRecordActivity_MembersInjector(
      Provider<FeeRecordMvpPresenter<FeeRecordMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FeeRecordActivity> create(
      Provider<FeeRecordMvpPresenter<FeeRecordMvpView>> presenterProvider) {
    return new FeeRecordActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FeeRecordActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection; whether that yields a new or a shared presenter depends
    // on how the provider is bound.
    instance.presenter = presenterProvider.get();
  }
}
