/*
 * Screen callbacks the check-user presenter uses to read the country code and to route to sign-up
 * or finish login.
 */
package app.checkuser.mvp;

import co.valmera.app.data.model.login_signup_otp.CheckUserModel;

import app.home.ui.BaseView;

public interface CheckUserView extends BaseView {
    void openSignUpWithModel(String phone, CheckUserModel checkUserModel, String password);
    String getCountryCode();
    void openSignUp(String phone,String Password);
    void onLoginComplete();

}
