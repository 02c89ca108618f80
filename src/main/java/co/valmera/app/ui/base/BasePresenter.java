/*
 * Shared presenter state: the attached view, the DataManager, the schedulers and a
 * CompositeDisposable holding every subscription started here. Failures pass through handleError,
 * which on a 401 with a stored refresh token calls refreshAuthToken; that stores the new token and
 * calls retryApiCall, which walks a chain of alias hooks ending in the empty onRetryClicked, so a
 * subclass overriding any link receives the bundle and tag. The session helpers copy login results
 * into the DataManager, and the role checks compare the stored user type. setView must run before
 * calls that use the view, and onDetach cancels the subscriptions and drops it.
 */
package co.valmera.app.ui.base;

import android.os.Bundle;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.base.UserBaseModel;
import co.valmera.app.data.model.chat.DbMessage;
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails;
import co.valmera.app.data.model.login_signup_otp.ParentLoginDetails;
import co.valmera.app.data.model.login_signup_otp.StudentLoginDetails;
import co.valmera.app.data.model.login_signup_otp.TutorLoginDetails;
import co.valmera.app.data.model.login_signup_otp.UserLoginDetails;
import co.valmera.app.data.network.retrofit.RetrofitException;

import app.constants.AppConstants;
import app.constants.rx.SchedulerProvider;
import app.data.DataManager;
import app.home.ui.BaseView;
import app.home.ui.MvpView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

import runtime.permissions.Permission;

/**
 * Base of every presenter: the attached view, the data layer, the schedulers, the session store
 * and the common handling of failed requests (a stale token is refreshed and the request replayed
 * through retryApiCall; any other failure is shown on the view).
 */
public class BasePresenter<V extends BaseView> implements MvpView<V> {

    public final DataManager dataManager;
    public final SchedulerProvider schedulerProvider;
    /**
     * Everything added here is cancelled together by onDetach, including a token refresh still in
     * flight.
     */
    public final CompositeDisposable compositeDisposable;
    /**
     * Null before setView and after onDetach; code that calls the view checks isViewAttached
     * first.
     */
    public V mvpView;

    @Inject
    public BasePresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        this.dataManager = dataManager;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposable = compositeDisposable;
    }

    @Override
    public void setView(V mvpView) {
        this.mvpView = mvpView;
    }

    public V getMvpView() {
        return mvpView;
    }

    public V getView() {
        return mvpView;
    }

    public boolean isViewAttached() {
        return mvpView != null;
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    /** The DataManager under the names some presenters use for it. */
    public DataManager getDataRepository() {
        return dataManager;
    }

    public DataManager getApiService() {
        return dataManager;
    }

    public SchedulerProvider getSchedulerProvider() {
        return schedulerProvider;
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    /**
     * A 401 refreshes the session and replays the request under its tag; a failure without an
     * answer shows the no-network message; any other one shows the server's message.
     */
    public void handleError(RetrofitException error, Bundle bundle, String tag) {
        // With no view attached the error is dropped entirely, a 401 included, so no refresh is
        // started.
        if (!isViewAttached()) {
            return;
        }
        // The dialog is dismissed for every outcome; on the refresh path nothing is shown until
        // the retry or the session-expired message.
        getMvpView().dismissDialog();
        if (error == null) {
            getMvpView().onError(R.string.some_error);
        } else if (error.getKind() == RetrofitException.Kind.NETWORK) {
            getMvpView().onError(R.string.no_internet_error);
        } else if (error.getCode() == 401 && getDataManager().getRefreshToken() != null) {
            refreshAuthToken(bundle, tag);
        } else {
            // getErrorMessage gives null when the body has no readable message, and that null is
            // what is passed to the view.
            getMvpView().onError(error.getErrorMessage());
        }
    }

    public void handleApiError(RetrofitException error, Bundle bundle, String tag) {
        handleError(error, bundle, tag);
    }

    /**
     * Gets a new access token with the stored refresh token, then replays the tagged request; when
     * the refresh is refused the session ends.
     */
    public void refreshAuthToken(Bundle bundle, String tag) {
        // The refresh runs on the io scheduler and is observed on the ui scheduler, so the token
        // writes and the retry happen there; adding the disposable lets onDetach cancel a refresh
        // still pending.
        getCompositeDisposable().add(getDataManager().refreshAccessToken(getRefreshTokenBody())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(authTokenModel -> {
                    // Only the access token and its expiry are replaced; the stored refresh token
                    // is kept.
                    getDataManager().setAccessToken(authTokenModel.getAuthToken().getToken());
                    getDataManager().setTokenExpiryTime(authTokenModel.getAuthToken().getTokenExpiryTime());
                    // The retry gets the same bundle and tag handleError received, so the subclass
                    // can tell which request to replay.
                    retryApiCall(bundle, tag);
                }, throwable -> {
                    // Any failure of the refresh, a network error included, logs the user out; the
                    // mode is stored even if the view has gone meanwhile.
                    setLoggedIn(false);
                    if (isViewAttached()) {
                        getMvpView().onError(R.string.session_expired);
                    }
                }));
    }

    /**
     * Replays the request that the tag names; presenters with retryable requests override it, or
     * one of the other names of this hook below, each of which hands on to the next.
     */
    public void retryApiCall(Bundle bundle, String tag) {
        // The chain runs retryApiCall, retryApi, retry, retryRequest, retryFailedRequest,
        // retryFailedCall, handleRetry, handleApiRequest, onRetry, onRetryClicked; overriding one
        // link replaces every later link for calls entering above it, and an override that doesn't
        // call super ends the chain there.
        retryApi(bundle, tag);
    }

    public void retryApi(Bundle bundle, String tag) {
        retry(bundle, tag);
    }

    public void retry(Bundle bundle, String tag) {
        retryRequest(bundle, tag);
    }

    public void retryRequest(Bundle bundle, String tag) {
        retryFailedRequest(bundle, tag);
    }

    public void retryFailedRequest(Bundle bundle, String tag) {
        retryFailedCall(bundle, tag);
    }

    public void retryFailedCall(Bundle bundle, String tag) {
        handleRetry(bundle, tag);
    }

    public void handleRetry(Bundle bundle, String tag) {
        handleApiRequest(bundle, tag);
    }

    public void handleApiRequest(Bundle bundle, String tag) {
        onRetry(bundle, tag);
    }

    public void onRetry(Bundle bundle, String tag) {
        onRetryClicked(bundle, tag);
    }

    /**
     * The chain's end does nothing, so a presenter overriding no link keeps the new token and
     * replays nothing.
     */
    public void onRetryClicked(Bundle bundle, String tag) {
    }

    public JsonObject getRefreshTokenBody() {
        JsonObject body = new JsonObject();
        // Gson stores a null token as JSON null rather than leaving the key out; handleError only
        // gets here with a non-null token.
        body.addProperty("refreshToken", getDataManager().getRefreshToken());
        return body;
    }

    public JsonObject buildDeviceParams(String deviceId, boolean active) {
        JsonObject body = new JsonObject();
        // Both keys are always present; the caller decides the id and whether it is marked active.
        body.addProperty("deviceId", deviceId);
        body.addProperty("active", active);
        return body;
    }

    /**
     * Stores the session of a login: the tokens, and the logged-in state.
     */
    public void saveUserLoginDetails(UserLoginDetails details) {
        // The tokens are written before the mode, so the logged-in mode is stored only after the
        // tokens it relies on.
        getDataManager().setAccessToken(details.getAccessToken());
        getDataManager().setRefreshToken(details.getRefreshToken());
        getDataManager().setTokenExpiryTime(details.getTokenExpiryTime());
        setLoggedIn(true);
    }

    /**
     * Stores the user's own fields.
     */
    public void setUserDetails(UserLoginDetails details) {
        // getUser() must not be null; every field is overwritten, null values included.
        UserBaseModel user = details.getUser();
        getDataManager().setCurrentUserId(user.getId());
        getDataManager().setCurrentUserType(user.getType());
        getDataManager().setCurrentUserName(user.getName());
        getDataManager().setCurrentUserEmail(user.getEmail());
        getDataManager().setCurrentUserMobile(user.getMobile());
        getDataManager().setCurrentUserImgUrl(user.getImageUrl());
        getDataManager().setCurrentUserBio(user.getBio());
        getDataManager().setCurrentUserDob(user.getDob());
        // The drawer options and organization are stored as their toString text and left unchanged
        // when absent; getOrganization later reads the organization text back through Gson.
        if (details.drawerOptions != null) {
            getDataManager().setOrgDrawerData(details.drawerOptions.toString());
        }
        if (details.organization != null) {
            getDataManager().setOrganization(details.organization.toString());
        }
    }

    public void saveUserDetails(UserLoginDetails details) {
        setUserDetails(details);
    }

    public void saveLoginInfo(UserLoginDetails details) {
        saveUserLoginDetails(details);
    }

    public void saveRoleDetails(TutorLoginDetails details) {
        getDataManager().setCurrentTutorId(details.getTutorId());
        getDataManager().setTutorPremiumStatus(details.getPremiumStatus());
        getDataManager().setTutorPremiumExpiry(details.getPremiumExpiry());
    }

    public void saveRoleDetails(StudentLoginDetails details) {
        getDataManager().setCurrentStudentId(details.getStudentId());
        // a student views their own records (a parent picks the child)
        getDataManager().setViewingStudentId(details.getStudentId());
        // The parents are stored as JSON text, the text "null" when the list is null.
        getDataManager().setCurrentStudentParents(new Gson().toJson(details.getParents()));
    }

    public void saveRoleDetails(ParentLoginDetails details) {
        getDataManager().setCurrentParentId(details.getParentId());
        getDataManager().setCurrentParentChildren(new Gson().toJson(details.getChildren()));
        // a parent views a child from the start: the one viewed while still linked, else the first
        ArrayList<StudentBaseModel> children = details.getChildren();
        // The viewed child is kept only while still in the list. Example: viewing 7 with children
        // 3 and 7 stays 7; with children 3 and 5 it becomes 3. A null or empty list leaves the
        // viewing id unchanged.
        if (children != null && !children.isEmpty()
                && children.stream().noneMatch(child -> child.getStudentId() == getDataManager().getViewingStudentId())) {
            getDataManager().setViewingStudentId(children.get(0).getStudentId());
        }
    }

    public void saveTutorDetails(TutorLoginDetails details) {
        saveRoleDetails(details);
    }

    public void saveStudentDetails(StudentLoginDetails details) {
        saveRoleDetails(details);
    }

    public void saveParentDetails(ParentLoginDetails details) {
        saveRoleDetails(details);
    }

    @Override
    public String getCurrentUserMobile() {
        return getDataManager().getCurrentUserMobile();
    }

    /**
     * Detaches the view: every caller is a screen being destroyed (onDestroy), so the requests it
     * started are dropped and the view is no longer called; the session stays.
     */
    @Override
    public void onDetach() {
        // clear, unlike dispose, leaves the CompositeDisposable usable, so subscriptions added
        // after a later setView still run.
        getCompositeDisposable().clear();
        mvpView = null;
    }

    @Override
    public String getCurrentUserEmail() {
        return getDataManager().getCurrentUserEmail();
    }

    @Override
    public OrganizationDetails getOrganization() {
        // Gson returns null when nothing is stored, so a session without an organization gives
        // null.
        return new Gson().fromJson(getDataManager().getOrganization(), OrganizationDetails.class);
    }

    @Override
    public OrganizationDetails getDefaultOrganization() {
        OrganizationDetails organization = getOrganization();
        // Callers get an empty OrganizationDetails instead of null.
        return organization != null ? organization : new OrganizationDetails();
    }

    @Override
    public void setLoggedIn(boolean isLoggedIn) {
        getDataManager().setLoggedInMode(isLoggedIn ? AppConstants.LoggedInMode.MODE_LOGGED_IN : AppConstants.LoggedInMode.MODE_LOGGED_OUT);
    }

    @Override
    public void setCurrentParentId(int id) {
        getDataManager().setCurrentParentId(id);
    }

    @Override
    public Permission[] getPermissions(String... permissions) {
        // One Permission per name, in the given order; no names give an empty array.
        Permission[] result = new Permission[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            result[i] = Permission.fromName(permissions[i]);
        }
        return result;
    }

    /**
     * The logged-in user is a tutor.
     */
    @Override
    public boolean isReady() {
        return getDataManager().getCurrentUserType() == AppConstants.ROLE_TYPE.TUTOR.getValue();
    }

    /**
     * The logged-in user is a student.
     */
    @Override
    public boolean isSynced() {
        return getDataManager().getCurrentUserType() == AppConstants.ROLE_TYPE.STUDENT.getValue();
    }

    /**
     * The logged-in user is a parent.
     */
    @Override
    public boolean isOffline() {
        return getDataManager().getCurrentUserType() == AppConstants.ROLE_TYPE.PARENT.getValue();
    }

    @Override
    public void getFeeCaretakers(String branchIdIfAny) {
    }

    @Override
    public void setPipEnabled(boolean isPIPEnabled) {
        getDataManager().setPipEnabled(isPIPEnabled);
    }

    @Override
    public void insertConversationFlags(String conversationId) {
        getDataManager().insertConversationFlags(conversationId);
    }

    @Override
    public boolean deleteAllParticipants() {
        // Boolean.TRUE.equals treats a null result as false.
        return Boolean.TRUE.equals(getDataManager().deleteAllParticipants());
    }

    @Override
    public boolean deleteAllConversations() {
        return Boolean.TRUE.equals(getDataManager().deleteAllConversations());
    }

    @Override
    public int resetSendingMessages() {
        // The result is 1 or 0, a success flag rather than a count of reset messages.
        return Boolean.TRUE.equals(getDataManager().resetSendingMessages()) ? 1 : 0;
    }

    /**
     * The local id of the oldest stored message, or -1 when none is stored.
     */
    @Override
    public int getFirstStoredMessage() {
        DbMessage message = getDataManager().getFirstStoredMessage();
        // The boxed id is narrowed with intValue; a missing message or a null id gives -1.
        return message != null && message.getId() != null ? message.getId().intValue() : -1;
    }

    @Override
    public void reload() {
    }

    @Override
    public int getStoreEnabled() {
        return getDataManager().getStoreEnabled();
    }

    @Override
    public boolean isPipEnabled() {
        return getDataManager().isPipEnabled();
    }

    /**
     * The tutor whose fees are managed (the fee screens' callers pass it as the caretaker tutor
     * id): the tutor picked on the payments screen, else the user's own; -1 for none.
     */
    @Override
    public int clearAll() {
        int picked = getDataManager().getCaretakerTutorId();
        // A picked id counts only when positive. Example: picked 12 gives 12; picked 0 for a tutor
        // whose own id is 5 gives 5; picked 0 for a student or parent gives -1.
        return picked > 0 ? picked : isTutor() ? getDataManager().getCurrentTutorId() : -1;
    }

    /**
     * The tutor's tax rate in percent.
     */
    @Override
    public float getRating() {
        return getDataManager().getTutorTaxAmount();
    }

    @Override
    public boolean getCreditInfo(String key) {
        // Always false, whatever the key.
        return false;
    }

    @Override
    public UserBaseModel getUser() {
        // A new model is built from the stored fields on each call, so edits to the returned
        // object are not saved back.
        UserBaseModel user = new UserBaseModel();
        user.setId(getDataManager().getCurrentUserId());
        user.setType(getDataManager().getCurrentUserType());
        user.setName(getDataManager().getCurrentUserName());
        user.setEmail(getDataManager().getCurrentUserEmail());
        user.setMobile(getDataManager().getCurrentUserMobile());
        user.setImageUrl(getDataManager().getCurrentUserImgUrl());
        user.setBio(getDataManager().getCurrentUserBio());
        user.setDob(getDataManager().getCurrentUserDob());
        return user;
    }

    /**
     * Whether the user is a tutor (the fee screens then ask for the tutor's records, else for the
     * viewed student's own).
     */
    public boolean isTutor() {
        // The same test as isReady.
        return getDataManager().getCurrentUserType() == AppConstants.ROLE_TYPE.TUTOR.getValue();
    }

    public boolean isTutorAdmin() {
        return isTutor();
    }

    /**
     * The logged-in user is a tutor (the tutor's endpoints), else a student or parent.
     */
    public boolean isTutorMode() {
        return isReady();
    }

    /** The logged-in user is a student (the tests tab's listeners ask by this name). */
    public boolean isStudent() {
        return isSynced();
    }

    // ---- background presenters (no view): an expired token is renewed and the request replayed ----

    public void refreshTokenAndRetry(RetrofitException error, Bundle bundle, String tag) {
        // The error is ignored and the refresh starts even when no refresh token is stored, in
        // which case the request body carries JSON null.
        refreshAuthToken(bundle, tag);
    }

    public void handleTokenError(RetrofitException error, Bundle bundle, String tag) {
        // Same as refreshTokenAndRetry; the error's code is not checked.
        refreshAuthToken(bundle, tag);
    }

    /** Another name of handleError (the delete-users and test-type presenters'). */
    public void handleCommonError(RetrofitException error, Bundle bundle, String tag) {
        handleError(error, bundle, tag);
    }
}
