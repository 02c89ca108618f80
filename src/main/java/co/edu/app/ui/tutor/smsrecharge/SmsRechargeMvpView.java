package co.edu.app.ui.tutor.smsrecharge;

import app.home.ui.BaseView;

/**
 * View contract of the SMS recharge screen.
 */
public interface SmsRechargeMvpView extends BaseView {
}
