/*
 * Dagger members injector that fills the presenter field of an SMS recharge activity. The
 * constructor or create keeps a presenter provider, and each injectMembers call asks that provider
 * for a presenter and assigns it to the given instance.
 */
package app.injection.smsrecharge;

import co.valmera.app.ui.tutor.smsrecharge.SmsRechargeActivity;
import co.edu.app.ui.tutor.smsrecharge.SmsRechargeMvpPresenter;
import co.edu.app.ui.tutor.smsrecharge.SmsRechargeMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmsRechargeActivityInjector implements MembersInjector<SmsRechargeActivity> {
  public final Provider<SmsRechargeMvpPresenter<SmsRechargeMvpView>> presenterProvider;

  public SmsRechargeActivityInjector(
      Provider<SmsRechargeMvpPresenter<SmsRechargeMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SmsRechargeActivity> create(
      Provider<SmsRechargeMvpPresenter<SmsRechargeMvpView>> presenterProvider) {
    return new SmsRechargeActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SmsRechargeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new get() happens on every call, so whether repeated injections share one presenter
    // depends on the provider.
    instance.presenter = presenterProvider.get();
  }
}
