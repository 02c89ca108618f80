/*
 * Lets a new user pick tutor, student or parent. It passes that choice on to SignupActivity,
 * together with the mobile, country code and OTP received in the intent. All three choice handlers
 * go through select, and onNextClicked refuses to continue while type is still 0. Booking a demo
 * is separate: a date picker opened on today's date hands the chosen day, the mobile and the
 * trimmed name to the presenter.
 */
package co.valmera.app.ui.common.signupType;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import co.april2019.thc.R;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.otp.OtpActivity;
import co.valmera.app.ui.common.signup.SignupActivity;

import app.constants.AppConstants;
import app.signuptype.SignUpTypeMvpPresenter;
import app.signuptype.SignUpTypeMvpView;

import java.util.Calendar;

import javax.inject.Inject;

/**
 * A new user chooses tutor, student or parent before signing up, or books a demo instead.
 */
public class SignUpTypeActivity extends BaseActivity implements SignUpTypeMvpView {

    @Inject
    public SignUpTypeMvpPresenter<SignUpTypeMvpView> presenter;

    public TextView tvTutor;
    public TextView tvStudent;
    public TextView tvParent;
    public Button btnNext;
    public EditText etName;
    public Button btnBookDemo;

    /**
     * The chosen role (AppConstants.ROLE_TYPE value), 0 until one is chosen.
     */
    public int type;
    public String mobile;
    public String countryCode;
    public String otp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_type);
        setUnbinder(new SignUpTypeActivity_ViewBinding(this, getWindow().getDecorView()));
        getActivityComponent().injectSignUpTypeActivity(this);
        presenter.setView(this);
        mobile = getIntent().getStringExtra(OtpActivity.PARAM_MOBILE);
        countryCode = getIntent().getStringExtra(OtpActivity.PARAM_COUNTRY_CODE);
        otp = getIntent().getStringExtra(OtpActivity.PARAM_OTP);
        // The demo button is wired here, because the binding only stores it.
        btnBookDemo.setOnClickListener(v -> onBookDemoClicked());
    }

    public void onTutorClicked() {
        select(AppConstants.ROLE_TYPE.TUTOR.getValue());
    }

    public void onStudentClicked() {
        select(AppConstants.ROLE_TYPE.STUDENT.getValue());
    }

    public void onParentClicked() {
        select(AppConstants.ROLE_TYPE.PARENT.getValue());
    }

    /**
     * Each view's selected state is recomputed from the new type, so picking student after tutor
     * deselects tutor.
     */
    public void select(int type) {
        this.type = type;
        tvTutor.setSelected(type == AppConstants.ROLE_TYPE.TUTOR.getValue());
        tvStudent.setSelected(type == AppConstants.ROLE_TYPE.STUDENT.getValue());
        tvParent.setSelected(type == AppConstants.ROLE_TYPE.PARENT.getValue());
    }

    public void onNextClicked() {
        // 0 is the field's default, so this check treats any ROLE_TYPE value of 0 as "nothing
        // chosen".
        if (type == 0) {
            showToast(getString(R.string.select_account_type));
            return;
        }
        startActivity(new Intent(this, SignupActivity.class)
                .putExtra(SignupActivity.PARAM_TYPE, type)
                .putExtra(OtpActivity.PARAM_MOBILE, mobile)
                .putExtra(OtpActivity.PARAM_COUNTRY_CODE, countryCode)
                .putExtra(OtpActivity.PARAM_OTP, otp));
    }

    /**
     * Asks for the day of the demo, then books it under the typed name.
     */
    public void onBookDemoClicked() {
        Calendar today = Calendar.getInstance();
        // Calendar months are zero-based, and DatePickerDialog reports the month in that same
        // form, so it is passed to set unchanged.
        new DatePickerDialog(this, (view, year, month, day) -> {
            Calendar date = Calendar.getInstance();
            // set keeps the current time of day. Only the date part matters, because the format
            // below drops the time.
            date.set(year, month, day);
            // The date goes out as year-month-day. For example, month index 2 and day 5 end in
            // "-03-05".
            presenter.bookAppointment(mobile, etName.getText().toString().trim(), presenter.formatDate(date, "yyyy-MM-dd"));
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onAppointmentBooked() {
        showToast(getString(R.string.demo_booked));
    }

    @Override
    public int getCountryCode() {
        // Expects countryCode to hold digits only, because Integer.parseInt throws
        // NumberFormatException on anything else.
        return Integer.parseInt(countryCode);
    }
}
