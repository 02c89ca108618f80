/*
 * Drives a phone-number login screen. checkUser validates the number and asks the server whether
 * the user exists, then either logs in through loginWithOtp and doLogin or sends the view to
 * sign-up. Both network calls run on the io scheduler, report on the ui scheduler, and are added
 * to the CompositeDisposable passed in at construction. Each callback first returns if the view is
 * no longer attached, because a response can arrive after the screen is gone. A successful login
 * stores the common login details and then the role-specific ones before the view hears
 * onLoginComplete.
 */
package app.checkuser.mvp;

import co.april2019.thc.R;
import co.valmera.app.data.model.login_signup_otp.ParentLoginDetails;
import co.valmera.app.data.model.login_signup_otp.StudentLoginDetails;
import co.valmera.app.data.model.login_signup_otp.TutorLoginDetails;
import co.valmera.app.data.model.login_signup_otp.UserLoginDetails;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;
import app.constants.CommonUtils;

import app.constants.rx.SchedulerProvider;

import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class CheckUserPresenter<V extends CheckUserView> extends BasePresenter<V> implements CheckUserPresenterContract<V> {

    @Inject
    public CheckUserPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public boolean isValidMobile(String mobile) {
        // Accepts only exactly ten characters, with a country code typed; digits are not checked, so
        // "abcdefghij" passes.
        if (mobile == null || mobile.isEmpty() || mobile.length() != 10 || getMvpView().getCountryCode().isEmpty()) {
            return false;
        }
        return true;
    }

    // phone carries the country code in front of the ten-digit number
    public final void loginWithOtp(String phone, int role, String password){
        JsonObject jsonObject = new JsonObject();
        // The role comes from the server's check-user response and is sent under the key "type".
        jsonObject.addProperty("type", role);
        // The last ten characters become the mobile and everything before them the country code,
        // so "919876543210" gives mobile "9876543210" and country code "91". A phone shorter than
        // ten characters makes substring throw.
        jsonObject.addProperty("mobile",   phone.substring(phone.length() - 10));
        jsonObject.addProperty("countryCode", phone.substring(0,phone.length() - 10));
        // The password from the screen is sent as the otp.
        jsonObject.addProperty("otp", password);
        jsonObject.addProperty("orgId", getMvpView().getOrgId());

        doLogin(jsonObject);
    }

    @Override
    public boolean isLoggedIn() {
        // Compares the stored login mode with the type of MODE_LOGGED_IN.
        return getDataManager().getLoggedInMode() == app.constants.AppConstants.LoggedInMode.MODE_LOGGED_IN.getType();
    }

    @Override
    public void checkUser(String phone, String password) {
        // If the view reports it is not active, the no-internet string resource goes to
        // setEnquiryCaretakerTutorId and nothing is validated or sent.
        if (!((CheckUserView) getMvpView()).isActive()){
            ((CheckUserView) getMvpView()).setEnquiryCaretakerTutorId(R.string.no_internet_error);
            return;
        }
        if(isValidMobile(phone)) {

            if (phone.length() == 10) {
                String countryCode = ((CheckUserView) getMvpView()).getCountryCode();
                ((CheckUserView) getMvpView()).showProgressDialog();
                // The country code is sent as a number, so "91" becomes 91. A code that is not
                // plain digits makes parseInt throw here, before any request is made.
                getCompositeDisposable().add(getDataManager().checkUser(buildCheckUserRequest(phone, Integer.parseInt(countryCode)))
                        .subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui())
                        .subscribe(checkUserModel -> {
                            if (!isViewAttached()) return;
                            ((CheckUserView) getMvpView()).dismissDialog();

                            // signed-up users log in right away, others go to sign up
                            if (checkUserModel.getCheckUser().getSignedUp() == app.constants.AppConstants.STATUS.YES.getValue()) {
                                // The number is rebuilt with the country-code prefix, and
                                // loginWithOtp splits it apart again by taking the last ten
                                // characters as the mobile.
                                loginWithOtp(CommonUtils.formatPhoneWithPrefix(phone, ((CheckUserView) getMvpView()).getCountryCode()), checkUserModel.getCheckUser().getType(), password);
                            } else {
                                ((CheckUserView) getMvpView()).openSignUpWithModel(phone, checkUserModel, password);
                            }
                        }, throwable -> {
                            if (!isViewAttached()) return;
                            // Only a RetrofitException carries a code; any other throwable type
                            // is reported as a general error.
                            RetrofitException re = throwable instanceof RetrofitException ? (RetrofitException) throwable : null;
                            // A 404 is handled like an unsigned user and opens sign-up with the
                            // same phone and password, not an error.
                            if (re != null && re.getCode() == 404) {
                                ((CheckUserView) getMvpView()).openSignUp(phone, password);
                            } else if (re != null) {
                                handleError(re, null, null);
                            } else {
                                ((CheckUserView) getMvpView()).getCreditInfo("Error logging in !!");
                            }
                            ((CheckUserView) getMvpView()).dismissDialog();
                        }));
            }
        } else {
            ((CheckUserView) getMvpView()).getCreditInfo("Check entered number !!");

        }
    }

    /**
     * Sends the raw ten-digit number with a numeric country code, whereas loginWithOtp sends the
     * country code as a string.
     */
    public final JsonObject buildCheckUserRequest(String phone, int countryCode) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mobile", phone);
        jsonObject.addProperty("countryCode", countryCode);
        jsonObject.addProperty("orgId", getMvpView().getOrgId());

        return jsonObject;
    }

    public final void doLogin(JsonObject paramsJsonObject) {

        ((CheckUserView) getMvpView()).showProgressDialog();
        getCompositeDisposable().add(getDataManager().login(paramsJsonObject)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(openResponse -> {
                    if (!isViewAttached()) return;
                    ((CheckUserView) getMvpView()).dismissDialog();
                    // A null parse result counts as a failed login, and nothing is saved.
                    UserLoginDetails userLoginDetails = UserLoginDetails.parseLoginDetails(openResponse);
                    if(userLoginDetails == null) {
                        ((CheckUserView) getMvpView()).getCreditInfo("Error logging in !!");
                        return;
                    }
                    saveUserLoginDetails(userLoginDetails);
                    setUserDetails(userLoginDetails);

                    // Each cast relies on parseLoginDetails having returned the subclass that
                    // matches the user's type. A type that matches none of the three roles saves
                    // only the common details before onLoginComplete.
                    if(userLoginDetails.getUser().getType() == app.constants.AppConstants.ROLE_TYPE.TUTOR.getValue())
                        saveTutorDetails((TutorLoginDetails)userLoginDetails);
                    else if(userLoginDetails.getUser().getType() == app.constants.AppConstants.ROLE_TYPE.STUDENT.getValue())
                        saveStudentDetails((StudentLoginDetails)userLoginDetails);
                    else if(userLoginDetails.getUser().getType() == app.constants.AppConstants.ROLE_TYPE.PARENT.getValue())
                        saveParentDetails((ParentLoginDetails)userLoginDetails);

                    ((CheckUserView) getMvpView()).onLoginComplete();

                }, throwable -> {
                    if (!isViewAttached()) return;
                    ((CheckUserView) getMvpView()).dismissDialog();
                    // Only a RetrofitException goes to handleError; any other throwable gets the
                    // generic message.
                    if (throwable instanceof RetrofitException) {
                        handleError((RetrofitException) throwable, null, null);
                    } else {
                        ((CheckUserView) getMvpView()).getCreditInfo("Error logging in !!");
                    }
                }));
    }
}
