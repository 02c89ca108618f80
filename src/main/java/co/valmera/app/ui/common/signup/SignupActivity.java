/*
 * Collects a new user's details and sends them to the injected presenter in one signUp call.
 * onCreate binds the views and injects the presenter. It then reads the role, mobile, country code
 * and OTP from the intent extras, pre-filling the OTP field. It also registers a Facebook login
 * callback whose success stores the user id and token and then runs the same done path.
 * onActivityResult serves both the image picker and the Facebook callback manager.
 */
package co.valmera.app.ui.common.signup;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import co.april2019.thc.R;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.freeresources.studymaterial.folderdetail.AttachmentUploader;
import co.valmera.app.ui.common.otp.OtpActivity;

import app.signup.ProfilePictureUploadCallback;
import app.signup.SignupMvpPresenter;
import app.signup.SignupMvpView;
import app.signup.TermsOfUseSpan;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

import javax.inject.Inject;

/**
 * A new user signs up with a name, an e-mail, an optional picture (uploaded first, its URL sent)
 * and the OTP they were sent, or through Facebook.
 */
public class SignupActivity extends BaseActivity implements SignupMvpView {

    public static final String PARAM_TYPE = "PARAM_TYPE";
    /**
     * Request code that marks the image picker's result in onActivityResult.
     */
    public static final int REQUEST_IMAGE = 102;

    @Inject
    public SignupMvpPresenter<SignupMvpView> presenter;

    public ImageView ivProfile;
    public EditText etName;
    public EditText etEmail;
    public EditText etOtp;
    public TextView tvTerms;
    public Button btnDone;
    public Button btnFb;

    public int type;
    public String mobile;
    public String countryCode;
    public Uri imageUri;
    /**
     * Set only by a successful Facebook login. It is null otherwise and is passed to signUp as it
     * stands, as is fbToken.
     */
    public String fbUserId;
    public String fbToken;
    public CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        // Binding comes before injection and before the extras are read, because the OTP field
        // filled below is one of the bound views.
        setUnbinder(new SignupActivity_ViewBinding(this, getWindow().getDecorView()));
        getActivityComponent().injectSignupActivity(this);
        presenter.setView(this);
        type = getIntent().getIntExtra(PARAM_TYPE, 0);
        mobile = getIntent().getStringExtra(OtpActivity.PARAM_MOBILE);
        countryCode = getIntent().getStringExtra(OtpActivity.PARAM_COUNTRY_CODE);
        etOtp.setText(getIntent().getStringExtra(OtpActivity.PARAM_OTP));

        SpannableString terms = new SpannableString(getString(R.string.lbl_terms));
        // The span covers the whole label, and LinkMovementMethod is what lets a tap on the text
        // reach the span.
        terms.setSpan(new TermsOfUseSpan(this), 0, terms.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTerms.setText(terms);
        tvTerms.setMovementMethod(LinkMovementMethod.getInstance());

        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                fbUserId = result.getAccessToken().getUserId();
                fbToken = result.getAccessToken().getToken();
                // A Facebook sign-up goes through the same checks as the done button, so a blank
                // name still stops it.
                onDoneClicked();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                showToast(getString(R.string.fb_login_error));
            }
        });
    }

    public void onChangeImageClicked() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the Facebook callback manager first, whatever its request
        // code.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a data URI, leaves the previous imageUri and
        // picture unchanged.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            imageUri = data.getData();
            ivProfile.setImageURI(imageUri);
        }
    }

    public void onDoneClicked() {
        // A name of only spaces counts as empty because of the trim.
        if (etName.getText().toString().trim().isEmpty()) {
            showToast(getString(R.string.enter_name));
            return;
        }
        // Returns right after starting the upload, so signUpWithImage is not called from this
        // method when a picture was picked.
        if (imageUri != null) {
            showProgressDialog();
            // The file name sent is the URI's last path segment, and the upload is filed under
            // "profile".
            new AttachmentUploader(this, imageUri, String.valueOf(imageUri.getLastPathSegment()), "profile",
                    new ProfilePictureUploadCallback(this)).start();
            return;
        }
        signUpWithImage("");
    }

    public void signUpWithImage(String url) {
        // The mobile is sent as the country code followed by the number. For example, code "91"
        // and mobile "9876543210" give "919876543210". The name, e-mail and OTP are trimmed.
        presenter.signUp(type, etName.getText().toString().trim(), countryCode + mobile,
                etEmail.getText().toString().trim(), etOtp.getText().toString().trim(), fbUserId, fbToken, url);
    }

    public void signUpWithFb() {
        // Asks for the public_profile and email permissions. The outcome arrives through the
        // callback registered in onCreate.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    @Override
    public void clearOtpFields() {
        etOtp.setText("");
    }

    @Override
    public void onLoginSuccess() {
        openHome();
    }
}
