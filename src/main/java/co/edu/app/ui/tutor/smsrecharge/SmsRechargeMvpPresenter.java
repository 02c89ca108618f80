package co.edu.app.ui.tutor.smsrecharge;

import app.home.ui.MvpView;

/**
 * Presenter contract of the SMS recharge screen.
 */
public interface SmsRechargeMvpPresenter<V extends SmsRechargeMvpView> extends MvpView<V> {
}
