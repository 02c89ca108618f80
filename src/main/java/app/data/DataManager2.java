package app.data;

import android.content.Context;

import app.data.chat.ChatRepository;
import app.network.api.ValmeraApiService;
import app.prefs.UserPreferences;
import app.constants.AppConstants;

import co.valmera.app.data.model.attendance.DateModel;
import co.valmera.app.data.model.attendance.GetAttendanceModel;
import co.valmera.app.data.model.attendance.StudentAttendanceModel;
import co.valmera.app.data.model.attendance.StudentAttendanceMonthsModel;
import co.valmera.app.data.model.attendance.tutor.TutorAttendanceForStudentMonthsModel;
import co.valmera.app.data.model.attendance.tutor.TutorAttendanceModel;
import co.valmera.app.data.model.base.AuthTokenModel;
import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.base.ForceUpdateModel;
import co.valmera.app.data.model.base.NameIdModel;
import co.valmera.app.data.model.batch.list.BatchBaseListModel;
import co.valmera.app.data.model.batch.list.BatchListModel;
import co.valmera.app.data.model.batch.list.GetBatchesModel;
import co.valmera.app.data.model.batch.list.TotalBatchesModel;
import co.valmera.app.data.model.batch.overview.BatchDetailsModel;
import co.valmera.app.data.model.batch.settings.BatchSettingsModel;
import co.valmera.app.data.model.batch.settings.BatchTabsOrderSettings;
import co.valmera.app.data.model.batch.student.StudentBatchListModel;
import co.valmera.app.data.model.caretaker.GetCaretakersModel;
import co.valmera.app.data.model.caretaker.GetTutorsModel;
import co.valmera.app.data.model.chat.ChannelNameModel;
import co.valmera.app.data.model.chat.ChatContactApiModel;
import co.valmera.app.data.model.chat.ConversationModel;
import co.valmera.app.data.model.chat.DbConversation;
import co.valmera.app.data.model.chat.DbMessage;
import co.valmera.app.data.model.chat.DbParticipant;
import co.valmera.app.data.model.chat.MessageModel;
import co.valmera.app.data.model.chat.SendMessageModel;
import co.valmera.app.data.model.cms.solutions.TestSolutionResponse;
import co.valmera.app.data.model.cms.submit.SubmitTestResponse;
import co.valmera.app.data.model.cms.test.TestGetResponse;
import co.valmera.app.data.model.cms.test.TestInstructionsResponse;
import co.valmera.app.data.model.common.SurveyMonkey.SurveyMonkeyHash;
import co.valmera.app.data.model.counselling.CounsellingModel;
import co.valmera.app.data.model.credit.CreditInfoModel;
import co.valmera.app.data.model.credit.CreditsModel;
import co.valmera.app.data.model.enquiry.EnquiryHistoryList;
import co.valmera.app.data.model.enquiry.EnquiryListActivityModel;
import co.valmera.app.data.model.enquiry.EnquiryListModel;
import co.valmera.app.data.model.freeresources.FolderDetailModel;
import co.valmera.app.data.model.freeresources.GetFoldersModel;
import co.valmera.app.data.model.freeresources.MultilevelFolderResponse;
import co.valmera.app.data.model.freeresources.NewAddedTagModel;
import co.valmera.app.data.model.freeresources.TagsListModel;
import co.valmera.app.data.model.homework.HomeworkDetailModel;
import co.valmera.app.data.model.homework.HomeworkModel;
import co.valmera.app.data.model.jwplayer.JWVideoData;
import co.valmera.app.data.model.login_signup_otp.CheckUserModel;
import co.valmera.app.data.model.login_signup_otp.OrgDetailsResponse;
import co.valmera.app.data.model.notices.history.GetAnnouncementResponseModel;
import co.valmera.app.data.model.notices.history.NoticeHistoryModel;
import co.valmera.app.data.model.parent.searchstudent.SearchStudentModel;
import co.valmera.app.data.model.payments.SendReminderModel;
import co.valmera.app.data.model.payments.TutorBankDetailsModel;
import co.valmera.app.data.model.payments.feerecord.FeeRecordModel;
import co.valmera.app.data.model.payments.settings.FeeSettingsModel;
import co.valmera.app.data.model.payments.structure.FeeStructureModel;
import co.valmera.app.data.model.payments.structure.FeeStructurePostModel;
import co.valmera.app.data.model.payments.studentpayments.StudentSummaryModel;
import co.valmera.app.data.model.payments.transactions.FeeTransactionModel;
import co.valmera.app.data.model.payments.transactions.PaidSummaryModel;
import co.valmera.app.data.model.payments.transactions.UnpaidSummaryModel;
import co.valmera.app.data.model.payments.transactions.UpcomingSummaryModel;
import co.valmera.app.data.model.resources.FreeResourceV2ApiModel;
import co.valmera.app.data.model.resources.ResourceItemModel;
import co.valmera.app.data.model.resources.YoutubeItemModel;
import co.valmera.app.data.model.signups.AllStudentsResponse;
import co.valmera.app.data.model.signups.SignUpsModel;
import co.valmera.app.data.model.sms.SmsDetailsModel;
import co.valmera.app.data.model.student.AddStudentErrorModel;
import co.valmera.app.data.model.student.TestLinkModel;
import co.valmera.app.data.model.student.dashboard.StudentBatchTestModel;
import co.valmera.app.data.model.student.dashboard.StudentDashboardModel;
import co.valmera.app.data.model.studentlist.StudentListModel;
import co.valmera.app.data.model.studentlist.StudentsArrayModel;
import co.valmera.app.data.model.tests.BatchTestModel;
import co.valmera.app.data.model.tests.CreateTestOkModel;
import co.valmera.app.data.model.tests.TopicsModel;
import co.valmera.app.data.model.tests.stats.BatchStatsModel;
import co.valmera.app.data.model.tests.student.StudentTestStatsModel;
import co.valmera.app.data.model.timetable.TimetableEventModel;
import co.valmera.app.data.model.tutorStudentdetails.StudentDetailsModel;
import co.valmera.app.data.model.tutordashboard.AddFacultyContactsModel;
import co.valmera.app.data.model.tutordashboard.TutorDashboardModel;
import co.valmera.app.data.model.user.DeleteUserApiModel;
import co.valmera.app.data.model.videostore.content.GetBatchContentModel;
import co.valmera.app.data.model.videostore.contentupdates.GetCourseUpdatesModel;
import co.valmera.app.data.model.videostore.course.CourseListModel;
import co.valmera.app.data.model.videostore.course.GetCourseDetailModel;
import co.valmera.app.data.model.videostore.overview.GetOverviewModel;
import co.valmera.app.data.model.videostore.storetabs.TabsListModel;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Call;

/**
 * One instance is shared app-wide. It adds no state or logic of its own: each method hands its
 * arguments unchanged to the preferences store, the API helper or the chat repository, and returns
 * that result as is.
 */
@Singleton
public class DataManager2 implements DataManager {

    /**
     * Held for injection; no method here reads it.
     */
    public final Context context;
    public final UserPreferences preferencesHelper;
    public final ValmeraApiService apiHelper;
    public final ChatRepository dbHelper;

    /**
     * The graph supplies all four collaborators. None of them is null-checked here, so a missing
     * one only fails on the first call that uses it.
     */
    @Inject
    public DataManager2(Context context, UserPreferences preferencesHelper, ValmeraApiService apiHelper, ChatRepository dbHelper) {
        this.context = context;
        this.preferencesHelper = preferencesHelper;
        this.apiHelper = apiHelper;
        this.dbHelper = dbHelper;
    }

    @Override
    public Observable<BaseResponseModel> sendTutorBroadcast(String authkey, JsonObject body) {
        return apiHelper.sendTutorBroadcast(authkey, body);
    }

    @Override
    public boolean isPermissionAccepted() {
        return preferencesHelper.isPermissionAccepted();
    }

    @Override
    public void setAccessToken(String accessToken) {
        preferencesHelper.setAccessToken(accessToken);
    }

    @Override
    public boolean isContactsUploadDone() {
        return preferencesHelper.isContactsUploadDone();
    }

    @Override
    public void setRefreshToken(String refreshToken) {
        preferencesHelper.setRefreshToken(refreshToken);
    }

    @Override
    public void setTokenExpiryTime(String expiryTime) {
        preferencesHelper.setTokenExpiryTime(expiryTime);
    }

    @Override
    public void setCurrentUserName(String currentUserName) {
        preferencesHelper.setCurrentUserName(currentUserName);
    }

    @Override
    public String getAccessToken() {
        return preferencesHelper.getAccessToken();
    }

    @Override
    public int getCurrentUserType() {
        return preferencesHelper.getCurrentUserType();
    }

    @Override
    public String getRefreshToken() {
        return preferencesHelper.getRefreshToken();
    }

    @Override
    public String getOrganization() {
        return preferencesHelper.getOrganization();
    }

    @Override
    public String getCurrentUserName() {
        return preferencesHelper.getCurrentUserName();
    }

    @Override
    public String getCurrentUserEmail() {
        return preferencesHelper.getCurrentUserEmail();
    }

    @Override
    public boolean isNotificationsSoundEnabled() {
        return preferencesHelper.isNotificationsSoundEnabled();
    }

    @Override
    public int getCurrentUserId() {
        return preferencesHelper.getCurrentUserId();
    }

    @Override
    public int getCurrentParentId() {
        return preferencesHelper.getCurrentParentId();
    }

    /**
     * Wipes stored preferences first and then every chat table, so after this returns neither the
     * saved session nor cached conversations survive. Code that needs the old token or user id
     * must read it before calling.
     */
    @Override
    public void clearPreferences() {
        preferencesHelper.clearPreferences();
        dbHelper.clearAll();
    }

    @Override
    public boolean isVibrateEnabled() {
        return preferencesHelper.isVibrateEnabled();
    }

    @Override
    public int getCaretakerTutorId() {
        return preferencesHelper.getCaretakerTutorId();
    }

    @Override
    public String getCurrentUserDob() {
        return preferencesHelper.getCurrentUserDob();
    }

    @Override
    public int getCurrentStudentId() {
        return preferencesHelper.getCurrentStudentId();
    }

    @Override
    public String getCurrentUserMobile() {
        return preferencesHelper.getCurrentUserMobile();
    }

    @Override
    public String getCurrentUserImgUrl() {
        return preferencesHelper.getCurrentUserImgUrl();
    }

    @Override
    public int getEmailSetting() {
        return preferencesHelper.getEmailSetting();
    }

    @Override
    public int getSmsSetting() {
        return preferencesHelper.getSmsSetting();
    }

    @Override
    public int getViewingStudentId() {
        return preferencesHelper.getViewingStudentId();
    }

    /**
     * Returns a retrofit2 Call rather than the stream type used by refreshAccessToken. Nothing is
     * sent until the caller runs execute or enqueue, and each Call can be run only once, so a
     * retry needs clone.
     */
    @Override
    public Call<AuthTokenModel> refreshAccessTokenCall(JsonObject body) {
        return apiHelper.refreshAccessTokenCall(body);
    }

    @Override
    public String getCurrentStudentParents() {
        return preferencesHelper.getCurrentStudentParents();
    }

    @Override
    public Observable<BaseResponseModel> retryOtp(JsonObject body) {
        return apiHelper.retryOtp(body);
    }

    @Override
    public String getCurrentParentChildren() {
        return preferencesHelper.getCurrentParentChildren();
    }

    @Override
    public Observable<JsonObject> register(JsonObject body) {
        return apiHelper.register(body);
    }

    @Override
    public boolean isFcmTopicsSubscribed() {
        return preferencesHelper.isFcmTopicsSubscribed();
    }

    @Override
    public Observable<JsonObject> login(JsonObject body) {
        return apiHelper.login(body);
    }

    @Override
    public int getStoreEnabled() {
        return preferencesHelper.getStoreEnabled();
    }

    @Override
    public Observable<BaseResponseModel> generateOtp(JsonObject body) {
        return apiHelper.generateOtp(body);
    }

    @Override
    public int getCurrentTutorId() {
        return preferencesHelper.getCurrentTutorId();
    }

    /**
     * Returns an unstarted retrofit2 Call. The request is sent only when the caller executes or
     * enqueues it.
     */
    @Override
    public Call<BaseResponseModel> createFolder(String authkey, JsonObject body) {
        return apiHelper.createFolder(authkey, body);
    }

    @Override
    public Observable<AuthTokenModel> refreshAccessToken(JsonObject body) {
        return apiHelper.refreshAccessToken(body);
    }


    /**
     * Unstarted retrofit2 Call. The caller must execute or enqueue it, or no announcement is
     * posted.
     */
    @Override
    public Call<NoticeHistoryModel> postBatchAnnouncement(String authkey, String batchId, JsonObject body) {
        return apiHelper.postBatchAnnouncement(authkey, batchId, body);
    }

    @Override
    public Observable<BaseResponseModel> subscribeCourse(String authkey, JsonObject body) {
        return apiHelper.subscribeCourse(authkey, body);
    }

    @Override
    public Observable<BaseResponseModel> removeCoowners(String authkey, String id, JsonObject body) {
        return apiHelper.removeCoowners(authkey, id, body);
    }

    @Override
    public void setCurrentUserType(int userType) {
        preferencesHelper.setCurrentUserType(userType);
    }

    @Override
    public Observable<JsonObject> getUserDetails(String authkey) {
        return apiHelper.getUserDetails(authkey);
    }

    @Override
    public void setCurrentUserId(int currentUserId) {
        preferencesHelper.setCurrentUserId(currentUserId);
    }

    @Override
    public Observable<ConversationModel> getAllConversations(String authkey) {
        return apiHelper.getAllConversations(authkey);
    }

    @Override
    public void setCurrentUserEmail(String currentUserEmail) {
        preferencesHelper.setCurrentUserEmail(currentUserEmail);
    }

    @Override
    public void setCurrentUserDob(String currentUserDob) {
        preferencesHelper.setCurrentUserDob(currentUserDob);
    }

    @Override
    public void setCurrentUserMobile(String currentUserMobile) {
        preferencesHelper.setCurrentUserMobile(currentUserMobile);
    }

    @Override
    public Observable<TutorBankDetailsModel> getBankDetails(String authkey) {
        return apiHelper.getBankDetails(authkey);
    }

    @Override
    public void setCurrentUserImgUrl(String currentUserImgUrl) {
        preferencesHelper.setCurrentUserImgUrl(currentUserImgUrl);
    }

    @Override
    public void setCurrentUserBio(String currentUserBio) {
        preferencesHelper.setCurrentUserBio(currentUserBio);
    }

    @Override
    public int getTutorPremiumStatus() {
        return preferencesHelper.getTutorPremiumStatus();
    }

    /**
     * Boxed result straight from the repository. If it ever returns null, unboxing it into a
     * boolean throws.
     */
    @Override
    public Boolean canReply(String conversationId) {
        return dbHelper.canReply(conversationId);
    }

    @Override
    public boolean isFcmDeviceIdSent() {
        return preferencesHelper.isFcmDeviceIdSent();
    }

    @Override
    public String getCurrentUserBio() {
        return preferencesHelper.getCurrentUserBio();
    }

    @Override
    public Observable<OrgDetailsResponse> getOrgDetails(String authkey) {
        return apiHelper.getOrgDetails(authkey);
    }

    @Override
    public int getContentStoreSetting() {
        return preferencesHelper.getContentStoreSetting();
    }

    /**
     * The repository's Boolean comes back unchanged, so a caller unboxing it carries the same null
     * risk as canReply.
     */
    @Override
    public Boolean insertConversationFlags(String conversationId) {
        return dbHelper.insertConversationFlags(conversationId);
    }

    @Override
    public Observable<BaseResponseModel> registerDevice(String authkey, JsonObject body) {
        return apiHelper.registerDevice(authkey, body);
    }

    @Override
    public Observable<BaseResponseModel> deleteDevice(String authkey, JsonObject body) {
        return apiHelper.deleteDevice(authkey, body);
    }

    @Override
    public float getTutorTaxAmount() {
        return preferencesHelper.getTutorTaxAmount();
    }

    @Override
    public int getEnquiryCaretakerTutorId() {
        return preferencesHelper.getEnquiryCaretakerTutorId();
    }

    @Override
    public String getFcmDeviceId() {
        return preferencesHelper.getFcmDeviceId();
    }

    @Override
    public Observable<BaseResponseModel> addStudentFeedback(String authkey, JsonObject body) {
        return apiHelper.addStudentFeedback(authkey, body);
    }

    @Override
    public Observable<BaseResponseModel> updateTutorEvent(String authkey, JsonObject body) {
        return apiHelper.updateTutorEvent(authkey, body);
    }

    @Override
    public DbConversation getConversation(String conversationId) {
        return dbHelper.getConversation(conversationId);
    }

    /**
     * Integer, not int: whatever the repository returns, null included, reaches the caller.
     */
    @Override
    public Integer countDeliveredMessages(String conversationId) {
        return dbHelper.countDeliveredMessages(conversationId);
    }

    @Override
    public Boolean hasMessages(String conversationId) {
        return dbHelper.hasMessages(conversationId);
    }

    @Override
    public Observable<BaseResponseModel> updateTestStats(String authkey, JsonObject body) {
        return apiHelper.updateTestStats(authkey, body);
    }

    @Override
    public Observable<BaseResponseModel> changeStudentBatchStatus(String authkey, JsonObject body) {
        return apiHelper.changeStudentBatchStatus(authkey, body);
    }

    @Override
    public Observable<BaseResponseModel> sendEnquiryMessage(String authkey, JsonObject body) {
        return apiHelper.sendEnquiryMessage(authkey, body);
    }

    @Override
    public Call<BaseResponseModel> addContacts(String authkey, JsonObject body) {
        return apiHelper.addContacts(authkey, body);
    }

    /**
     * limit and offset go through unchecked. A zero or negative value gets whatever the server
     * does with it.
     */
    @Override
    public Observable<NoticeHistoryModel> getBatchAnnouncements(String authkey, String batchId, int limit, int offset, String query) {
        return apiHelper.getBatchAnnouncements(authkey, batchId, limit, offset, query);
    }

    @Override
    public Observable<GetAnnouncementResponseModel> getCourseAnnouncements(String authkey, int courseId, int limit, int offset, String query) {
        return apiHelper.getCourseAnnouncements(authkey, courseId, limit, offset, query);
    }

    @Override
    public boolean isPipEnabled() {
        return preferencesHelper.isPipEnabled();
    }

    /**
     * entityId is boxed and passed through as is. A null is not replaced with the current user or
     * any default.
     */
    @Override
    public Observable<TotalBatchesModel> getTotalBatches(String authkey, Integer entityId) {
        return apiHelper.getTotalBatches(authkey, entityId);
    }


    @Override
    public Observable<CheckUserModel> checkUser(JsonObject body) {
        return apiHelper.checkUser(body);
    }

    @Override
    public Observable<BaseResponseModel> addCoowners(String authkey, String id, JsonObject body) {
        return apiHelper.addCoowners(authkey, id, body);
    }

    @Override
    public void setCurrentParentId(int id) {
        preferencesHelper.setCurrentParentId(id);
    }

    @Override
    public void setCaretakerTutorId(int caretakerTutorId) {
        preferencesHelper.setCaretakerTutorId(caretakerTutorId);
    }

    @Override
    public void setCurrentStudentId(int currentStudentId) {
        preferencesHelper.setCurrentStudentId(currentStudentId);
    }

    @Override
    public void setEmailSetting(int enabled) {
        preferencesHelper.setEmailSetting(enabled);
    }

    @Override
    public Observable<AddStudentErrorModel> addStudentToBatch(String authkey, String batchId, JsonObject body) {
        return apiHelper.addStudentToBatch(authkey, batchId, body);
    }

    @Override
    public Observable<DateModel> getAttendanceDates(String authkey, String batchId) {
        return apiHelper.getAttendanceDates(authkey, batchId);
    }

    @Override
    public Observable<BaseResponseModel> addBatchResource(String authkey, String batchId, JsonObject body) {
        return apiHelper.addBatchResource(authkey, batchId, body);
    }

    @Override
    public void setSmsSetting(int enabled) {
        preferencesHelper.setSmsSetting(enabled);
    }

    @Override
    public Observable<BaseResponseModel> markAttendance(String authkey, String batchId, JsonObject body) {
        return apiHelper.markAttendance(authkey, batchId, body);
    }

    @Override
    public Observable<NameIdModel> addTutorCourse(String authkey, JsonObject body) {
        return apiHelper.addTutorCourse(authkey, body);
    }

    @Override
    public Observable<CreateTestOkModel> createBatchTest(String authkey, JsonObject body) {
        return apiHelper.createBatchTest(authkey, body);
    }

    @Override
    public Observable<BaseResponseModel> addEnquiryCaretaker(String authkey, JsonObject body) {
        return apiHelper.addEnquiryCaretaker(authkey, body);
    }

    @Override
    public Observable<BaseResponseModel> updateBatchTestStats(String authkey, JsonObject body) {
        return apiHelper.updateBatchTestStats(authkey, body);
    }

    @Override
    public Observable<BaseResponseModel> rechargeSms(String authkey, JsonObject body) {
        return apiHelper.rechargeSms(authkey, body);
    }

    @Override
    public void setCurrentStudentParents(String currentUserParents) {
        preferencesHelper.setCurrentStudentParents(currentUserParents);
    }

    @Override
    public Call<BaseResponseModel> editHomework(String authkey, JsonObject body) {
        return apiHelper.editHomework(authkey, body);
    }

    @Override
    public void setCurrentParentChildren(String currentUserChildren) {
        preferencesHelper.setCurrentParentChildren(currentUserChildren);
    }

    @Override
    public Observable<ChatContactApiModel> getConversationContacts(String authkey) {
        return apiHelper.getConversationContacts(authkey);
    }


    @Override
    public void setFcmDeviceId(String fcmDeviceId) {
        preferencesHelper.setFcmDeviceId(fcmDeviceId);
    }

    @Override
    public Observable<NewAddedTagModel> addTag(String authkey, JsonObject body) {
        return apiHelper.addTag(authkey, body);
    }

    @Override
    public Observable<TabsListModel> getCourseTabs(String authkey) {
        return apiHelper.getCourseTabs(authkey);
    }

    @Override
    public Observable<SearchStudentModel> searchParentStudents(String authkey, JsonObject body) {
        return apiHelper.searchParentStudents(authkey, body);
    }

    @Override
    public Observable<BaseResponseModel> deleteAttachments(String authkey, JsonObject body) {
        return apiHelper.deleteAttachments(authkey, body);
    }

    @Override
    public Observable<BaseResponseModel> deleteVideoFolders(String authkey, JsonObject body) {
        return apiHelper.deleteVideoFolders(authkey, body);
    }

    @Override
    public Observable<GetCaretakersModel> getEnquiryCaretakers(String authkey) {
        return apiHelper.getEnquiryCaretakers(authkey);
    }

    @Override
    public Observable<GetTutorsModel> getEnquiryCaretakerTutors(String authkey) {
        return apiHelper.getEnquiryCaretakerTutors(authkey);
    }

    @Override
    public Observable<BaseResponseModel> deleteFolders(String authkey, JsonObject body) {
        return apiHelper.deleteFolders(authkey, body);
    }

    @Override
    public Observable<BaseResponseModel> addVideoFolder(String authkey, JsonObject body) {
        return apiHelper.addVideoFolder(authkey, body);
    }

    @Override
    public Observable<BaseResponseModel> addFeeCaretaker(String authkey, JsonObject body) {
        return apiHelper.addFeeCaretaker(authkey, body);
    }

    /**
     * Unstarted retrofit2 Call, like the other Call-returning methods here.
     */
    @Override
    public Call<BaseResponseModel> updateResellerAnnouncement(String authkey, int id, int limit, int skip) {
        return apiHelper.updateResellerAnnouncement(authkey, id, limit, skip);
    }


    @Override
    public Boolean setReplyStatus(String conversationId, boolean canReply) {
        return dbHelper.setReplyStatus(conversationId, canReply);
    }

    @Override
    public Observable<GetAttendanceModel> getBatchAttendance(String authkey, String batchId, String date) {
        return apiHelper.getBatchAttendance(authkey, batchId, date);
    }

    @Override
    public void setOrgDrawerData(String settings) {
        preferencesHelper.setOrgDrawerData(settings);
    }

    @Override
    public void setPermissionAccepted(boolean flag) {
        preferencesHelper.setPermissionAccepted(flag);
    }

    @Override
    public void setViewingStudentId(int viewingStudentId) {
        preferencesHelper.setViewingStudentId(viewingStudentId);
    }

    @Override
    public void setContactsUploadDone(boolean done) {
        preferencesHelper.setContactsUploadDone(done);
    }

    @Override
    public void setNotificationsSoundEnabled(boolean enabled) {
        preferencesHelper.setNotificationsSoundEnabled(enabled);
    }

    @Override
    public void setConversationsList(String conversationsList) {
        preferencesHelper.setConversationsList(conversationsList);
    }

    @Override
    public DbMessage getFirstMessageOfConversation(String conversationId) {
        return dbHelper.getFirstMessageOfConversation(conversationId);
    }

    @Override
    public Observable<NameIdModel> getTutorCourses(String authkey, int id) {
        return apiHelper.getTutorCourses(authkey, id);
    }

    @Override
    public void setStoreEnabled(int settings) {
        preferencesHelper.setStoreEnabled(settings);
    }

    @Override
    public Observable<NameIdModel> getSubjectChapters(String authkey, int id) {
        return apiHelper.getSubjectChapters(authkey, id);
    }

    @Override
    public Observable<SendMessageModel> sendMessage(String authkey, String conversationId, JsonObject body) {
        return apiHelper.sendMessage(authkey, conversationId, body);
    }


    @Override
    public Observable<TestGetResponse> startTest(String authkey, JsonObject body) {
        return apiHelper.startTest(authkey, body);
    }

    @Override
    public Observable<BaseResponseModel> addTestStats(String authkey, JsonObject body) {
        return apiHelper.addTestStats(authkey, body);
    }

    @Override
    public Observable<BaseResponseModel> addBatchTestStats(String authkey, JsonObject body) {
        return apiHelper.addBatchTestStats(authkey, body);
    }

    /**
     * Unstarted retrofit2 Call; nothing is sent until the caller executes or enqueues it.
     */
    @Override
    public Call<BaseResponseModel> addCourseAnnouncement(String authkey, int courseId, JsonObject body) {
        return apiHelper.addCourseAnnouncement(authkey, courseId, body);
    }

    @Override
    public Observable<BaseResponseModel> updateBatchAnnouncement(String authkey, String batchId, int announcementId, JsonObject body) {
        return apiHelper.updateBatchAnnouncement(authkey, batchId, announcementId, body);
    }

    /**
     * The participant id is an int, while conversation lookups here take String ids.
     */
    @Override
    public DbParticipant getParticipant(int participantId) {
        return dbHelper.getParticipant(participantId);
    }

    @Override
    public void setTutorPremiumExpiry(String status) {
        preferencesHelper.setTutorPremiumExpiry(status);
    }

    @Override
    public void setVibrateEnabled(boolean enabled) {
        preferencesHelper.setVibrateEnabled(enabled);
    }

    @Override
    public void setCurrentTutorId(int id) {
        preferencesHelper.setCurrentTutorId(id);
    }

    @Override
    public void setFcmDeviceIdSent(boolean deviceIdSent) {
        preferencesHelper.setFcmDeviceIdSent(deviceIdSent);
    }

    @Override
    public DbMessage getFirstStoredMessage() {
        return dbHelper.getFirstStoredMessage();
    }

    @Override
    public boolean shouldShowSurvey(String id) {
        return preferencesHelper.shouldShowSurvey(id);
    }

    /**
     * Boxed result from the repository; a null unboxed into a boolean throws.
     */
    @Override
    public Boolean resetSendingMessages() {
        return dbHelper.resetSendingMessages();
    }

    @Override
    public Observable<TopicsModel> getChapterTopics(String authkey, int id) {
        return apiHelper.getChapterTopics(authkey, id);
    }


    @Override
    public Observable<BaseResponseModel> removeEnquiryCaretaker(String authkey, int tutorId) {
        return apiHelper.removeEnquiryCaretaker(authkey, tutorId);
    }


    @Override
    public Observable<BaseResponseModel> deleteTutorEvent(String authkey, int id) {
        return apiHelper.deleteTutorEvent(authkey, id);
    }

    @Override
    public Observable<GetCourseUpdatesModel> getCourseUpdates(String authkey, int id) {
        return apiHelper.getCourseUpdates(authkey, id);
    }

    @Override
    public Observable<BaseResponseModel> deleteBatchResource(String authkey, String batchId, int resourceId) {
        return apiHelper.deleteBatchResource(authkey, batchId, resourceId);
    }

    @Override
    public String getOrgDrawerData() {
        return preferencesHelper.getOrgDrawerData();
    }

    @Override
    public Observable<NameIdModel> addTutorSubject(String authkey, JsonObject body) {
        return apiHelper.addTutorSubject(authkey, body);
    }

    @Override
    public int getNotificationsSetting() {
        return preferencesHelper.getNotificationsSetting();
    }

    /**
     * Same as clearPreferences: it also empties the chat store, not only the preferences.
     */
    @Override
    public void clearUserSession() {
        clearPreferences();
    }

    @Override
    public void setOrganization(String organization) {
        preferencesHelper.setOrganization(organization);
    }

    @Override
    public Boolean deleteAllParticipants() {
        return dbHelper.deleteAllParticipants();
    }

    @Override
    public Observable<BaseResponseModel> addLead(JsonObject body) {
        return apiHelper.addLead(body);
    }

    @Override
    public Boolean deleteAllMessages() {
        return dbHelper.deleteAllMessages();
    }

    @Override
    public Boolean deleteAllConversations() {
        return dbHelper.deleteAllConversations();
    }

    @Override
    public Observable<AddFacultyContactsModel> addFacultyContacts(String authkey, String url, JsonObject body) {
        return apiHelper.addFacultyContacts(authkey, url, body);
    }


    @Override
    public Observable<BaseResponseModel> addVideo(String authkey, JsonObject body) {
        return apiHelper.addVideo(authkey, body);
    }

    @Override
    public Observable<BaseResponseModel> updateBatchPermissions(String authkey, String batchCode, JsonObject body) {
        return apiHelper.updateBatchPermissions(authkey, batchCode, body);
    }

    @Override
    public Observable<GetTutorsModel> getFeeCaretakerTutors(String authkey) {
        return apiHelper.getFeeCaretakerTutors(authkey);
    }

    @Override
    public Observable<BaseResponseModel> updateTutorProfile(String authkey, JsonObject body) {
        return apiHelper.updateTutorProfile(authkey, body);
    }

    @Override
    public Observable<BaseResponseModel> updateCourseAnnouncement(String authkey, int id, int announcementId, JsonObject body) {
        return apiHelper.updateCourseAnnouncement(authkey, id, announcementId, body);
    }

    @Override
    public void setTutorPremiumStatus(int status) {
        preferencesHelper.setTutorPremiumStatus(status);
    }

    /**
     * The caller supplies the full url, so it must be complete and valid. This layer neither
     * builds nor checks it.
     */

    @Override
    public void setFcmTopicsSubscribed(boolean topicsSubscribed) {
        preferencesHelper.setFcmTopicsSubscribed(topicsSubscribed);
    }

    @Override
    public void setContentStoreSetting(int status) {
        preferencesHelper.setContentStoreSetting(status);
    }

    /**
     * Clears only the chat store; preferences such as the tokens and user id stay.
     */
    @Override
    public void clearAll() {
        dbHelper.clearAll();
    }



    @Override
    public Observable<BaseResponseModel> removeFeeCaretaker(String authkey, int id) {
        return apiHelper.removeFeeCaretaker(authkey, id);
    }

    @Override
    public Observable<MultilevelFolderResponse> getMultilevelFolder(String authkey, String folderIds) {
        return apiHelper.getMultilevelFolder(authkey, folderIds);
    }

    @Override
    public Observable<JWVideoData> getJwVideoUrl(String authkey, String id) {
        return apiHelper.getJwVideoUrl(authkey, id);
    }

    @Override
    public Observable<SmsDetailsModel> getSmsDetails(String authkey) {
        return apiHelper.getSmsDetails(authkey);
    }


    /**
     * No auth key is passed, unlike most API calls here.
     */
    @Override
    public Observable<SurveyMonkeyHash> getSurveyMonkeyHash(String url, String type) {
        return apiHelper.getSurveyMonkeyHash(url, type);
    }

    /**
     * The mode is stored as given; this layer adds no checks for it.
     */
    @Override
    public int getHomeTabPosition() {
        return preferencesHelper.getHomeTabPosition();
    }

    @Override
    public void setHomeTabPosition(int position) {
        preferencesHelper.setHomeTabPosition(position);
    }

    @Override
    public int getLoggedInMode() {
        return preferencesHelper.getLoggedInMode();
    }

    @Override
    public String getTutorPremiumExpiry() {
        return preferencesHelper.getTutorPremiumExpiry();
    }

    @Override
    public void setLoggedInMode(AppConstants.LoggedInMode loggedInMode) {
        preferencesHelper.setLoggedInMode(loggedInMode);
    }

    /**
     * The list is handed over as is. Its handling of an empty list or duplicates is up to the
     * repository.
     */
    @Override
    public Boolean insertParticipants(ArrayList<DbParticipant> participants) {
        return dbHelper.insertParticipants(participants);
    }

    @Override
    public Observable<TutorAttendanceForStudentMonthsModel> getAttendanceMonths(String authkey, String studentId, int courseId) {
        return apiHelper.getAttendanceMonths(authkey, studentId, courseId);
    }

    @Override
    public void setEnquiryCaretakerTutorId(int tutorId) {
        preferencesHelper.setEnquiryCaretakerTutorId(tutorId);
    }

    @Override
    public Observable<BaseResponseModel> deleteBatch(String authkey, String batchId) {
        return apiHelper.deleteBatch(authkey, batchId);
    }

    @Override
    public Observable<BatchTestModel> getBatchTests(String authkey, String batchId) {
        return apiHelper.getBatchTests(authkey, batchId);
    }

    @Override
    public Observable<BatchSettingsModel> getBatchSettings(String authkey, String batchId) {
        return apiHelper.getBatchSettings(authkey, batchId);
    }



    @Override
    public Observable<TestLinkModel> getTestLink(String authkey, int testId) {
        return apiHelper.getTestLink(authkey, testId);
    }

    @Override
    public String getConversationsList() {
        return preferencesHelper.getConversationsList();
    }

    /**
     * Boxed flag from the repository, which setDbInsertStarted writes. Callers unboxing it face
     * the same null risk as the other Boolean reads.
     */
    @Override
    public Boolean isDbInsertStarted(String conversationId) {
        return dbHelper.isDbInsertStarted(conversationId);
    }

    @Override
    public Observable<BaseResponseModel> updateEnquiryStatus(String authkey, int enquiryId, JsonObject body, Integer entityId) {
        return apiHelper.updateEnquiryStatus(authkey, enquiryId, body, entityId);
    }



    @Override
    public Observable<BaseResponseModel> deleteFeeRecord(String authkey, int id, Integer entityId) {
        return apiHelper.deleteFeeRecord(authkey, id, entityId);
    }

    @Override
    public Observable<TutorDashboardModel> getTutorDashboard(String authkey) {
        return apiHelper.getTutorDashboard(authkey);
    }


    @Override
    public Observable<TestInstructionsResponse> getTestInstructions(String authkey, String testId) {
        return apiHelper.getTestInstructions(authkey, testId);
    }

    @Override
    public void setNotificationsSetting(int enabled) {
        preferencesHelper.setNotificationsSetting(enabled);
    }

    @Override
    public Boolean setAllMessagesFetched(String conversationId, boolean value) {
        return dbHelper.setAllMessagesFetched(conversationId, value);
    }

    @Override
    public Observable<BaseResponseModel> deleteEnquiry(String authkey, int enquiryId, Integer entityId) {
        return apiHelper.deleteEnquiry(authkey, enquiryId, entityId);
    }

    @Override
    public Observable<BatchStatsModel> getBatchTestStats(String authkey, int testId) {
        return apiHelper.getBatchTestStats(authkey, testId);
    }

    @Override
    public Observable<BaseResponseModel> deleteCourseAnnouncement(String authkey, int id, int announcementId) {
        return apiHelper.deleteCourseAnnouncement(authkey, id, announcementId);
    }

    @Override
    public Observable<BaseResponseModel> recordFeePayment(String authkey, JsonObject body, Integer entityId) {
        return apiHelper.recordFeePayment(authkey, body, entityId);
    }



    @Override
    public void setTutorTaxAmount(float amount) {
        preferencesHelper.setTutorTaxAmount(amount);
    }


    @Override
    public Observable<CreditInfoModel> getCreditInfo(String authkey) {
        return apiHelper.getCreditInfo(authkey);
    }

    @Override
    public Observable<BaseResponseModel> completeHomework(String authkey, int studentHomeworkId, JsonObject body) {
        return apiHelper.completeHomework(authkey, studentHomeworkId, body);
    }

    @Override
    public Observable<UpcomingSummaryModel> getUpcomingFeeSummary(String authkey, String fromDate, String toDate, String batchId, Integer entityId) {
        return apiHelper.getUpcomingFeeSummary(authkey, fromDate, toDate, batchId, entityId);
    }


    /**
     * Here the offset is an Integer. getStudentMonthWiseAttendance takes it as a String, so the
     * two cannot share a variable without conversion.
     */


    @Override
    public void setPipEnabled(boolean enabled) {
        preferencesHelper.setPipEnabled(enabled);
    }



    @Override
    public Observable<CreditsModel> getCredits(String authkey, int limit, int skip) {
        return apiHelper.getCredits(authkey, limit, skip);
    }

    @Override
    public Observable<FeeRecordModel> getFeeRecord(String authkey, int studentId, Integer entityId) {
        return apiHelper.getFeeRecord(authkey, studentId, entityId);
    }


    @Override
    public Boolean insertConversations(ArrayList<DbConversation> conversations) {
        return dbHelper.insertConversations(conversations);
    }

    @Override
    public Observable<BaseResponseModel> createBatch(String authkey, JsonObject body) {
        return apiHelper.createBatch(authkey, body);
    }

    @Override
    public Observable<UnpaidSummaryModel> getUnpaidFeeSummary(String authkey, String fromDate, String toDate, String batchId, Integer entityId) {
        return apiHelper.getUnpaidFeeSummary(authkey, fromDate, toDate, batchId, entityId);
    }

    @Override
    public Observable<BaseResponseModel> deleteBatchAnnouncement(String authkey, String batchId, int announcementId) {
        return apiHelper.deleteBatchAnnouncement(authkey, batchId, announcementId);
    }

    @Override
    public Observable<BaseResponseModel> updateFeeRecord(String authkey, JsonObject body, Integer entityId) {
        return apiHelper.updateFeeRecord(authkey, body, entityId);
    }


    @Override
    public Boolean insertMessage(DbMessage message, String conversationId) {
        return dbHelper.insertMessage(message, conversationId);
    }


    @Override
    public Observable<BaseResponseModel> addEnquiry(String authkey, JsonObject body, Integer entityId) {
        return apiHelper.addEnquiry(authkey, body, entityId);
    }

    @Override
    public Observable<EnquiryListActivityModel> getEnquiryActivities(String authkey, int enquiryId, Integer entityId) {
        return apiHelper.getEnquiryActivities(authkey, enquiryId, entityId);
    }

    @Override
    public Observable<BaseResponseModel> addStudentsToBatches(String authkey, JsonObject body) {
        return apiHelper.addStudentsToBatches(authkey, body);
    }


    @Override
    public Boolean insertMessages(ArrayList<DbMessage> messages, String conversationId) {
        return dbHelper.insertMessages(messages, conversationId);
    }



    @Override
    public Observable<BaseResponseModel> updateFeeSettings(String authkey, JsonObject body, Integer entityId) {
        return apiHelper.updateFeeSettings(authkey, body, entityId);
    }



    /**
     * limit and offset page through stored messages; this layer does no bounds checking.
     */
    @Override
    public ArrayList<DbMessage> getMessages(String conversationId, int limit, int offset) {
        return dbHelper.getMessages(conversationId, limit, offset);
    }

    @Override
    public Observable<BaseResponseModel> updateEnquiry(String authkey, int enquiryId, JsonObject body, Integer entityId) {
        return apiHelper.updateEnquiry(authkey, enquiryId, body, entityId);
    }




    @Override
    public Observable<TestSolutionResponse> getTestSolutions(String authkey, String testId, String studentTestId) {
        return apiHelper.getTestSolutions(authkey, testId, studentTestId);
    }

    /**
     * Takes the local Long row id, not the server message id. updateMessageId links the two.
     */
    @Override
    public Boolean deleteMessage(Long id) {
        return dbHelper.deleteMessage(id);
    }

    @Override
    public Boolean updateMessageStatus(Long id, String status) {
        return dbHelper.updateMessageStatus(id, status);
    }

    @Override
    public Observable<SignUpsModel> getSignUps(String authkey, Integer limit, Integer offset, String query, Integer entityId) {
        return apiHelper.getSignUps(authkey, limit, offset, query, entityId);
    }



    @Override
    public Observable<StudentDashboardModel> getStudentDashboard(String authkey, Integer targetEntityId) {
        return apiHelper.getStudentDashboard(authkey, targetEntityId);
    }


    /**
     * Stores the server messageId against the local row id. Until this runs, a message is known
     * only by that row id.
     */
    @Override
    public Boolean updateMessageId(Long id, String messageId) {
        return dbHelper.updateMessageId(id, messageId);
    }

    @Override
    public Observable<PaidSummaryModel> getPaidFeeSummary(String authkey, String fromDate, String toDate, String batchId, Integer entityId) {
        return apiHelper.getPaidFeeSummary(authkey, fromDate, toDate, batchId, entityId);
    }

    /**
     * All eight arguments pass through in this order. Swapping fromDate and toDate, both Strings,
     * still compiles.
     */
    @Override
    public Observable<FeeTransactionModel> getFeeTransactions(String authkey, String query, String type, int limit, int offset, String fromDate, String toDate,
            Integer entityId) {
        return apiHelper.getFeeTransactions(authkey, query, type, limit, offset, fromDate, toDate, entityId);
    }



    @Override
    public Boolean setDbInsertStarted(String conversationId, boolean started) {
        return dbHelper.setDbInsertStarted(conversationId, started);
    }


    @Override
    public Observable<ForceUpdateModel> checkForceUpdate(String authkey, String type, String version) {
        return apiHelper.checkForceUpdate(authkey, type, version);
    }





    @Override
    public Observable<BatchDetailsModel> getBatchDetails(String authkey, String batchId) {
        return apiHelper.getBatchDetails(authkey, batchId);
    }



    /**
     * limit comes before query and offset here, unlike getBatchStudents. All are boxed and may be
     * null.
     */

    /**
     * The body type differs from the other update calls, matching the API helper's own signature.
     */

    @Override
    public Observable<BaseResponseModel> deleteHomework(String authkey, int homeworkId) {
        return apiHelper.deleteHomework(authkey, homeworkId);
    }


    @Override
    public Observable<BaseResponseModel> updateBatchTest(String authkey, int testId, JsonObject body) {
        return apiHelper.updateBatchTest(authkey, testId, body);
    }















    /**
     * Ten arguments pass through positionally. Several are Strings, so a swapped order still
     * compiles and sends wrong filters.
     */

    @Override
    public Observable<EnquiryHistoryList> getEnquiryHistory(String authkey, int enquiryId, Integer limit, Integer offset, Integer entityId) {
        return apiHelper.getEnquiryHistory(authkey, enquiryId, limit, offset, entityId);
    }




    /**
     * The argument order differs from getStudents: limit and offset come first and batchId is an
     * Integer.
     */


    /**
     * Uses the same body type as updateFeeStructures, not the one used by most other posts.
     */



    @Override
    public Observable<BaseResponseModel> deleteFeeStructure(String authkey, int feeStructureId, Integer entityId) {
        return apiHelper.deleteFeeStructure(authkey, feeStructureId, entityId);
    }





    @Override
    public Observable<TagsListModel> getTags(String authkey, Integer limit, String query) {
        return apiHelper.getTags(authkey, limit, query);
    }

    @Override
    public Observable<GetCaretakersModel> getFeeCaretakers(String authkey) {
        return apiHelper.getFeeCaretakers(authkey);
    }






    @Override
    public Observable<StudentBatchListModel> getStudentBatches(String authkey, Integer limit, Integer offset) {
        return apiHelper.getStudentBatches(authkey, limit, offset);
    }






    /**
     * Positional pass-through: sort and order are both Strings, so swapping them still compiles.
     */



    @Override
    public Call<BaseResponseModel> addBatchAnnouncements(String token, JsonObject body) {
        return apiHelper.addBatchAnnouncements(token, body);
    }

    @Override
    public Observable<GetCourseDetailModel> getCourseDetail(String token, int courseId) {
        return apiHelper.getCourseDetail(token, courseId);
    }

    @Override
    public Observable<StudentListModel> getCourseStudents(String token, int courseId, int limit, int offset, String search) {
        return apiHelper.getCourseStudents(token, courseId, limit, offset, search);
    }

    @Override
    public Observable<BaseResponseModel> updateEnquiryActivity(String token, int enquiryId, int activityId, JsonObject body, Integer tutorId) {
        return apiHelper.updateEnquiryActivity(token, enquiryId, activityId, body, tutorId);
    }

    @Override
    public Observable<SendReminderModel> getFeeReminder(String token, int recordId, int instalmentId, Integer tutorId) {
        return apiHelper.getFeeReminder(token, recordId, instalmentId, tutorId);
    }

    @Override
    public Observable<BaseResponseModel> addEnquiryActivity(String token, int enquiryId, JsonObject body, Integer tutorId) {
        return apiHelper.addEnquiryActivity(token, enquiryId, body, tutorId);
    }

    @Override
    public Observable<BaseResponseModel> sendEnquiryReply(String token, int enquiryId, Integer tutorId, JsonObject body) {
        return apiHelper.sendEnquiryReply(token, enquiryId, tutorId, body);
    }

    @Override
    public Observable<BaseResponseModel> removeStudentFromBatch(String token, int studentId, String batchCode) {
        return apiHelper.removeStudentFromBatch(token, studentId, batchCode);
    }

    @Override
    public Observable<StudentTestStatsModel> getCourseTestStats(String token, int courseId, String testId, int contentId, Integer studentId) {
        return apiHelper.getCourseTestStats(token, courseId, testId, contentId, studentId);
    }

    @Override
    public Observable<FeeTransactionModel> getStudentFeeTransactions(String token, int studentId, String type, Integer tutorId) {
        return apiHelper.getStudentFeeTransactions(token, studentId, type, tutorId);
    }

    @Override
    public Observable<TutorAttendanceModel> getTutorStudentAttendance(String token, int studentId, String batchCode, String month) {
        return apiHelper.getTutorStudentAttendance(token, studentId, batchCode, month);
    }

    @Override
    public Observable<FeeStructurePostModel> createFeeStructure(String token, JsonArray body, Integer tutorId) {
        return apiHelper.createFeeStructure(token, body, tutorId);
    }

    @Override
    public Observable<BaseResponseModel> updateUserSettings(String token, JsonObject body) {
        return apiHelper.updateUserSettings(token, body);
    }

    @Override
    public Observable<BaseResponseModel> addStudentParents(String token, JsonObject body, int studentId) {
        return apiHelper.addStudentParents(token, body, studentId);
    }

    @Override
    public Observable<BaseResponseModel> updateBatchTabs(String token, JsonObject body, String batchCode) {
        return apiHelper.updateBatchTabs(token, body, batchCode);
    }

    @Override
    public Observable<GetBatchesModel> getTutorBatches(String token, Integer tutorId) {
        return apiHelper.getTutorBatches(token, tutorId);
    }

    @Override
    public Observable<GetBatchContentModel> getCourseContent(String token, Integer folderId, int limit, int offset, String search, Integer courseId) {
        return apiHelper.getCourseContent(token, folderId, limit, offset, search, courseId);
    }

    @Override
    public Observable<BaseResponseModel> payStudentFee(String token, Integer studentId, JsonObject body) {
        return apiHelper.payStudentFee(token, studentId, body);
    }

    @Override
    public Observable<FeeStructureModel> getFeeStructures(String token, Integer limit, Integer offset, Integer tutorId) {
        return apiHelper.getFeeStructures(token, limit, offset, tutorId);
    }

    @Override
    public Observable<DeleteUserApiModel> getUserList(String token, Integer limit, Integer offset, String search, Integer signedUp) {
        return apiHelper.getUserList(token, limit, offset, search, signedUp);
    }

    @Override
    public Observable<SearchStudentModel> getTutorStudents(String token, Integer limit, Integer offset, String search, Integer ownership, Integer tutorId, String batchIdColl) {
        return apiHelper.getTutorStudents(token, limit, offset, search, ownership, tutorId, batchIdColl);
    }

    @Override
    public Observable<AllStudentsResponse> getStudentUsers(String token, Integer limit, Integer offset, String search, String batchIdColl) {
        return apiHelper.getStudentUsers(token, limit, offset, search, batchIdColl);
    }

    @Override
    public Observable<EnquiryListModel> getEnquiries(String token, Integer limit, Integer offset, String sort, String search, String followUpType, String status, Integer tutorId, String startDate, String endDate) {
        return apiHelper.getEnquiries(token, limit, offset, sort, search, followUpType, status, tutorId, startDate, endDate);
    }

    @Override
    public Observable<MessageModel> getConversation(String token, String conversationId, int limit, int offset) {
        return apiHelper.getConversation(token, conversationId, limit, offset);
    }

    @Override
    public Observable<NoticeHistoryModel> getStudentAnnouncements(String token, String batchCode, int limit, int offset, String search, Integer studentId) {
        return apiHelper.getStudentAnnouncements(token, batchCode, limit, offset, search, studentId);
    }

    @Override
    public Observable<BaseResponseModel> updateBatchResource(String token, String batchCode, int videoId, JsonObject body) {
        return apiHelper.updateBatchResource(token, batchCode, videoId, body);
    }

    @Override
    public Observable<HomeworkDetailModel> getHomeworkDetail(String token, String batchCode, int homeworkId, Integer studentId) {
        return apiHelper.getHomeworkDetail(token, batchCode, homeworkId, studentId);
    }

    @Override
    public Observable<BaseResponseModel> updateBatchTimings(String token, String batchCode, JsonObject body) {
        return apiHelper.updateBatchTimings(token, batchCode, body);
    }

    @Override
    public Observable<TimetableEventModel> getTimetableEvents(String token, String date, Integer studentId) {
        return apiHelper.getTimetableEvents(token, date, studentId);
    }

    @Override
    public Observable<StudentListModel> getBatchStudents(String token, String batchCode, Integer isActive, String type, Integer limit, Integer offset, String search) {
        return apiHelper.getBatchStudents(token, batchCode, isActive, type, limit, offset, search);
    }

    @Override
    public Observable<FreeResourceV2ApiModel> getFolderResources(String token, String batchCode, String parentFolderId) {
        return apiHelper.getFolderResources(token, batchCode, parentFolderId);
    }

    @Override
    public Observable<HomeworkModel> getBatchHomeworks(String token, String batchCode, String month, int limit, int offset, String search, Integer studentId) {
        return apiHelper.getBatchHomeworks(token, batchCode, month, limit, offset, search, studentId);
    }

    @Override
    public Observable<ResourceItemModel> getBatchResources(String token, String batchCode, String tags, int limit, int offset, String sortBy, String search) {
        return apiHelper.getBatchResources(token, batchCode, tags, limit, offset, sortBy, search);
    }

    @Override
    public Observable<ResourceItemModel> getStudentResources(String token, String batchCode, String tags, int limit, int offset, String sortBy, String search, Integer studentId) {
        return apiHelper.getStudentResources(token, batchCode, tags, limit, offset, sortBy, search, studentId);
    }

    @Override
    public Observable<StudentAttendanceModel> getStudentAttendance(String token, String batchCode, String month, Integer studentId) {
        return apiHelper.getStudentAttendance(token, batchCode, month, studentId);
    }

    @Override
    public Observable<CourseListModel> getCourses(String token, String tabCategoryId, String search, Integer sortId, String filterId, String categoryId, int limit, int offset) {
        return apiHelper.getCourses(token, tabCategoryId, search, sortId, filterId, categoryId, limit, offset);
    }

    @Override
    public Observable<GetFoldersModel> getFolders(String token, String tags, String search, String sortBy, int limit, int offset) {
        return apiHelper.getFolders(token, tags, search, sortBy, limit, offset);
    }

    @Override
    public Observable<PaidSummaryModel> getStudentPaidFees(String token, String search, String startDate, String endDate, Integer studentId) {
        return apiHelper.getStudentPaidFees(token, search, startDate, endDate, studentId);
    }

    @Override
    public Observable<ChannelNameModel> getUserConversation(String token, int userId) {
        return apiHelper.getUserConversation(token, userId);
    }

    @Override
    public Observable<BaseResponseModel> updateFolder(String token, int folderId, JsonObject body) {
        return apiHelper.updateFolder(token, folderId, body);
    }

    @Override
    public Observable<StudentSummaryModel> getStudentFeeSummary(String token, int studentId, Integer tutorId) {
        return apiHelper.getStudentFeeSummary(token, studentId, tutorId);
    }

    @Override
    public Observable<StudentDetailsModel> getStudentBatchDetails(String token, int studentId, String batchCode) {
        return apiHelper.getStudentBatchDetails(token, studentId, batchCode);
    }

    @Override
    public Observable<BaseResponseModel> updateFeeStructure(String token, JsonArray body, Integer tutorId) {
        return apiHelper.updateFeeStructure(token, body, tutorId);
    }

    @Override
    public Observable<BaseResponseModel> updateProfile(String token, JsonObject body) {
        return apiHelper.updateProfile(token, body);
    }

    @Override
    public Observable<BatchTabsOrderSettings> getCourseTabOrder(String token, Integer courseId) {
        return apiHelper.getCourseTabOrder(token, courseId);
    }

    @Override
    public Observable<FreeResourceV2ApiModel> getVideoFolder(String token, String parentFolderId) {
        return apiHelper.getVideoFolder(token, parentFolderId);
    }

    @Override
    public Observable<MessageModel> getConversationAfter(String token, String conversationId, int afterMessageId) {
        return apiHelper.getConversationAfter(token, conversationId, afterMessageId);
    }

    @Override
    public Observable<StudentTestStatsModel> getStudentBatchTestStats(String token, String batchCode, int batchTestId, Integer studentId) {
        return apiHelper.getStudentBatchTestStats(token, batchCode, batchTestId, studentId);
    }

    @Override
    public Observable<BaseResponseModel> updateBatchInfo(String token, String batchCode, JsonObject body) {
        return apiHelper.updateBatchInfo(token, batchCode, body);
    }

    @Override
    public Observable<BatchDetailsModel> getBatchDetailsForStudent(String token, String batchCode, Integer studentId) {
        return apiHelper.getBatchDetailsForStudent(token, batchCode, studentId);
    }

    @Override
    public Observable<FreeResourceV2ApiModel> getResourceFolder(String token, String batchId, String parentFolderId) {
        return apiHelper.getResourceFolder(token, batchId, parentFolderId);
    }

    @Override
    public Observable<BaseResponseModel> acceptCourseUpdates(String token, int courseId) {
        return apiHelper.acceptCourseUpdates(token, courseId);
    }

    @Override
    public Observable<CounsellingModel> getCounselling(String token, int limit, int offset) {
        return apiHelper.getCounselling(token, limit, offset);
    }

    @Override
    public Observable<BaseResponseModel> createFeeRecord(String token, JsonObject body, Integer tutorId) {
        return apiHelper.createFeeRecord(token, body, tutorId);
    }

    @Override
    public Observable<FeeSettingsModel> getFeeSettings(String token, Integer tutorId) {
        return apiHelper.getFeeSettings(token, tutorId);
    }

    @Override
    public Observable<JsonObject> checkBatch(String token, String batchCode) {
        return apiHelper.checkBatch(token, batchCode);
    }

    @Override
    public Observable<BaseResponseModel> updateResourceFolder(String token, String batchCode, int folderId, JsonObject body) {
        return apiHelper.updateResourceFolder(token, batchCode, folderId, body);
    }

    @Override
    public Observable<BaseResponseModel> addResource(String token, String batchCode, JsonObject body) {
        return apiHelper.addResource(token, batchCode, body);
    }

    @Override
    public Observable<StudentBatchTestModel> getStudentDashboardBatch(String token, String batchCode, Integer studentId) {
        return apiHelper.getStudentDashboardBatch(token, batchCode, studentId);
    }

    @Override
    public Observable<FeeTransactionModel> getStudentFeeTransactionList(String token, String type, String search, int limit, int offset, String startDate, String endDate, Integer studentId) {
        return apiHelper.getStudentFeeTransactionList(token, type, search, limit, offset, startDate, endDate, studentId);
    }

    @Override
    public Observable<BaseResponseModel> deleteBatchTest(String token, int batchTestId, JsonObject body) {
        return apiHelper.deleteBatchTest(token, batchTestId, body);
    }

    @Override
    public Observable<BaseResponseModel> addParentStudent(String token, JsonObject body) {
        return apiHelper.addParentStudent(token, body);
    }

    @Override
    public Observable<BaseResponseModel> updateTutorConversation(String token, String conversationId) {
        return apiHelper.updateTutorConversation(token, conversationId);
    }

    @Override
    public Observable<BaseResponseModel> deleteBatchResources(String token, String batchCode, JsonObject body) {
        return apiHelper.deleteBatchResources(token, batchCode, body);
    }

    @Override
    public Observable<BaseResponseModel> requestBatchJoin(String token, String batchCode, Integer studentId) {
        return apiHelper.requestBatchJoin(token, batchCode, studentId);
    }

    @Override
    public Observable<UnpaidSummaryModel> getStudentUnpaidSummary(String token, String search, String startDate, String endDate, Integer studentId) {
        return apiHelper.getStudentUnpaidSummary(token, search, startDate, endDate, studentId);
    }

    @Override
    public Observable<GetBatchesModel> getManagedBatches(String token, int manageAnnouncements) {
        return apiHelper.getManagedBatches(token, manageAnnouncements);
    }

    @Override
    public Observable<BaseResponseModel> removeParentFromStudent(String token, int studentId, int parentId) {
        return apiHelper.removeParentFromStudent(token, studentId, parentId);
    }

    @Override
    public Observable<BaseResponseModel> updateBatchRequests(String token, String batchCode, JsonObject body) {
        return apiHelper.updateBatchRequests(token, batchCode, body);
    }

    @Override
    public Observable<BatchBaseListModel> getFilteredBatches(String token, String filter, Integer batchType) {
        return apiHelper.getFilteredBatches(token, filter, batchType);
    }

    @Override
    public Observable<YoutubeItemModel> getYoutubeVideos(String videoId, String apiKey, String part) {
        return apiHelper.getYoutubeVideos(videoId, apiKey, part);
    }

    @Override
    public Observable<FolderDetailModel> getAttachmentFolder(String token, int folderId) {
        return apiHelper.getAttachmentFolder(token, folderId);
    }

    @Override
    public Observable<BaseResponseModel> updateVideoFolder(String token, int folderId, JsonObject body) {
        return apiHelper.updateVideoFolder(token, folderId, body);
    }

    @Override
    public Observable<BaseResponseModel> saveFeeSettings(String token, JsonObject body, Integer tutorId) {
        return apiHelper.saveFeeSettings(token, body, tutorId);
    }

    @Override
    public Observable<GetOverviewModel> getCourseOverview(String token, Integer courseId) {
        return apiHelper.getCourseOverview(token, courseId);
    }

    @Override
    public Observable<BaseResponseModel> addStudyMaterial(String token, String batchCode, JsonObject body) {
        return apiHelper.addStudyMaterial(token, batchCode, body);
    }

    @Override
    public Observable<StudentsArrayModel> getBatchTestStudents(String token, String batchCode, Integer batchTestId) {
        return apiHelper.getBatchTestStudents(token, batchCode, batchTestId);
    }

    @Override
    public Observable<UpcomingSummaryModel> getStudentUpcomingSummary(String token, String search, String startDate, String endDate, Integer studentId) {
        return apiHelper.getStudentUpcomingSummary(token, search, startDate, endDate, studentId);
    }

    @Override
    public Observable<NameIdModel> getTutorSubjects(String token, int courseId) {
        return apiHelper.getTutorSubjects(token, courseId);
    }

    @Override
    public Observable<BaseResponseModel> updateBatchAttendance(String token, String batchCode, JsonObject body) {
        return apiHelper.updateBatchAttendance(token, batchCode, body);
    }

    @Override
    public Observable<StudentAttendanceMonthsModel> getStudentAttendanceMonths(String token, String batchCode, Integer studentId) {
        return apiHelper.getStudentAttendanceMonths(token, batchCode, studentId);
    }

    @Override
    public Observable<BatchListModel> getBatchDetailsList(String token) {
        return apiHelper.getBatchDetailsList(token);
    }

    @Override
    public Observable<BatchTabsOrderSettings> getBatchTabs(String token, String batchCode) {
        return apiHelper.getBatchTabs(token, batchCode);
    }

    @Override
    public Observable<BatchTestModel> getStudentBatchTests(String token, String batchCode, Integer studentId) {
        return apiHelper.getStudentBatchTests(token, batchCode, studentId);
    }

    @Override
    public Observable<BaseResponseModel> addAttachment(String token, JsonObject body) {
        return apiHelper.addAttachment(token, body);
    }

    @Override
    public Observable<BaseResponseModel> deleteUsers(String token, String userIds) {
        return apiHelper.deleteUsers(token, userIds);
    }

    @Override
    public Call<BaseResponseModel> addHomework(String token, JsonObject body) {
        return apiHelper.addHomework(token, body);
    }

    @Override
    public Observable<BaseResponseModel> deleteVideos(String token, JsonObject body) {
        return apiHelper.deleteVideos(token, body);
    }

    @Override
    public Observable<BaseResponseModel> addCourseToLibrary(String token, JsonObject body) {
        return apiHelper.addCourseToLibrary(token, body);
    }

    @Override
    public Observable<SubmitTestResponse> submitTest(String cmsToken, JsonObject body) {
        return apiHelper.submitTest(cmsToken, body);
    }

    @Override
    public Observable<BaseResponseModel> addTutorEvent(String token, JsonObject body) {
        return apiHelper.addTutorEvent(token, body);
    }
}
