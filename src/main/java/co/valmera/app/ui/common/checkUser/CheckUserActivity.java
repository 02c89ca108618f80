/*
 * Collects a country code and a mobile number. A valid number is sent to the OTP screen, and the
 * number is then passed with the returned OTP to the presenter's checkUser. The presenter answers
 * through openSignUp, openSignUpWithModel or onLoginComplete, which lead to the sign-up screens or
 * home. CheckUserActivity_ViewBinding fills in the views before injection, and a user who is
 * already logged in goes straight home.
 */
package co.valmera.app.ui.common.checkUser;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import co.april2019.thc.R;
import co.valmera.app.data.model.login_signup_otp.CheckUserModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.otp.OtpActivity;
import co.valmera.app.ui.common.signup.SignupActivity;
import co.valmera.app.ui.common.signupType.SignUpTypeActivity;

import app.checkuser.mvp.CheckUserPresenterContract;
import app.checkuser.mvp.CheckUserView;
import app.constants.CommonUtils;

import javax.inject.Inject;

/**
 * The launcher: the user types a mobile number, which is checked with the server.
 */
public class CheckUserActivity extends BaseActivity implements CheckUserView {

    /**
     * The request code that onActivityResult matches to pick out the OTP screen's answer.
     */
    public static final int REQUEST_OTP = 101;

    @Inject
    public CheckUserPresenterContract<CheckUserView> presenter;

    public EditText etCountryCode;
    public EditText etMobile;
    public Button btnSubmit;

    /**
     * The OTP that the user was sent for the typed number, once known.
     */
    public String otp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_user);
        // The binding runs before anything reads etCountryCode or etMobile, since it is what
        // assigns them.
        setUnbinder(new CheckUserActivity_ViewBinding(this, getWindow().getDecorView()));
        getActivityComponent().injectCheckUserActivity(this);
        presenter.setView(this);
        // Checked after setView, so a logged-in user leaves before the country code is prefilled.
        if (presenter.isLoggedIn()) {
            openHome();
            return;
        }
        // Prefills the dial code. getCountryCode later reads the field back trimmed, so any edit
        // the user makes is what gets sent.
        etCountryCode.setText(CommonUtils.getCountryDialCode(this));
    }

    /**
     * A valid number first gets its OTP on the OTP screen; any other is refused by the check.
     */
    public void submit() {
        hideKeyboard();
        // Trimmed, so spaces around the number do not affect validation.
        String mobile = etMobile.getText().toString().trim();
        if (presenter.isValidMobile(mobile)) {
            startActivityForResult(new Intent(this, OtpActivity.class)
                    .putExtra(OtpActivity.PARAM_MOBILE, mobile)
                    .putExtra(OtpActivity.PARAM_COUNTRY_CODE, getCountryCode()), REQUEST_OTP);
        } else {
            // Here otp is null unless an earlier OTP round has already returned one.
            presenter.checkUser(mobile, otp);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled OTP screen or a missing result leaves otp unchanged and checks nothing.
        if (requestCode == REQUEST_OTP && resultCode == RESULT_OK && data != null) {
            otp = data.getStringExtra(OtpActivity.PARAM_OTP);
            // The number is read again from the field, not taken from the OTP result.
            presenter.checkUser(etMobile.getText().toString().trim(), otp);
        }
    }

    @Override
    public String getCountryCode() {
        return etCountryCode.getText().toString().trim();
    }

    @Override
    public void openSignUpWithModel(String phone, CheckUserModel checkUserModel, String password) {
        // Adds the user type from the server's check model as an extra for the sign-up screen.
        startActivity(signUpIntent(SignupActivity.class, phone, password)
                .putExtra(SignupActivity.PARAM_TYPE, checkUserModel.getCheckUser().getType()));
    }

    @Override
    public void openSignUp(String phone, String password) {
        startActivity(signUpIntent(SignUpTypeActivity.class, phone, password));
    }

    /**
     * Shared by both sign-up routes. The third argument is stored under the OTP extra key whatever
     * it holds; both callers pass their password parameter.
     */
    public Intent signUpIntent(Class<?> screen, String phone, String otp) {
        return new Intent(this, screen)
                .putExtra(OtpActivity.PARAM_MOBILE, phone)
                .putExtra(OtpActivity.PARAM_COUNTRY_CODE, getCountryCode())
                .putExtra(OtpActivity.PARAM_OTP, otp);
    }

    @Override
    public void onLoginComplete() {
        openHome();
    }
}
