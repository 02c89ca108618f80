/*
 * Contract for the values kept on the device between launches: tokens, the current user's profile
 * and ids, notification and store settings, FCM state and UI state. Getters and setters come in
 * pairs keyed by the same name. Readers must expect defaults for anything never set: false, null,
 * 0 or 0f in SharedUserPreferences. clearPreferences and clearUserSession are the ways to reset.
 */
package app.prefs;

import app.constants.AppConstants;

/**
 * The session and settings values kept on the device between launches.
 */
public interface UserPreferences {

    boolean isPermissionAccepted();

    void setAccessToken(String accessToken);

    boolean isContactsUploadDone();

    void setRefreshToken(String refreshToken);

    /**
     * In SharedUserPreferences this value is written but no getter here reads it back.
     */
    void setTokenExpiryTime(String expiryTime);

    void setCurrentUserName(String currentUserName);

    String getAccessToken();

    int getCurrentUserType();

    String getRefreshToken();

    String getOrganization();

    String getCurrentUserName();

    String getCurrentUserEmail();

    boolean isNotificationsSoundEnabled();

    int getCurrentUserId();

    int getCurrentParentId();

    /**
     * In SharedUserPreferences this removes every stored value, not only session data.
     */
    void clearPreferences();

    boolean isVibrateEnabled();

    int getCaretakerTutorId();

    String getCurrentUserDob();

    int getCurrentStudentId();

    String getCurrentUserMobile();

    String getCurrentUserImgUrl();

    int getEmailSetting();

    int getSmsSetting();

    int getViewingStudentId();

    String getCurrentStudentParents();

    String getCurrentParentChildren();

    boolean isFcmTopicsSubscribed();

    int getStoreEnabled();

    int getCurrentTutorId();

    void setCurrentUserType(int userType);

    void setCurrentUserId(int currentUserId);

    void setCurrentUserEmail(String currentUserEmail);

    void setCurrentUserDob(String currentUserDob);

    void setCurrentUserMobile(String currentUserMobile);

    void setCurrentUserImgUrl(String currentUserImgUrl);

    void setCurrentUserBio(String currentUserBio);

    int getTutorPremiumStatus();

    boolean isFcmDeviceIdSent();

    String getCurrentUserBio();

    int getContentStoreSetting();

    float getTutorTaxAmount();

    int getEnquiryCaretakerTutorId();

    String getFcmDeviceId();

    boolean isPipEnabled();

    void setCurrentParentId(int id);

    void setCaretakerTutorId(int caretakerTutorId);

    void setCurrentStudentId(int currentStudentId);

    void setEmailSetting(int enabled);

    void setSmsSetting(int enabled);

    void setCurrentStudentParents(String currentUserParents);

    void setCurrentParentChildren(String currentUserChildren);

    void setFcmDeviceId(String fcmDeviceId);

    void setOrgDrawerData(String settings);

    void setPermissionAccepted(boolean flag);

    void setViewingStudentId(int viewingStudentId);

    void setContactsUploadDone(boolean done);

    void setNotificationsSoundEnabled(boolean enabled);

    void setConversationsList(String conversationsList);

    void setStoreEnabled(int settings);

    void setTutorPremiumExpiry(String status);

    void setVibrateEnabled(boolean enabled);

    void setCurrentTutorId(int id);

    void setFcmDeviceIdSent(boolean deviceIdSent);

    /**
     * A query with a side effect: in SharedUserPreferences the first call for an id returns true
     * and marks it, so calling it only to check uses up the one showing.
     */
    boolean shouldShowSurvey(String id);

    String getOrgDrawerData();

    int getNotificationsSetting();

    void setOrganization(String organization);

    void setTutorPremiumStatus(int status);

    void setFcmTopicsSubscribed(boolean topicsSubscribed);

    void setContentStoreSetting(int status);

    /**
     * Takes the enum, while getLoggedInMode returns only its int from getType(), so readers
     * compare ints.
     */
    void setLoggedInMode(AppConstants.LoggedInMode loggedInMode);

    void setEnquiryCaretakerTutorId(int tutorId);

    String getConversationsList();

    void setNotificationsSetting(int enabled);

    void setTutorTaxAmount(float amount);

    void setPipEnabled(boolean enabled);

    int getLoggedInMode();

    String getTutorPremiumExpiry();

    /**
     * In SharedUserPreferences this just calls clearPreferences, so it also resets settings and
     * flags.
     */
    void clearUserSession();


    int getHomeTabPosition();

    void setHomeTabPosition(int position);
}
