/*
 * Stores the signed-in user's session, profile, ids and app settings as key/value pairs in one
 * private SharedPreferences file, and serves them through the UserPreferences interface. Each
 * getter reads one key with a fixed default, and each setter writes the same key through its own
 * editor with apply(). The key strings are written out in both the getter and the setter, so a key
 * renamed on one side no longer pairs with the other and silently returns the default.
 * clearPreferences and clearUserSession both empty the whole file.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.constants.AppConstants;

import javax.inject.Inject;

/**
 * UserPreferences kept in one Android SharedPreferences file whose name the graph supplies.
 */
public class SharedUserPreferences implements UserPreferences {

    /**
     * The one handle that every member reads and writes; the file name given at construction picks
     * which file it is.
     */
    public final SharedPreferences prefs;

    @Inject
    public SharedUserPreferences(Context context, String prefFileName) {
        // MODE_PRIVATE makes the file readable only by this app; the same name yields the same
        // file in any later instance or launch.
        prefs = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
    }

    @Override
    public boolean isPermissionAccepted() {
        // Boolean flags default to false when never written or after a clear.
        return prefs.getBoolean("permissionAccepted", false);
    }

    @Override
    public void setAccessToken(String accessToken) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getter called right after sees the new value.
        prefs.edit().putString("accessToken", accessToken).apply();
    }

    @Override
    public boolean isContactsUploadDone() {
        return prefs.getBoolean("contactsUploadDone", false);
    }

    @Override
    public void setRefreshToken(String refreshToken) {
        prefs.edit().putString("refreshToken", refreshToken).apply();
    }

    @Override
    public void setTokenExpiryTime(String expiryTime) {
        prefs.edit().putString("tokenExpiryTime", expiryTime).apply();
    }

    @Override
    public void setCurrentUserName(String currentUserName) {
        prefs.edit().putString("currentUserName", currentUserName).apply();
    }

    @Override
    public String getAccessToken() {
        // String values default to null, so callers must handle a missing token or profile field.
        return prefs.getString("accessToken", null);
    }

    @Override
    public int getCurrentUserType() {
        // Int values default to 0, so a stored 0 and a value never set read the same.
        return prefs.getInt("currentUserType", 0);
    }

    @Override
    public String getRefreshToken() {
        return prefs.getString("refreshToken", null);
    }

    @Override
    public String getOrganization() {
        return prefs.getString("organization", null);
    }

    @Override
    public String getCurrentUserName() {
        return prefs.getString("currentUserName", null);
    }

    @Override
    public String getCurrentUserEmail() {
        return prefs.getString("currentUserEmail", null);
    }

    @Override
    public boolean isNotificationsSoundEnabled() {
        return prefs.getBoolean("notificationsSoundEnabled", false);
    }

    @Override
    public int getCurrentUserId() {
        return prefs.getInt("currentUserId", 0);
    }

    @Override
    public int getCurrentParentId() {
        return prefs.getInt("currentParentId", 0);
    }

    @Override
    public void clearPreferences() {
        // Removes every key in the file, not just the session: flags such as permissionAccepted,
        // fcmDeviceId and every survey_ entry go too.
        prefs.edit().clear().apply();
    }

    @Override
    public boolean isVibrateEnabled() {
        return prefs.getBoolean("vibrateEnabled", false);
    }

    @Override
    public int getCaretakerTutorId() {
        return prefs.getInt("caretakerTutorId", 0);
    }

    @Override
    public String getCurrentUserDob() {
        return prefs.getString("currentUserDob", null);
    }

    @Override
    public int getCurrentStudentId() {
        return prefs.getInt("currentStudentId", 0);
    }

    @Override
    public String getCurrentUserMobile() {
        return prefs.getString("currentUserMobile", null);
    }

    @Override
    public String getCurrentUserImgUrl() {
        return prefs.getString("currentUserImgUrl", null);
    }

    @Override
    public int getEmailSetting() {
        return prefs.getInt("emailSetting", 0);
    }

    @Override
    public int getSmsSetting() {
        return prefs.getInt("smsSetting", 0);
    }

    @Override
    public int getViewingStudentId() {
        return prefs.getInt("viewingStudentId", 0);
    }

    @Override
    public String getCurrentStudentParents() {
        return prefs.getString("currentStudentParents", null);
    }

    @Override
    public String getCurrentParentChildren() {
        return prefs.getString("currentParentChildren", null);
    }

    @Override
    public boolean isFcmTopicsSubscribed() {
        return prefs.getBoolean("fcmTopicsSubscribed", false);
    }

    @Override
    public int getStoreEnabled() {
        return prefs.getInt("storeEnabled", 0);
    }

    @Override
    public int getCurrentTutorId() {
        return prefs.getInt("currentTutorId", 0);
    }

    @Override
    public void setCurrentUserType(int userType) {
        prefs.edit().putInt("currentUserType", userType).apply();
    }

    @Override
    public void setCurrentUserId(int currentUserId) {
        prefs.edit().putInt("currentUserId", currentUserId).apply();
    }

    @Override
    public void setCurrentUserEmail(String currentUserEmail) {
        prefs.edit().putString("currentUserEmail", currentUserEmail).apply();
    }

    @Override
    public void setCurrentUserDob(String currentUserDob) {
        prefs.edit().putString("currentUserDob", currentUserDob).apply();
    }

    @Override
    public void setCurrentUserMobile(String currentUserMobile) {
        prefs.edit().putString("currentUserMobile", currentUserMobile).apply();
    }

    @Override
    public void setCurrentUserImgUrl(String currentUserImgUrl) {
        prefs.edit().putString("currentUserImgUrl", currentUserImgUrl).apply();
    }

    @Override
    public void setCurrentUserBio(String currentUserBio) {
        prefs.edit().putString("currentUserBio", currentUserBio).apply();
    }

    @Override
    public int getTutorPremiumStatus() {
        return prefs.getInt("tutorPremiumStatus", 0);
    }

    @Override
    public boolean isFcmDeviceIdSent() {
        return prefs.getBoolean("fcmDeviceIdSent", false);
    }

    @Override
    public String getCurrentUserBio() {
        return prefs.getString("currentUserBio", null);
    }

    @Override
    public int getContentStoreSetting() {
        return prefs.getInt("contentStoreSetting", 0);
    }

    @Override
    public float getTutorTaxAmount() {
        // Stored with putFloat, so it has to be read with getFloat; reading a key with a different
        // type than the one it was written with makes SharedPreferences throw ClassCastException.
        return prefs.getFloat("tutorTaxAmount", 0f);
    }

    @Override
    public int getEnquiryCaretakerTutorId() {
        return prefs.getInt("enquiryCaretakerTutorId", 0);
    }

    @Override
    public String getFcmDeviceId() {
        return prefs.getString("fcmDeviceId", null);
    }

    @Override
    public boolean isPipEnabled() {
        return prefs.getBoolean("pipEnabled", false);
    }

    @Override
    public void setCurrentParentId(int id) {
        prefs.edit().putInt("currentParentId", id).apply();
    }

    @Override
    public void setCaretakerTutorId(int caretakerTutorId) {
        prefs.edit().putInt("caretakerTutorId", caretakerTutorId).apply();
    }

    @Override
    public void setCurrentStudentId(int currentStudentId) {
        prefs.edit().putInt("currentStudentId", currentStudentId).apply();
    }

    @Override
    public void setEmailSetting(int enabled) {
        prefs.edit().putInt("emailSetting", enabled).apply();
    }

    @Override
    public void setSmsSetting(int enabled) {
        prefs.edit().putInt("smsSetting", enabled).apply();
    }

    @Override
    public void setCurrentStudentParents(String currentUserParents) {
        prefs.edit().putString("currentStudentParents", currentUserParents).apply();
    }

    @Override
    public void setCurrentParentChildren(String currentUserChildren) {
        prefs.edit().putString("currentParentChildren", currentUserChildren).apply();
    }

    @Override
    public void setFcmDeviceId(String fcmDeviceId) {
        prefs.edit().putString("fcmDeviceId", fcmDeviceId).apply();
    }

    @Override
    public void setOrgDrawerData(String settings) {
        prefs.edit().putString("orgDrawerData", settings).apply();
    }

    @Override
    public void setPermissionAccepted(boolean flag) {
        prefs.edit().putBoolean("permissionAccepted", flag).apply();
    }

    @Override
    public void setViewingStudentId(int viewingStudentId) {
        prefs.edit().putInt("viewingStudentId", viewingStudentId).apply();
    }

    @Override
    public void setContactsUploadDone(boolean done) {
        prefs.edit().putBoolean("contactsUploadDone", done).apply();
    }

    @Override
    public void setNotificationsSoundEnabled(boolean enabled) {
        prefs.edit().putBoolean("notificationsSoundEnabled", enabled).apply();
    }

    @Override
    public void setConversationsList(String conversationsList) {
        prefs.edit().putString("conversationsList", conversationsList).apply();
    }

    @Override
    public void setStoreEnabled(int settings) {
        prefs.edit().putInt("storeEnabled", settings).apply();
    }

    @Override
    public void setTutorPremiumExpiry(String status) {
        prefs.edit().putString("tutorPremiumExpiry", status).apply();
    }

    @Override
    public void setVibrateEnabled(boolean enabled) {
        prefs.edit().putBoolean("vibrateEnabled", enabled).apply();
    }

    @Override
    public void setCurrentTutorId(int id) {
        prefs.edit().putInt("currentTutorId", id).apply();
    }

    @Override
    public void setFcmDeviceIdSent(boolean deviceIdSent) {
        prefs.edit().putBoolean("fcmDeviceIdSent", deviceIdSent).apply();
    }

    @Override
    public boolean shouldShowSurvey(String id) {
        // a survey is offered once: the first ask marks it as shown
        boolean shown = prefs.getBoolean("survey_" + id, false);
        // The key is built from the id, e.g. id "42" gives "survey_42". Writing true even when it
        // is already true keeps the method to one read and one write.
        prefs.edit().putBoolean("survey_" + id, true).apply();
        // First call for an id: shown is false, so this returns true; every later call returns
        // false, until clearPreferences removes the key.
        return !shown;
    }

    @Override
    public String getOrgDrawerData() {
        return prefs.getString("orgDrawerData", null);
    }

    @Override
    public int getNotificationsSetting() {
        return prefs.getInt("notificationsSetting", 0);
    }

    @Override
    public void setOrganization(String organization) {
        prefs.edit().putString("organization", organization).apply();
    }

    @Override
    public void setTutorPremiumStatus(int status) {
        prefs.edit().putInt("tutorPremiumStatus", status).apply();
    }

    @Override
    public void setFcmTopicsSubscribed(boolean topicsSubscribed) {
        prefs.edit().putBoolean("fcmTopicsSubscribed", topicsSubscribed).apply();
    }

    @Override
    public void setContentStoreSetting(int status) {
        prefs.edit().putInt("contentStoreSetting", status).apply();
    }

    @Override
    public void setLoggedInMode(AppConstants.LoggedInMode loggedInMode) {
        // The enum itself is not stored, only its int from getType(), which getLoggedInMode
        // returns as a plain int.
        prefs.edit().putInt("loggedInMode", loggedInMode.getType()).apply();
    }

    @Override
    public void setEnquiryCaretakerTutorId(int tutorId) {
        prefs.edit().putInt("enquiryCaretakerTutorId", tutorId).apply();
    }

    @Override
    public String getConversationsList() {
        return prefs.getString("conversationsList", null);
    }

    @Override
    public void setNotificationsSetting(int enabled) {
        prefs.edit().putInt("notificationsSetting", enabled).apply();
    }

    @Override
    public void setTutorTaxAmount(float amount) {
        prefs.edit().putFloat("tutorTaxAmount", amount).apply();
    }

    @Override
    public void setPipEnabled(boolean enabled) {
        prefs.edit().putBoolean("pipEnabled", enabled).apply();
    }

    @Override
    public int getLoggedInMode() {
        // When nothing was stored, or after a clear, this reports the logged-out mode's int rather
        // than 0.
        return prefs.getInt("loggedInMode", AppConstants.LoggedInMode.MODE_LOGGED_OUT.getType());
    }

    @Override
    public String getTutorPremiumExpiry() {
        return prefs.getString("tutorPremiumExpiry", null);
    }

    @Override
    public void clearUserSession() {
        // Ending a session wipes the whole file, settings included, since it simply delegates to
        // clearPreferences.
        clearPreferences();
    }


    @Override
    public int getHomeTabPosition() {
        // Position 0 is the default when none was saved.
        return prefs.getInt("homeTabPosition", 0);
    }

    @Override
    public void setHomeTabPosition(int position) {
        prefs.edit().putInt("homeTabPosition", position).apply();
    }
}
