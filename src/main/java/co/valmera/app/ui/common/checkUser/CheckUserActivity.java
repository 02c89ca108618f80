package co.valmera.app.ui.common.checkUser;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import co.april2019.thc.R;
import co.valmera.app.data.model.login_signup_otp.CheckUserModel;
import co.valmera.app.ui.base.BaseActivity;

import app.checkuser.mvp.CheckUserPresenterContract;
import app.checkuser.mvp.CheckUserView;
import app.constants.CommonUtils;

import javax.inject.Inject;

/**
 * The launcher: the user types a mobile number, which is checked with the server.
 */
public class CheckUserActivity extends BaseActivity implements CheckUserView {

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
        setUnbinder(new CheckUserActivity_ViewBinding(this, getWindow().getDecorView()));
        getActivityComponent().injectCheckUserActivity(this);
        presenter.setView(this);
        etCountryCode.setText(CommonUtils.getCountryDialCode(this));
    }

    public void submit() {
        hideKeyboard();
        presenter.checkUser(etMobile.getText().toString().trim(), otp);
    }

    @Override
    public String getCountryCode() {
        return etCountryCode.getText().toString().trim();
    }

    @Override
    public void openSignUpWithModel(String phone, CheckUserModel checkUserModel, String password) {
    }

    @Override
    public void openSignUp(String phone, String password) {
    }

    @Override
    public void onLoginComplete() {
    }
}
