package app.data;

import android.content.Context;

import app.data.chat.ChatRepository;
import app.client.core.data.network.ApiHelper;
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

import e.f.d.v;
import e.f.d.x;

import j.c.m_2;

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
    public final ApiHelper apiHelper;
    public final ChatRepository dbHelper;

    /**
     * The graph supplies all four collaborators. None of them is null-checked here, so a missing
     * one only fails on the first call that uses it.
     */
    @Inject
    public DataManager2(Context context, UserPreferences preferencesHelper, ApiHelper apiHelper, ChatRepository dbHelper) {
        this.context = context;
        this.preferencesHelper = preferencesHelper;
        this.apiHelper = apiHelper;
        this.dbHelper = dbHelper;
    }

    @Override
    public m_2<BaseResponseModel> sendTutorBroadcast(String authkey, x body) {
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
    public Call<AuthTokenModel> refreshAccessTokenCall(x body) {
        return apiHelper.refreshAccessTokenCall(body);
    }

    @Override
    public String getCurrentStudentParents() {
        return preferencesHelper.getCurrentStudentParents();
    }

    @Override
    public m_2<BaseResponseModel> retryOtp(x body) {
        return apiHelper.retryOtp(body);
    }

    @Override
    public String getCurrentParentChildren() {
        return preferencesHelper.getCurrentParentChildren();
    }

    @Override
    public m_2<x> register(x body) {
        return apiHelper.register(body);
    }

    @Override
    public boolean isFcmTopicsSubscribed() {
        return preferencesHelper.isFcmTopicsSubscribed();
    }

    @Override
    public m_2<x> login(x body) {
        return apiHelper.login(body);
    }

    @Override
    public int getStoreEnabled() {
        return preferencesHelper.getStoreEnabled();
    }

    @Override
    public m_2<BaseResponseModel> generateOtp(x body) {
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
    public Call<BaseResponseModel> createFolder(String authkey, x body) {
        return apiHelper.createFolder(authkey, body);
    }

    @Override
    public m_2<AuthTokenModel> refreshAccessToken(x body) {
        return apiHelper.refreshAccessToken(body);
    }

    @Override
    public m_2<BatchListModel> getBatchList(String authkey) {
        return apiHelper.getBatchList(authkey);
    }

    /**
     * Unstarted retrofit2 Call. The caller must execute or enqueue it, or no announcement is
     * posted.
     */
    @Override
    public Call<NoticeHistoryModel> postBatchAnnouncement(String authkey, String batchId, x body) {
        return apiHelper.postBatchAnnouncement(authkey, batchId, body);
    }

    @Override
    public m_2<BaseResponseModel> subscribeCourse(String authkey, x body) {
        return apiHelper.subscribeCourse(authkey, body);
    }

    @Override
    public m_2<BaseResponseModel> removeCoowners(String authkey, String id, x body) {
        return apiHelper.removeCoowners(authkey, id, body);
    }

    @Override
    public void setCurrentUserType(int userType) {
        preferencesHelper.setCurrentUserType(userType);
    }

    @Override
    public m_2<x> getUserDetails(String authkey) {
        return apiHelper.getUserDetails(authkey);
    }

    @Override
    public void setCurrentUserId(int currentUserId) {
        preferencesHelper.setCurrentUserId(currentUserId);
    }

    @Override
    public m_2<ConversationModel> getAllConversations(String authkey) {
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
    public m_2<TutorBankDetailsModel> getBankDetails(String authkey) {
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
    public m_2<OrgDetailsResponse> getOrgDetails(String authkey) {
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
    public m_2<BaseResponseModel> registerDevice(String authkey, x body) {
        return apiHelper.registerDevice(authkey, body);
    }

    @Override
    public m_2<BaseResponseModel> deleteDevice(String authkey, x body) {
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
    public m_2<BaseResponseModel> addStudentFeedback(String authkey, x body) {
        return apiHelper.addStudentFeedback(authkey, body);
    }

    @Override
    public m_2<BaseResponseModel> updateTutorEvent(String authkey, x body) {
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
    public m_2<BaseResponseModel> updateTestStats(String authkey, x body) {
        return apiHelper.updateTestStats(authkey, body);
    }

    @Override
    public m_2<BaseResponseModel> changeStudentBatchStatus(String authkey, x body) {
        return apiHelper.changeStudentBatchStatus(authkey, body);
    }

    @Override
    public m_2<BaseResponseModel> sendEnquiryMessage(String authkey, x body) {
        return apiHelper.sendEnquiryMessage(authkey, body);
    }

    @Override
    public Call<BaseResponseModel> addContacts(String authkey, x body) {
        return apiHelper.addContacts(authkey, body);
    }

    /**
     * limit and offset go through unchecked. A zero or negative value gets whatever the server
     * does with it.
     */
    @Override
    public m_2<NoticeHistoryModel> getBatchAnnouncements(String authkey, String batchId, int limit, int offset, String query) {
        return apiHelper.getBatchAnnouncements(authkey, batchId, limit, offset, query);
    }

    @Override
    public m_2<GetAnnouncementResponseModel> getCourseAnnouncements(String authkey, int courseId, int limit, int offset, String query) {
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
    public m_2<TotalBatchesModel> getTotalBatches(String authkey, Integer entityId) {
        return apiHelper.getTotalBatches(authkey, entityId);
    }

    @Override
    public m_2<BatchBaseListModel> getBatches(String authkey, String query, Integer entityId) {
        return apiHelper.getBatches(authkey, query, entityId);
    }

    @Override
    public m_2<CheckUserModel> checkUser(x body) {
        return apiHelper.checkUser(body);
    }

    @Override
    public m_2<BaseResponseModel> addCoowners(String authkey, String id, x body) {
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
    public m_2<AddStudentErrorModel> addStudentToBatch(String authkey, String batchId, x body) {
        return apiHelper.addStudentToBatch(authkey, batchId, body);
    }

    @Override
    public m_2<DateModel> getAttendanceDates(String authkey, String batchId) {
        return apiHelper.getAttendanceDates(authkey, batchId);
    }

    @Override
    public m_2<BaseResponseModel> addBatchResource(String authkey, String batchId, x body) {
        return apiHelper.addBatchResource(authkey, batchId, body);
    }

    @Override
    public void setSmsSetting(int enabled) {
        preferencesHelper.setSmsSetting(enabled);
    }

    @Override
    public m_2<BaseResponseModel> markAttendance(String authkey, String batchId, x body) {
        return apiHelper.markAttendance(authkey, batchId, body);
    }

    @Override
    public m_2<NameIdModel> addTutorCourse(String authkey, x body) {
        return apiHelper.addTutorCourse(authkey, body);
    }

    @Override
    public m_2<CreateTestOkModel> createBatchTest(String authkey, x body) {
        return apiHelper.createBatchTest(authkey, body);
    }

    @Override
    public m_2<BaseResponseModel> addEnquiryCaretaker(String authkey, x body) {
        return apiHelper.addEnquiryCaretaker(authkey, body);
    }

    @Override
    public m_2<BaseResponseModel> updateBatchTestStats(String authkey, x body) {
        return apiHelper.updateBatchTestStats(authkey, body);
    }

    @Override
    public m_2<BaseResponseModel> rechargeSms(String authkey, x body) {
        return apiHelper.rechargeSms(authkey, body);
    }

    @Override
    public void setCurrentStudentParents(String currentUserParents) {
        preferencesHelper.setCurrentStudentParents(currentUserParents);
    }

    @Override
    public Call<BaseResponseModel> editHomework(String authkey, x body) {
        return apiHelper.editHomework(authkey, body);
    }

    @Override
    public void setCurrentParentChildren(String currentUserChildren) {
        preferencesHelper.setCurrentParentChildren(currentUserChildren);
    }

    @Override
    public m_2<ChatContactApiModel> getConversationContacts(String authkey) {
        return apiHelper.getConversationContacts(authkey);
    }

    @Override
    public m_2<BaseResponseModel> addBatchAnnouncements(String authkey, x body) {
        return apiHelper.addBatchAnnouncements(authkey, body);
    }

    @Override
    public void setFcmDeviceId(String fcmDeviceId) {
        preferencesHelper.setFcmDeviceId(fcmDeviceId);
    }

    @Override
    public m_2<NewAddedTagModel> addTag(String authkey, x body) {
        return apiHelper.addTag(authkey, body);
    }

    @Override
    public m_2<TabsListModel> getCourseTabs(String authkey) {
        return apiHelper.getCourseTabs(authkey);
    }

    @Override
    public m_2<SearchStudentModel> searchParentStudents(String authkey, x body) {
        return apiHelper.searchParentStudents(authkey, body);
    }

    @Override
    public m_2<BaseResponseModel> deleteAttachments(String authkey, x body) {
        return apiHelper.deleteAttachments(authkey, body);
    }

    @Override
    public m_2<BaseResponseModel> deleteVideoFolders(String authkey, x body) {
        return apiHelper.deleteVideoFolders(authkey, body);
    }

    @Override
    public m_2<GetCaretakersModel> getEnquiryCaretakers(String authkey) {
        return apiHelper.getEnquiryCaretakers(authkey);
    }

    @Override
    public m_2<GetTutorsModel> getEnquiryCaretakerTutors(String authkey) {
        return apiHelper.getEnquiryCaretakerTutors(authkey);
    }

    @Override
    public m_2<BaseResponseModel> deleteFolders(String authkey, x body) {
        return apiHelper.deleteFolders(authkey, body);
    }

    @Override
    public m_2<BaseResponseModel> addVideoFolder(String authkey, x body) {
        return apiHelper.addVideoFolder(authkey, body);
    }

    @Override
    public m_2<BaseResponseModel> addFeeCaretaker(String authkey, x body) {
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
    public m_2<BaseResponseModel> resendInvite(String authkey, int batchId, int studentId) {
        return apiHelper.resendInvite(authkey, batchId, studentId);
    }

    @Override
    public Boolean setReplyStatus(String conversationId, boolean canReply) {
        return dbHelper.setReplyStatus(conversationId, canReply);
    }

    @Override
    public m_2<GetAttendanceModel> getBatchAttendance(String authkey, String batchId, String date) {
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
    public m_2<NameIdModel> getTutorCourses(String authkey, int id) {
        return apiHelper.getTutorCourses(authkey, id);
    }

    @Override
    public void setStoreEnabled(int settings) {
        preferencesHelper.setStoreEnabled(settings);
    }

    @Override
    public m_2<NameIdModel> getSubjectChapters(String authkey, int id) {
        return apiHelper.getSubjectChapters(authkey, id);
    }

    @Override
    public m_2<SendMessageModel> sendMessage(String authkey, String conversationId, x body) {
        return apiHelper.sendMessage(authkey, conversationId, body);
    }

    @Override
    public m_2<SubmitTestResponse> requestSubmitTest(String authkey, x body) {
        return apiHelper.requestSubmitTest(authkey, body);
    }

    @Override
    public m_2<TestGetResponse> startTest(String authkey, x body) {
        return apiHelper.startTest(authkey, body);
    }

    @Override
    public m_2<BaseResponseModel> addTestStats(String authkey, x body) {
        return apiHelper.addTestStats(authkey, body);
    }

    @Override
    public m_2<BaseResponseModel> addBatchTestStats(String authkey, x body) {
        return apiHelper.addBatchTestStats(authkey, body);
    }

    /**
     * Unstarted retrofit2 Call; nothing is sent until the caller executes or enqueues it.
     */
    @Override
    public Call<BaseResponseModel> addCourseAnnouncement(String authkey, int courseId, x body) {
        return apiHelper.addCourseAnnouncement(authkey, courseId, body);
    }

    @Override
    public m_2<BaseResponseModel> updateBatchAnnouncement(String authkey, String batchId, int announcementId, x body) {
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
    public m_2<TopicsModel> getChapterTopics(String authkey, int id) {
        return apiHelper.getChapterTopics(authkey, id);
    }

    @Override
    public m_2<BaseResponseModel> checkBatch(String authkey, String batchCode) {
        return apiHelper.checkBatch(authkey, batchCode);
    }

    @Override
    public m_2<BaseResponseModel> removeEnquiryCaretaker(String authkey, int tutorId) {
        return apiHelper.removeEnquiryCaretaker(authkey, tutorId);
    }

    @Override
    public m_2<BaseResponseModel> addFeeCaretakers(String authkey, x body) {
        return apiHelper.addFeeCaretakers(authkey, body);
    }

    @Override
    public m_2<BaseResponseModel> deleteTutorEvent(String authkey, int id) {
        return apiHelper.deleteTutorEvent(authkey, id);
    }

    @Override
    public m_2<GetCourseUpdatesModel> getCourseUpdates(String authkey, int id) {
        return apiHelper.getCourseUpdates(authkey, id);
    }

    @Override
    public m_2<BaseResponseModel> deleteBatchResource(String authkey, String batchId, int resourceId) {
        return apiHelper.deleteBatchResource(authkey, batchId, resourceId);
    }

    @Override
    public String getOrgDrawerData() {
        return preferencesHelper.getOrgDrawerData();
    }

    @Override
    public m_2<NameIdModel> addTutorSubject(String authkey, x body) {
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
    public m_2<BaseResponseModel> addLead(x body) {
        return apiHelper.addLead(body);
    }

    @Override
    public Boolean deleteAllMessages() {
        return dbHelper.deleteAllMessages();
    }

    @Override
    public m_2<AddFacultyContactsModel> addFacultyContacts(String authkey, String url, x body) {
        return apiHelper.addFacultyContacts(authkey, url, body);
    }

    @Override
    public m_2<BaseResponseModel> sendSmsReminder(String authkey, x body) {
        return apiHelper.sendSmsReminder(authkey, body);
    }

    @Override
    public m_2<BaseResponseModel> addVideo(String authkey, x body) {
        return apiHelper.addVideo(authkey, body);
    }

    @Override
    public m_2<BaseResponseModel> updateBatchPermissions(String authkey, String batchCode, x body) {
        return apiHelper.updateBatchPermissions(authkey, batchCode, body);
    }

    @Override
    public m_2<GetTutorsModel> getFeeCaretakerTutors(String authkey) {
        return apiHelper.getFeeCaretakerTutors(authkey);
    }

    @Override
    public m_2<BaseResponseModel> updateTutorProfile(String authkey, x body) {
        return apiHelper.updateTutorProfile(authkey, body);
    }

    @Override
    public m_2<BaseResponseModel> updateCourseAnnouncement(String authkey, int id, int announcementId, x body) {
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
    public m_2<x> getJsonResponse(String authkey, String url) {
        return apiHelper.getJsonResponse(authkey, url);
    }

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
    public m_2<NameIdModel> getCourseSubjects(String authkey, int courseId) {
        return apiHelper.getCourseSubjects(authkey, courseId);
    }

    @Override
    public m_2<BaseResponseModel> updateBatch(String authkey, String batchId, x body) {
        return apiHelper.updateBatch(authkey, batchId, body);
    }

    @Override
    public m_2<BaseResponseModel> removeFeeCaretaker(String authkey, int id) {
        return apiHelper.removeFeeCaretaker(authkey, id);
    }

    @Override
    public m_2<MultilevelFolderResponse> getMultilevelFolder(String authkey, String folderIds) {
        return apiHelper.getMultilevelFolder(authkey, folderIds);
    }

    @Override
    public m_2<JWVideoData> getJwVideoUrl(String authkey, String id) {
        return apiHelper.getJwVideoUrl(authkey, id);
    }

    @Override
    public m_2<SmsDetailsModel> getSmsDetails(String authkey) {
        return apiHelper.getSmsDetails(authkey);
    }

    @Override
    public Call<BaseResponseModel> addAttachment(String authkey, x body) {
        return apiHelper.addAttachment(authkey, body);
    }

    /**
     * No auth key is passed, unlike most API calls here.
     */
    @Override
    public m_2<SurveyMonkeyHash> getSurveyMonkeyHash(String url, String type) {
        return apiHelper.getSurveyMonkeyHash(url, type);
    }

    /**
     * The mode is stored as given; this layer adds no checks for it.
     */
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
    public m_2<TutorAttendanceForStudentMonthsModel> getAttendanceMonths(String authkey, String studentId, int courseId) {
        return apiHelper.getAttendanceMonths(authkey, studentId, courseId);
    }

    @Override
    public void setEnquiryCaretakerTutorId(int tutorId) {
        preferencesHelper.setEnquiryCaretakerTutorId(tutorId);
    }

    @Override
    public m_2<BaseResponseModel> deleteBatch(String authkey, String batchId) {
        return apiHelper.deleteBatch(authkey, batchId);
    }

    @Override
    public m_2<BatchTestModel> getBatchTests(String authkey, String batchId) {
        return apiHelper.getBatchTests(authkey, batchId);
    }

    @Override
    public m_2<BatchSettingsModel> getBatchSettings(String authkey, String batchId) {
        return apiHelper.getBatchSettings(authkey, batchId);
    }

    @Override
    public m_2<BaseResponseModel> deleteBatchTest(String authkey, int testId) {
        return apiHelper.deleteBatchTest(authkey, testId);
    }

    @Override
    public Call<BaseResponseModel> updateFolder(String authkey, x body) {
        return apiHelper.updateFolder(authkey, body);
    }

    @Override
    public m_2<TestLinkModel> getTestLink(String authkey, int testId) {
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
    public m_2<BaseResponseModel> updateEnquiryStatus(String authkey, int enquiryId, x body, Integer entityId) {
        return apiHelper.updateEnquiryStatus(authkey, enquiryId, body, entityId);
    }

    @Override
    public m_2<BaseResponseModel> leaveBatch(String authkey, String batchId) {
        return apiHelper.leaveBatch(authkey, batchId);
    }

    @Override
    public m_2<BaseResponseModel> removeStudentFromBatch(String authkey, String batchId, x body) {
        return apiHelper.removeStudentFromBatch(authkey, batchId, body);
    }

    @Override
    public m_2<BaseResponseModel> deleteFeeRecord(String authkey, int id, Integer entityId) {
        return apiHelper.deleteFeeRecord(authkey, id, entityId);
    }

    @Override
    public m_2<TutorDashboardModel> getTutorDashboard(String authkey) {
        return apiHelper.getTutorDashboard(authkey);
    }

    @Override
    public m_2<BatchTabsOrderSettings> getTabsOrder(String authkey, String batchId) {
        return apiHelper.getTabsOrder(authkey, batchId);
    }

    @Override
    public m_2<TestInstructionsResponse> getTestInstructions(String authkey, String testId) {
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
    public m_2<BaseResponseModel> deleteEnquiry(String authkey, int enquiryId, Integer entityId) {
        return apiHelper.deleteEnquiry(authkey, enquiryId, entityId);
    }

    @Override
    public m_2<BatchStatsModel> getBatchTestStats(String authkey, int testId) {
        return apiHelper.getBatchTestStats(authkey, testId);
    }

    @Override
    public m_2<BaseResponseModel> deleteCourseAnnouncement(String authkey, int id, int announcementId) {
        return apiHelper.deleteCourseAnnouncement(authkey, id, announcementId);
    }

    @Override
    public m_2<BaseResponseModel> recordFeePayment(String authkey, x body, Integer entityId) {
        return apiHelper.recordFeePayment(authkey, body, entityId);
    }

    @Override
    public m_2<BaseResponseModel> updateBatchSetting(String authkey, x body) {
        return apiHelper.updateBatchSetting(authkey, body);
    }

    @Override
    public m_2<BaseResponseModel> updateBatchTab(String authkey, x body) {
        return apiHelper.updateBatchTab(authkey, body);
    }

    @Override
    public void setTutorTaxAmount(float amount) {
        preferencesHelper.setTutorTaxAmount(amount);
    }

    @Override
    public m_2<ChannelNameModel> getChannelName(String authkey, int id) {
        return apiHelper.getChannelName(authkey, id);
    }

    @Override
    public m_2<CreditInfoModel> getCreditInfo(String authkey) {
        return apiHelper.getCreditInfo(authkey);
    }

    @Override
    public m_2<BaseResponseModel> completeHomework(String authkey, int studentHomeworkId, x body) {
        return apiHelper.completeHomework(authkey, studentHomeworkId, body);
    }

    @Override
    public m_2<UpcomingSummaryModel> getUpcomingFeeSummary(String authkey, String fromDate, String toDate, String batchId, Integer entityId) {
        return apiHelper.getUpcomingFeeSummary(authkey, fromDate, toDate, batchId, entityId);
    }

    @Override
    public m_2<BaseResponseModel> updateBatchResource(String authkey, String batchId, x body) {
        return apiHelper.updateBatchResource(authkey, batchId, body);
    }

    /**
     * Here the offset is an Integer. getStudentMonthWiseAttendance takes it as a String, so the
     * two cannot share a variable without conversion.
     */
    @Override
    public m_2<StudentAttendanceMonthsModel> getBatchMonthWiseAttendance(String authkey, String batchId, Integer offSet) {
        return apiHelper.getBatchMonthWiseAttendance(authkey, batchId, offSet);
    }

    @Override
    public m_2<BatchTestModel> getBatchTestList(String authkey, String batchId, Integer entityId) {
        return apiHelper.getBatchTestList(authkey, batchId, entityId);
    }

    @Override
    public void setPipEnabled(boolean enabled) {
        preferencesHelper.setPipEnabled(enabled);
    }

    @Override
    public m_2<MessageModel> getConversationMessages(String authkey, String conversationId, int limit) {
        return apiHelper.getConversationMessages(authkey, conversationId, limit);
    }

    @Override
    public m_2<FeeSettingsModel> getFeeSetting(String authkey, Integer entityId) {
        return apiHelper.getFeeSetting(authkey, entityId);
    }

    @Override
    public m_2<CreditsModel> getCredits(String authkey, int limit, int skip) {
        return apiHelper.getCredits(authkey, limit, skip);
    }

    @Override
    public m_2<FeeRecordModel> getFeeRecord(String authkey, int studentId, Integer entityId) {
        return apiHelper.getFeeRecord(authkey, studentId, entityId);
    }

    @Override
    public m_2<FolderDetailModel> getVideosList(String authkey, int folderId) {
        return apiHelper.getVideosList(authkey, folderId);
    }

    @Override
    public Boolean insertConversations(ArrayList<DbConversation> conversations) {
        return dbHelper.insertConversations(conversations);
    }

    @Override
    public m_2<BaseResponseModel> createBatch(String authkey, x body) {
        return apiHelper.createBatch(authkey, body);
    }

    @Override
    public m_2<UnpaidSummaryModel> getUnpaidFeeSummary(String authkey, String fromDate, String toDate, String batchId, Integer entityId) {
        return apiHelper.getUnpaidFeeSummary(authkey, fromDate, toDate, batchId, entityId);
    }

    @Override
    public m_2<BaseResponseModel> deleteBatchAnnouncement(String authkey, String batchId, int announcementId) {
        return apiHelper.deleteBatchAnnouncement(authkey, batchId, announcementId);
    }

    @Override
    public m_2<BaseResponseModel> updateFeeRecord(String authkey, x body, Integer entityId) {
        return apiHelper.updateFeeRecord(authkey, body, entityId);
    }

    @Override
    public m_2<BaseResponseModel> addEnquiryNote(String authkey, int enquiryId, x body) {
        return apiHelper.addEnquiryNote(authkey, enquiryId, body);
    }

    @Override
    public Boolean insertMessage(DbMessage message, String conversationId) {
        return dbHelper.insertMessage(message, conversationId);
    }

    @Override
    public m_2<BaseResponseModel> updateStudentDetails(String authkey, String studentId, x body) {
        return apiHelper.updateStudentDetails(authkey, studentId, body);
    }

    @Override
    public m_2<BaseResponseModel> addEnquiry(String authkey, x body, Integer entityId) {
        return apiHelper.addEnquiry(authkey, body, entityId);
    }

    @Override
    public m_2<EnquiryListActivityModel> getEnquiryActivities(String authkey, int enquiryId, Integer entityId) {
        return apiHelper.getEnquiryActivities(authkey, enquiryId, entityId);
    }

    @Override
    public m_2<BaseResponseModel> addStudentsToBatches(String authkey, x body) {
        return apiHelper.addStudentsToBatches(authkey, body);
    }

    @Override
    public m_2<StudentsArrayModel> getBatchStudentsArray(String authkey, String batchId, Integer entityId) {
        return apiHelper.getBatchStudentsArray(authkey, batchId, entityId);
    }

    @Override
    public Boolean insertMessages(ArrayList<DbMessage> messages, String conversationId) {
        return dbHelper.insertMessages(messages, conversationId);
    }

    @Override
    public m_2<StudentDetailsModel> getStudentDetails(String authkey, int batchId, String studentId) {
        return apiHelper.getStudentDetails(authkey, batchId, studentId);
    }

    @Override
    public m_2<BaseResponseModel> addBatchEvent(String authkey, String batchId, x body) {
        return apiHelper.addBatchEvent(authkey, batchId, body);
    }

    @Override
    public m_2<BaseResponseModel> updateFeeSettings(String authkey, x body, Integer entityId) {
        return apiHelper.updateFeeSettings(authkey, body, entityId);
    }

    @Override
    public m_2<GetBatchesModel> getCourseBatches(String authkey, int courseId) {
        return apiHelper.getCourseBatches(authkey, courseId);
    }

    @Override
    public m_2<UpcomingSummaryModel> getStudentUpcomingFeeSummary(String authkey, String fromDate, String toDate, String batchId, Integer entityId) {
        return apiHelper.getStudentUpcomingFeeSummary(authkey, fromDate, toDate, batchId, entityId);
    }

    /**
     * limit and offset page through stored messages; this layer does no bounds checking.
     */
    @Override
    public ArrayList<DbMessage> getMessages(String conversationId, int limit, int offset) {
        return dbHelper.getMessages(conversationId, limit, offset);
    }

    @Override
    public m_2<BaseResponseModel> updateEnquiry(String authkey, int enquiryId, x body, Integer entityId) {
        return apiHelper.updateEnquiry(authkey, enquiryId, body, entityId);
    }

    @Override
    public m_2<BaseResponseModel> updateBatchTestMarks(String authkey, String batchId, int testId, x body) {
        return apiHelper.updateBatchTestMarks(authkey, batchId, testId, body);
    }

    @Override
    public m_2<BaseResponseModel> updateBatchEvent(String authkey, String batchId, x body) {
        return apiHelper.updateBatchEvent(authkey, batchId, body);
    }

    @Override
    public m_2<BaseResponseModel> updateHomework(String authkey, int homeworkId, x body) {
        return apiHelper.updateHomework(authkey, homeworkId, body);
    }

    @Override
    public m_2<TestSolutionResponse> getTestSolutions(String authkey, String testId, String studentTestId) {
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
    public m_2<SignUpsModel> getSignUps(String authkey, Integer limit, Integer offset, String query, Integer entityId) {
        return apiHelper.getSignUps(authkey, limit, offset, query, entityId);
    }

    @Override
    public m_2<StudentBatchTestModel> getStudentBatchTests(String authkey, String batchId, Integer entityId) {
        return apiHelper.getStudentBatchTests(authkey, batchId, entityId);
    }

    @Override
    public m_2<BaseResponseModel> deleteBatchEvent(String authkey, String batchId, Integer entityId) {
        return apiHelper.deleteBatchEvent(authkey, batchId, entityId);
    }

    @Override
    public m_2<StudentDashboardModel> getStudentDashboard(String authkey, Integer targetEntityId) {
        return apiHelper.getStudentDashboard(authkey, targetEntityId);
    }

    @Override
    public m_2<GetOverviewModel> fetchCourseOverviewDetail(String authkey, Integer courseId) {
        return apiHelper.fetchCourseOverviewDetail(authkey, courseId);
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
    public m_2<PaidSummaryModel> getPaidFeeSummary(String authkey, String fromDate, String toDate, String batchId, Integer entityId) {
        return apiHelper.getPaidFeeSummary(authkey, fromDate, toDate, batchId, entityId);
    }

    /**
     * All eight arguments pass through in this order. Swapping fromDate and toDate, both Strings,
     * still compiles.
     */
    @Override
    public m_2<FeeTransactionModel> getFeeTransactions(String authkey, String query, String type, int limit, int offset, String fromDate, String toDate,
            Integer entityId) {
        return apiHelper.getFeeTransactions(authkey, query, type, limit, offset, fromDate, toDate, entityId);
    }

    @Override
    public m_2<UnpaidSummaryModel> getStudentUnpaidFeeSummary(String authkey, String fromDate, String toDate, String batchId, Integer entityId) {
        return apiHelper.getStudentUnpaidFeeSummary(authkey, fromDate, toDate, batchId, entityId);
    }

    @Override
    public m_2<YoutubeItemModel> getYoutubeItems(String authkey, String query, String pageToken) {
        return apiHelper.getYoutubeItems(authkey, query, pageToken);
    }

    @Override
    public Boolean setDbInsertStarted(String conversationId, boolean started) {
        return dbHelper.setDbInsertStarted(conversationId, started);
    }

    @Override
    public m_2<FeeTransactionModel> getStudentFeeTransactions(String authkey, String query, String type, int limit, int offset, String fromDate, String toDate,
            Integer entityId) {
        return apiHelper.getStudentFeeTransactions(authkey, query, type, limit, offset, fromDate, toDate, entityId);
    }

    @Override
    public m_2<ForceUpdateModel> checkForceUpdate(String authkey, String type, String version) {
        return apiHelper.checkForceUpdate(authkey, type, version);
    }

    @Override
    public m_2<BaseResponseModel> deleteUsers(String authkey, x body) {
        return apiHelper.deleteUsers(authkey, body);
    }

    @Override
    public m_2<MessageModel> getMessagesPage(String authkey, String conversationId, int limit, int offset) {
        return apiHelper.getMessagesPage(authkey, conversationId, limit, offset);
    }

    @Override
    public m_2<StudentSummaryModel> getStudentPaymentSummary(String authkey, int feeStructureId, Integer entityId) {
        return apiHelper.getStudentPaymentSummary(authkey, feeStructureId, entityId);
    }

    @Override
    public m_2<CounsellingModel> getCounsellingCategoryTypes(String authkey, int limit, int offset) {
        return apiHelper.getCounsellingCategoryTypes(authkey, limit, offset);
    }

    @Override
    public m_2<BatchDetailsModel> getBatchDetails(String authkey, String batchId) {
        return apiHelper.getBatchDetails(authkey, batchId);
    }

    @Override
    public m_2<BaseResponseModel> addFeeRecord(String authkey, x body, Integer entityId) {
        return apiHelper.addFeeRecord(authkey, body, entityId);
    }

    @Override
    public m_2<BaseResponseModel> updateFeeStructure(String authkey, int feeStructureId, x body) {
        return apiHelper.updateFeeStructure(authkey, feeStructureId, body);
    }

    /**
     * limit comes before query and offset here, unlike getBatchStudents. All are boxed and may be
     * null.
     */
    @Override
    public m_2<StudentListModel> getStudents(String authkey, String batchId, Integer limit, String query, Integer offset, Integer status,
            String sort) {
        return apiHelper.getStudents(authkey, batchId, limit, query, offset, status, sort);
    }

    /**
     * The body type differs from the other update calls, matching the API helper's own signature.
     */
    @Override
    public m_2<BaseResponseModel> updateFeeStructures(String authkey, v body, Integer entityId) {
        return apiHelper.updateFeeStructures(authkey, body, entityId);
    }

    @Override
    public m_2<BaseResponseModel> deleteHomework(String authkey, int homeworkId) {
        return apiHelper.deleteHomework(authkey, homeworkId);
    }

    @Override
    public m_2<StudentListModel> getBatchStudents(String authkey, int batchId, int limit, int offset, String query) {
        return apiHelper.getBatchStudents(authkey, batchId, limit, offset, query);
    }

    @Override
    public m_2<BaseResponseModel> updateBatchTest(String authkey, int testId, x body) {
        return apiHelper.updateBatchTest(authkey, testId, body);
    }

    @Override
    public m_2<BaseResponseModel> addBatchTest(String authkey, String batchId, x body) {
        return apiHelper.addBatchTest(authkey, batchId, body);
    }

    @Override
    public m_2<FreeResourceV2ApiModel> fetchV2FoldersList(String authkey, String query) {
        return apiHelper.fetchV2FoldersList(authkey, query);
    }

    @Override
    public m_2<BaseResponseModel> removeResource(String authkey, int id, String type) {
        return apiHelper.removeResource(authkey, id, type);
    }

    @Override
    public m_2<FreeResourceV2ApiModel> fetchV2FolderItems(String authkey, String folderId, String query) {
        return apiHelper.fetchV2FolderItems(authkey, folderId, query);
    }

    @Override
    public m_2<BaseResponseModel> sendFeeReminder(String authkey, x body) {
        return apiHelper.sendFeeReminder(authkey, body);
    }

    @Override
    public m_2<BatchDetailsModel> getBatchOverview(String authkey, String batchId, Integer entityId) {
        return apiHelper.getBatchOverview(authkey, batchId, entityId);
    }

    @Override
    public m_2<TimetableEventModel> getTimetable(String authkey, String date, Integer entityId) {
        return apiHelper.getTimetable(authkey, date, entityId);
    }

    @Override
    public m_2<StudentTestStatsModel> getTestStats(String authkey, String studentId, int testId, Integer entityId) {
        return apiHelper.getTestStats(authkey, studentId, testId, entityId);
    }

    @Override
    public m_2<TutorAttendanceModel> getTutorAttendance(String authkey, int courseId, String fromDate, String toDate) {
        return apiHelper.getTutorAttendance(authkey, courseId, fromDate, toDate);
    }

    @Override
    public m_2<BatchTabsOrderSettings> getTabsOrderSettings(String authkey, Integer entityId) {
        return apiHelper.getTabsOrderSettings(authkey, entityId);
    }

    @Override
    public m_2<BaseResponseModel> moveResources(String authkey, x body, int folderId) {
        return apiHelper.moveResources(authkey, body, folderId);
    }

    @Override
    public m_2<ResourceItemModel> fetchMyFiles(String authkey, String query, String type, int limit, int offset, String sort, String order) {
        return apiHelper.fetchMyFiles(authkey, query, type, limit, offset, sort, order);
    }

    @Override
    public m_2<BaseResponseModel> updateStudentBatchStatus(String authkey, String batchId, int studentId, x body) {
        return apiHelper.updateStudentBatchStatus(authkey, batchId, studentId, body);
    }

    @Override
    public m_2<BaseResponseModel> addFeeInstalment(String authkey, x body, Integer entityId) {
        return apiHelper.addFeeInstalment(authkey, body, entityId);
    }

    /**
     * Ten arguments pass through positionally. Several are Strings, so a swapped order still
     * compiles and sends wrong filters.
     */
    @Override
    public m_2<EnquiryListModel> getEnquiryList(String authkey, Integer limit, Integer offset, String query, String fromDate, String toDate,
            String status, Integer caretakerTutorId, String source, String sort) {
        return apiHelper.getEnquiryList(authkey, limit, offset, query, fromDate, toDate, status, caretakerTutorId, source, sort);
    }

    @Override
    public m_2<EnquiryHistoryList> getEnquiryHistory(String authkey, int enquiryId, Integer limit, Integer offset, Integer entityId) {
        return apiHelper.getEnquiryHistory(authkey, enquiryId, limit, offset, entityId);
    }

    @Override
    public m_2<BaseResponseModel> updateFeeInstalment(String authkey, int feeRecordId, int instalmentId, x body, Integer entityId) {
        return apiHelper.updateFeeInstalment(authkey, feeRecordId, instalmentId, body, entityId);
    }

    @Override
    public m_2<BaseResponseModel> updatePaymentRecord(String authkey, int id, x body, Integer entityId) {
        return apiHelper.updatePaymentRecord(authkey, id, body, entityId);
    }

    @Override
    public m_2<AllStudentsResponse> getAllStudentsList(String authkey, Integer offset, Integer limit, String search, String type) {
        return apiHelper.getAllStudentsList(authkey, offset, limit, search, type);
    }

    /**
     * The argument order differs from getStudents: limit and offset come first and batchId is an
     * Integer.
     */
    @Override
    public m_2<SearchStudentModel> searchStudents(String authkey, Integer limit, Integer offset, String query, Integer batchId,
            Integer status, String sort) {
        return apiHelper.searchStudents(authkey, limit, offset, query, batchId, status, sort);
    }

    @Override
    public m_2<FeeStructureModel> getFeeStructureSummary(String authkey, Integer page, Integer summaryType, Integer entityId) {
        return apiHelper.getFeeStructureSummary(authkey, page, summaryType, entityId);
    }

    /**
     * Uses the same body type as updateFeeStructures, not the one used by most other posts.
     */
    @Override
    public m_2<FeeStructurePostModel> saveFeeStructure(String authkey, v body, Integer entityId) {
        return apiHelper.saveFeeStructure(authkey, body, entityId);
    }

    @Override
    public m_2<FeeTransactionModel> getFeeStructureTransactions(String authkey, int feeStructureId, String query, Integer entityId) {
        return apiHelper.getFeeStructureTransactions(authkey, feeStructureId, query, entityId);
    }

    @Override
    public m_2<SendReminderModel> sendPaymentReminder(String authkey, int studentId, int feeRecordId, Integer entityId) {
        return apiHelper.sendPaymentReminder(authkey, studentId, feeRecordId, entityId);
    }

    @Override
    public m_2<BaseResponseModel> deleteFeeStructure(String authkey, int feeStructureId, Integer entityId) {
        return apiHelper.deleteFeeStructure(authkey, feeStructureId, entityId);
    }

    @Override
    public m_2<GetBatchesModel> getBatchesList(String authkey, Integer entityId) {
        return apiHelper.getBatchesList(authkey, entityId);
    }

    @Override
    public m_2<HomeworkModel> getHomeworkContent(String authkey, String batchId, String query, int limit, int offset, String sort, Integer entityId) {
        return apiHelper.getHomeworkContent(authkey, batchId, query, limit, offset, sort, entityId);
    }

    @Override
    public m_2<HomeworkDetailModel> getHomeworkDetails(String authkey, String batchId, int homeworkId, Integer entityId) {
        return apiHelper.getHomeworkDetails(authkey, batchId, homeworkId, entityId);
    }

    @Override
    public m_2<GetFoldersModel> fetchFoldersList(String authkey, String query, String tags, String sort, int limit, int offset) {
        return apiHelper.fetchFoldersList(authkey, query, tags, sort, limit, offset);
    }

    @Override
    public m_2<TagsListModel> getTags(String authkey, Integer limit, String query) {
        return apiHelper.getTags(authkey, limit, query);
    }

    @Override
    public m_2<GetCaretakersModel> getFeeCaretakers(String authkey) {
        return apiHelper.getFeeCaretakers(authkey);
    }

    @Override
    public m_2<DeleteUserApiModel> getDeletedUsers(String authkey, Integer limit, Integer offset, String query, Integer entityId) {
        return apiHelper.getDeletedUsers(authkey, limit, offset, query, entityId);
    }

    @Override
    public m_2<BaseResponseModel> assignEnquiry(String authkey, int enquiryId, Integer caretakerTutorId, x body) {
        return apiHelper.assignEnquiry(authkey, enquiryId, caretakerTutorId, body);
    }

    @Override
    public m_2<BaseResponseModel> updateAttendance(String authkey, x body, String batchId) {
        return apiHelper.updateAttendance(authkey, body, batchId);
    }

    @Override
    public m_2<FreeResourceV2ApiModel> fetchV2Resources(String authkey, String folderId, String type) {
        return apiHelper.fetchV2Resources(authkey, folderId, type);
    }

    @Override
    public m_2<StudentAttendanceModel> getStudentMonthWiseAttendance(String authkey, String studentId, String offset, Integer entityId) {
        return apiHelper.getStudentMonthWiseAttendance(authkey, studentId, offset, entityId);
    }

    @Override
    public m_2<StudentBatchListModel> getStudentBatches(String authkey, Integer limit, Integer offset) {
        return apiHelper.getStudentBatches(authkey, limit, offset);
    }

    @Override
    public m_2<StudentTestStatsModel> getStudentTestStats(String authkey, int studentId, String batchId, int testId, Integer entityId) {
        return apiHelper.getStudentTestStats(authkey, studentId, batchId, testId, entityId);
    }

    @Override
    public m_2<NoticeHistoryModel> getNoticeHistory(String authkey, String batchId, int limit, int offset, String query, Integer entityId) {
        return apiHelper.getNoticeHistory(authkey, batchId, limit, offset, query, entityId);
    }

    @Override
    public m_2<ResourceItemModel> fetchResourceItems(String authkey, String query, String type, int limit, int offset, String sort, String order,
            Integer entityId) {
        return apiHelper.fetchResourceItems(authkey, query, type, limit, offset, sort, order, entityId);
    }

    @Override
    public m_2<PaidSummaryModel> getStudentPaidFeeSummary(String authkey, String fromDate, String toDate, String batchId, Integer entityId) {
        return apiHelper.getStudentPaidFeeSummary(authkey, fromDate, toDate, batchId, entityId);
    }

    @Override
    public m_2<BaseResponseModel> updateTutorSettings(String authkey, Integer entityId, x body) {
        return apiHelper.updateTutorSettings(authkey, entityId, body);
    }

    /**
     * Positional pass-through: sort and order are both Strings, so swapping them still compiles.
     */
    @Override
    public m_2<CourseListModel> fetchCourseList(String authkey, String sort, String order, Integer courseId, String search, String type, int limit, int offset) {
        return apiHelper.fetchCourseList(authkey, sort, order, courseId, search, type, limit, offset);
    }

    @Override
    public m_2<GetCourseDetailModel> fetchCourseContentDetails(String authkey, int courseId) {
        return apiHelper.fetchCourseContentDetails(authkey, courseId);
    }

    @Override
    public m_2<GetBatchContentModel> getBatchContent(String authkey, Integer batchId, int limit, int offset, String query, Integer entityId) {
        return apiHelper.getBatchContent(authkey, batchId, limit, offset, query, entityId);
    }
}
