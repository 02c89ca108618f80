/*
 * Supplies SmsRechargeMvpPresenter<SmsRechargeMvpView> by handing the SmsRechargePresenter from
 * the provider to ActivityModule.provideSmsRechargeMvpPresenter and returning its result.
 */
package app.di.module;

import co.edu.app.ui.tutor.smsrecharge.SmsRechargeMvpPresenter;
import co.edu.app.ui.tutor.smsrecharge.SmsRechargeMvpView;
import co.edu.app.ui.tutor.smsrecharge.SmsRechargePresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TestFactory implements Factory<SmsRechargeMvpPresenter<SmsRechargeMvpView>> {
  public final ActivityModule module;

  public final Provider<SmsRechargePresenter<SmsRechargeMvpView>> providerProvider;

  public TestFactory(
      ActivityModule module,
      Provider<SmsRechargePresenter<SmsRechargeMvpView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  /**
   * With no stored instance, each call repeats the provider lookup and the module call.
   */
  @Override
  public SmsRechargeMvpPresenter<SmsRechargeMvpView> get() {
    SmsRechargeMvpPresenter<SmsRechargeMvpView> provided =
        module.provideSmsRechargeMvpPresenter(providerProvider.get());
    // A null from the module is rejected with NullPointerException, which surfaces a bad module
    // method at the first get().
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SmsRechargeMvpPresenter<SmsRechargeMvpView>> create(
      ActivityModule module,
      Provider<SmsRechargePresenter<SmsRechargeMvpView>> providerProvider) {
    return new TestFactory(module, providerProvider);
  }
}
