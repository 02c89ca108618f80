/*
 * Callbacks the sign-up presenter uses to reset OTP input or report success.
 */
package app.signup;

import app.home.ui.BaseView;

public interface SignupMvpView extends BaseView {

    void clearOtpFields();

    void onLoginSuccess();
}
