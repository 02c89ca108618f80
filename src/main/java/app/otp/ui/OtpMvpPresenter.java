/*
 * Presenter contract for a first OTP send and for a resend by SMS or voice call.
 */
package app.otp.ui;

import app.home.ui.BaseView;
import app.home.ui.MvpView;

public interface OtpMvpPresenter<V extends BaseView> extends MvpView<V> {
    void requestOtp(String fullPhoneNumber, boolean isOtpCall);
    void sendOtp(String mobile);
}
