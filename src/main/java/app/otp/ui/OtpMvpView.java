/*
 * Callbacks the OTP presenter uses to toggle the retry and submit buttons, show messages and
 * progress, and read the country code.
 */
package app.otp.ui;

import app.home.ui.BaseView;

public interface OtpMvpView extends BaseView {
    void setCallRetryEnabled(boolean enabled);

    void setSmsRetryEnabled(boolean enabled);

    void setSubmitEnabled(boolean enabled);

    void hideProgress();

    String getCountryCode();

    void showError(int resId);

    void showToast(int resId);
}
