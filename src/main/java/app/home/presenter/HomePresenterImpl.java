/*
 * Presents the home screen by building login-detail models from values kept in the DataManager and
 * by running three network requests whose results go to the attached HomeView. Each request is
 * subscribed on the io scheduler, observed on the ui scheduler and added to the shared
 * CompositeDisposable held by the base presenter. Success and error handlers both stop when the
 * view is no longer attached. Failures go to handleError with an API tag and a Bundle of
 * arguments, and retryApi uses that same tag and Bundle to call the matching request again.
 */
package app.home.presenter;

import android.os.Bundle;

import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.base.UserBaseModel;
import co.valmera.app.data.model.login_signup_otp.ParentLoginDetails;
import co.valmera.app.data.model.login_signup_otp.StudentLoginDetails;
import co.valmera.app.data.model.login_signup_otp.TutorLoginDetails;
import co.valmera.app.data.model.login_signup_otp.UserLoginDetails;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;
import app.constants.AppConstants;
import app.constants.rx.SchedulerProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

public class HomePresenterImpl<V extends HomeView> extends BasePresenter<V> implements HomePresenter<V> {

    @Inject
    public HomePresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public StudentLoginDetails getStudentLoginDetails() {
        // Builds a fresh model on every call from stored values; nothing is cached, so later
        // changes in the DataManager show up in the next call.
        StudentLoginDetails loginDetails = new StudentLoginDetails();

        loginDetails.setUser(getUser());
        loginDetails.setStudentId(getDataManager().getCurrentStudentId());
        TypeToken<ArrayList<UserBaseModel>> typeToken = new UserListTypeToken(this);
        // The parents list is stored as a JSON string, and the UserListTypeToken subclass fixes
        // the generic type so Gson builds an ArrayList of UserBaseModel. Gson returns null rather
        // than a list when the stored string is null.
        loginDetails.setParents(new Gson().fromJson(getDataManager().getCurrentStudentParents(), typeToken.getType()));

        return loginDetails;
    }

    @Override
    public ParentLoginDetails getParentLoginDetails() {
        ParentLoginDetails loginDetails = new ParentLoginDetails();

        loginDetails.setUser(getUser());
        loginDetails.setParentId(getDataManager().getCurrentParentId());
        TypeToken<ArrayList<StudentBaseModel>> typeToken = new StudentListTypeToken(this);
        // Same pattern as the student parents above, with the children list decoded into
        // StudentBaseModel objects through StudentListTypeToken.
        loginDetails.setChildren(new Gson().fromJson(getDataManager().getCurrentParentChildren(), typeToken.getType()));

        return loginDetails;
    }

    @Override
    public String getStudentId() {
        // Returns the stored current student id.
        return String.valueOf(getDataManager().getCurrentStudentId());
    }

    @Override
    public int getTabPosition() {
        return getDataManager().getHomeTabPosition();
    }

    @Override
    public void fetchUserDetails() {
        ((HomeView) getMvpView()).showProgressDialog();
        getCompositeDisposable().add(getDataManager().getUserDetails(getDataManager().getAccessToken()).subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {

                    // Returning when detached skips saving the fetched details as well as the
                    // dialog dismissal, so a response arriving after the view has gone changes no
                    // stored state here.
                    if (!isViewAttached()) {
                        return;
                    } else {
                        ((HomeView) getMvpView()).dismissDialog();
                    }


                    UserLoginDetails loginDetails = UserLoginDetails.parseUserDetails(response);

                    // A response that cannot be parsed ends here after the dialog has already been
                    // dismissed; nothing is saved and the view receives no callback.
                    if (loginDetails == null) {
                        return;
                    }

                    // Common user fields are saved first and the role fields chosen by user type
                    // second; both saves happen before the view callbacks below run.
                    saveUserDetails(loginDetails);

                    // Each cast relies on parseUserDetails having returned the subclass matching
                    // the user's type. A type outside tutor, student and parent saves no role
                    // details but still reaches the view callbacks.
                    if (loginDetails.getUser().getType() == AppConstants.ROLE_TYPE.TUTOR.getValue()) {
                        saveRoleDetails((TutorLoginDetails) loginDetails);
                    } else if (loginDetails.getUser().getType() == AppConstants.ROLE_TYPE.STUDENT.getValue()) {
                        saveRoleDetails((StudentLoginDetails) loginDetails);
                    } else if (loginDetails.getUser().getType() == AppConstants.ROLE_TYPE.PARENT.getValue()) {
                        saveRoleDetails((ParentLoginDetails) loginDetails);
                    }

                    ((HomeView) getMvpView()).onDetailsLoaded();
                    ((HomeView) getMvpView()).showLoginDetails(loginDetails);

                }, throwable -> {

                    if (!isViewAttached()) {
                        return;
                    } else {
                        ((HomeView) getMvpView()).dismissDialog();
                    }

                    // The cast assumes every error from this call is a RetrofitException. A null
                    // Bundle is enough because retryApi re-runs fetchUserDetails without arguments
                    // for this tag.
                    handleError((RetrofitException) throwable, null, "API_USER_DETAILS");
                }));
    }

    @Override
    public TutorLoginDetails getTutorLoginDetails() {
        // Unlike the student and parent variants, tutor details carry no list and are built only
        // from scalar stored values.
        TutorLoginDetails loginDetails = new TutorLoginDetails();

        loginDetails.setUser(getUser());
        loginDetails.setTutorId(getDataManager().getCurrentTutorId());
        loginDetails.setPremiumExpiry(getDataManager().getTutorPremiumExpiry());
        loginDetails.setPremiumStatus(getDataManager().getTutorPremiumStatus());

        return loginDetails;
    }

    @Override
    public UserBaseModel getUser() {
        // Fills a new UserBaseModel field by field from the current-user values in the DataManager
        // on every call.
        UserBaseModel user = new UserBaseModel();

        user.setBio(getDataManager().getCurrentUserBio());
        user.setDob(getDataManager().getCurrentUserDob());
        user.setEmail(getDataManager().getCurrentUserEmail());
        user.setId(getDataManager().getCurrentUserId());
        user.setImageUrl(getDataManager().getCurrentUserImgUrl());
        user.setMobile(getDataManager().getCurrentUserMobile());
        user.setName(getDataManager().getCurrentUserName());
        user.setType(getDataManager().getCurrentUserType());

        return user;
    }

    @Override
    public void retryApi(Bundle data, String apiTag) {
        // Tags and Bundle keys here must match those written by the error handlers below. An
        // unknown tag does nothing, and a null tag makes the string switch throw
        // NullPointerException. For example, a failed force-update call stores PARAM_ORG_CODE and
        // PARAM_VERSION_NAME, and this case reads both back to repeat the same check.
        switch (apiTag) {
            case "API_SURVEY_MONKEY": {
                String orgCode = data.getString("PARAM_ORG_CODE");
                requestSurveyHash(orgCode);
                break;
            }
            case "API_FORCE_UPDATE": {
                String orgCode = data.getString("PARAM_ORG_CODE");
                String versionName = data.getString("PARAM_VERSION_NAME");
                requestForceUpdate(orgCode, versionName);
                break;
            }
            case "API_USER_DETAILS": {
                fetchUserDetails();
                break;
            }
        }
    }

    @Override
    public int getSelectedChildId() {
        return getDataManager().getCurrentUserType();
    }

    @Override
    public boolean isLoggedIn() {
        // Logged in only when the stored mode equals the MODE_LOGGED_IN type value; any other
        // stored mode counts as logged out.
        return getDataManager().getLoggedInMode() == AppConstants.LoggedInMode.MODE_LOGGED_IN.getType();
    }

    @Override
    public void setAutoLogin(boolean autoLogin) {
        // The auto-login choice is persisted through the data manager's permission-accepted
        // setting.
        getDataManager().setPermissionAccepted(autoLogin);
    }

    @Override
    public void setTabPosition(int position) {
        getDataManager().setHomeTabPosition(position);
    }

    @Override
    public void requestSurveyHash(String orgCode) {
        // The access token is read when the request is built, so a token stored afterwards is not
        // used by this call.
        getCompositeDisposable().add(getDataManager().getSurveyMonkeyHash(getDataManager().getAccessToken(), orgCode).subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(surveyMonkeyHash -> {

                    if (!isViewAttached()) {
                        return;
                    }

                    // Any exception while reading the hash from the response, such as a
                    // NullPointerException from a missing data object, is printed and swallowed,
                    // so the view simply gets no callback.
                    try {
                        ((HomeView) getMvpView()).showSurveyHash(surveyMonkeyHash.getData().getSurveyHash());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }, throwable -> {

                    if (!isViewAttached()) {
                        return;
                    }

                    // Only the org code is needed to rebuild this call, and it is what the
                    // API_SURVEY_MONKEY case in retryApi reads back.
                    Bundle bundle = new Bundle();
                    bundle.putString("PARAM_ORG_CODE", orgCode);
                    handleError((RetrofitException) throwable, bundle, "API_SURVEY_MONKEY");

                }));
    }

    @Override
    public void requestForceUpdate(String orgCode, String versionName) {
        String token = getDataManager().getAccessToken();

        getCompositeDisposable().add(getDataManager().checkForceUpdate(token, orgCode, versionName).subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(forceUpdateModel -> {

                    if (!isViewAttached()) {
                        return;
                    }

                    // As with the survey hash, an exception from the response access or the view
                    // callback is printed and not passed on.
                    try {
                        ((HomeView) getMvpView()).showForceUpdate(forceUpdateModel.getForceUpdate());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }, throwable -> {

                    if (!isViewAttached()) {
                        return;
                    }

                    // Both request arguments are saved so retryApi can repeat the check with the
                    // same org code and version name.
                    Bundle bundle = new Bundle();
                    bundle.putString("PARAM_ORG_CODE", orgCode);
                    bundle.putString("PARAM_VERSION_NAME", versionName);
                    handleError((RetrofitException) throwable, bundle, "API_FORCE_UPDATE");

                }));
    }
}
