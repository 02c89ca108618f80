/*
 * Registers a new user. signUp builds a JSON body from the form fields, sends it through
 * DataManager.register on the io scheduler and handles the reply on the ui scheduler. A successful
 * reply is parsed into login details, saved generically and then by a role-specific saver, and the
 * view is then told onLoginSuccess. A failure either flags an invalid OTP and clears the OTP
 * fields, or goes to the shared handleError. The subscription is added to the presenter's
 * CompositeDisposable, so disposing that container cancels the request.
 */
package app.signup;

import android.text.TextUtils;

import co.valmera.app.data.model.login_signup_otp.ParentLoginDetails;
import co.valmera.app.data.model.login_signup_otp.StudentLoginDetails;
import co.valmera.app.data.model.login_signup_otp.TutorLoginDetails;
import co.valmera.app.data.model.login_signup_otp.UserLoginDetails;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.constants.AppConstants;
import app.data.DataManager;
import app.constants.rx.SchedulerProvider;

import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class SignupPresenter<V extends SignupMvpView> extends BasePresenter<V>
        implements SignupMvpPresenter<V> {

    @Inject
    public SignupPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void signUp(int userType, String name, String mobile, String email, String otp, String facebookUserId,
                       String facebookToken, String url) {
        // The dialog opened here is closed in both callbacks, but only while the view is still
        // attached.
        getMvpView().showProgressDialog();
        getCompositeDisposable().add(getDataManager().register(buildSignUpRequest(userType, name, mobile, email,
                otp, facebookUserId, facebookToken, url))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(jsonObject -> {

                    // The reply can arrive after the view has detached; returning early avoids
                    // calling into a view that is gone.
                    if (!isViewAttached())
                        return;

                    getMvpView().dismissDialog();
                    UserLoginDetails loginDetails = UserLoginDetails.parseLoginDetails(jsonObject);

                    // A null result counts as a failed login: the view gets an error message and
                    // onLoginSuccess is not called.
                    if (loginDetails == null) {
                        getMvpView().getCreditInfo("Error logging in !!");
                    } else {
                        // Generic user and login data are saved for every role first; the branches
                        // below add only the role-specific part.
                        saveUserDetails(loginDetails);
                        saveLoginInfo(loginDetails);

                        // Each cast relies on parseLoginDetails returning the subclass that
                        // matches the user's type. A type outside these three roles saves only the
                        // generic data.
                        if (loginDetails.getUser().getType() == AppConstants.ROLE_TYPE.TUTOR.getValue()) {
                            TutorLoginDetails tutorLoginDetails = (TutorLoginDetails) loginDetails;
                            saveTutorDetails(tutorLoginDetails);
                        } else if (loginDetails.getUser().getType() == AppConstants.ROLE_TYPE.STUDENT.getValue()) {
                            StudentLoginDetails studentLoginDetails = (StudentLoginDetails) loginDetails;
                            saveStudentDetails(studentLoginDetails);
                        } else if (loginDetails.getUser().getType() == AppConstants.ROLE_TYPE.PARENT.getValue()) {
                            ParentLoginDetails parentLoginDetails = (ParentLoginDetails) loginDetails;
                            saveParentDetails(parentLoginDetails);
                        }

                        // Reached for every non-null result, including a role that matched no
                        // branch.
                        getMvpView().onLoginSuccess();
                    }

                }, throwable -> {

                    if (!isViewAttached())
                        return;

                    RetrofitException error = (RetrofitException) throwable;

                    // Only a 400 that is also flagged as a validation error counts as a wrong OTP.
                    // A 400 without that flag, or a 500, goes to handleError.
                    if (error != null && error.getStatusCode() == 400 && error.isValidationError()) {
                        getMvpView().insertConversationFlags("Invalid OTP !!\nTry again...");
                        getMvpView().clearOtpFields();
                    } else {
                        handleError(error, null, null);
                    }

                    // Runs last on both error paths, after the message or the error handling.
                    getMvpView().dismissDialog();

                }));
    }

    /**
     * Builds the register body. imageUrl and fb are left out when their inputs are empty, while
     * otp and email are always added, as JSON null if they are null.
     */
    public final JsonObject buildSignUpRequest(int userType, String name, String mobile, String email, String otp,
                                      String facebookUserId, String facebookToken, String url) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", userType);
        jsonObject.addProperty("name", name);
        if (!TextUtils.isEmpty(url)) {
            jsonObject.addProperty("imageUrl", url);
        }

        // the last ten characters of the mobile string are the number, the rest is the country code
        JsonObject contactObj = new JsonObject();
        // The mobile string needs at least ten characters; "911234567890" gives countryCode "91"
        // and mobile "1234567890".
        contactObj.addProperty("mobile", mobile.substring(mobile.length() - 10));
        contactObj.addProperty("countryCode", mobile.substring(0, mobile.length() - 10));
        jsonObject.add("contact", contactObj);
        jsonObject.addProperty("otp", otp);
        jsonObject.addProperty("email", email);

        // Facebook data is sent only when both the id and the token are present; one without the
        // other is dropped.
        if (!TextUtils.isEmpty(facebookUserId) && !TextUtils.isEmpty(facebookToken)) {
            JsonObject facebookObj = buildFacebookParams(facebookUserId, facebookToken);
            jsonObject.add("fb", facebookObj);
        }

        // orgId is read from the view, so this method must run while a view is set.
        jsonObject.addProperty("orgId", getMvpView().getOrgId());

        return jsonObject;
    }

    /**
     * Groups the Facebook id and token into one object, which is sent as the fb field.
     */
    public final JsonObject buildFacebookParams(String userId, String token) {
        JsonObject fbObject = new JsonObject();
        fbObject.addProperty("id", userId);
        fbObject.addProperty("token", token);

        return fbObject;
    }
}
