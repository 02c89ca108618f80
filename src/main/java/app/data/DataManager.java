/*
 * Combines stored preferences, the remote API and the local chat store by extending
 * UserPreferences, ValmeraApiService and ChatRepository, and adds default methods that expose
 * those operations under the names callers use. Most defaults pass their arguments unchanged to
 * one inherited method and return its result. A few map booleans to stored status values, wrap a
 * folder response with MultilevelFolderResponse.of, return fixed values, or reach the
 * test-sections endpoints through RetrofitProvider. Several pairs share a target, and some
 * overloads differ only in argument count or boxing, so the argument list decides which endpoint
 * is hit.
 */
package app.data;

import co.valmera.app.data.model.attendance.StudentAttendanceModel;
import co.valmera.app.data.model.attendance.StudentAttendanceMonthsModel;
import co.valmera.app.data.model.attendance.tutor.TutorAttendanceForStudentMonthsModel;
import co.valmera.app.data.model.attendance.tutor.TutorAttendanceModel;
import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.batch.settings.BatchTabsOrderSettings;

import com.google.gson.JsonObject;

import io.reactivex.Observable;
import co.valmera.app.data.model.payments.transactions.FeeTransactionModel;

import app.data.chat.ChatRepository;
import app.network.api.ValmeraApiService;
import app.prefs.UserPreferences;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.freeresources.FolderDetailModel;
import co.valmera.app.data.model.freeresources.NewAddedTagModel;

import app.constants.AppConstants;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

public interface DataManager extends UserPreferences, ValmeraApiService, ChatRepository {

    // Chat: names the chat presenters call, forwarded to the real methods.
    default io.reactivex.Observable<co.valmera.app.data.model.chat.ChannelNameModel> startConversation(String token, int userId) { return getUserConversation(token, userId); }
    /**
     * Forwards to the three-argument chat sendMessage; the two-argument sendMessage further down
     * is a different overload that sends an enquiry message.
     */
    default io.reactivex.Observable<co.valmera.app.data.model.chat.SendMessageModel> sendChatMessage(String token, String conversationId, com.google.gson.JsonObject body) { return sendMessage(token, conversationId, body); }
    /**
     * In ChatRepositoryImpl, insertMessage stamps conversationId onto the message before inserting
     * it and returns true unless the insert throws.
     */
    default Boolean saveMessage(co.valmera.app.data.model.chat.DbMessage message, String conversationId) { return insertMessage(message, conversationId); }
    default io.reactivex.Observable<co.valmera.app.data.model.chat.ChatContactApiModel> getChatContacts(String token) { return getConversationContacts(token); }
    /**
     * Reads the locally stored reply status; in ChatRepositoryImpl a conversation that is not
     * stored yet reads as false, not null.
     */
    default Boolean isConversationReplyOn(String conversationId) { return canReply(conversationId); }
    /**
     * Server call only; the stored reply flag is not touched here and is changed through
     * setConversationReplyOn.
     */
    default io.reactivex.Observable<co.valmera.app.data.model.base.BaseResponseModel> toggleConversationReplies(String token, String conversationId) { return updateTutorConversation(token, conversationId); }
    /**
     * In ChatRepositoryImpl this returns false and writes nothing when the conversation is not
     * stored locally.
     */
    default Boolean setConversationReplyOn(String conversationId, boolean on) { return setReplyStatus(conversationId, on); }
    default String getUserName() { return getCurrentUserName(); }
    default String getUserImageUrl() { return getCurrentUserImgUrl(); }
    /** No setting turns chat off in this app, so chat is always allowed. */
    default boolean isChatEnabled() { return true; }
    // Settings, counselling, tags and study material: the names their presenters call.
    default Observable<BaseResponseModel> removeDevice(String token, JsonObject body) { return deleteDevice(token, body); }
    default Observable<BaseResponseModel> updateSettings(String token, JsonObject body) { return updateUserSettings(token, body); }
    default Observable<NewAddedTagModel> createTag(String token, JsonObject body) { return addTag(token, body); }
    default Observable<FolderDetailModel> getFolderDetail(String token, int folderId) { return getAttachmentFolder(token, folderId); }
    default Observable<BaseResponseModel> addAttachmentsToFolder(String token, JsonObject body) { return addAttachment(token, body); }
    default Observable<BaseResponseModel> deleteAttachmentsFromFolder(String token, JsonObject body) { return deleteAttachments(token, body); }
    /**
     * The same stored FCM device id that FcmTokenPresenter reads before syncing.
     */
    default String getPushToken() { return getFcmDeviceId(); }
    /**
     * True only when the stored int equals STATUS.YES's value; STATUS.NO's value or any other
     * number reads as false.
     */
    default boolean isEmailEnabled() { return getEmailSetting() == AppConstants.STATUS.YES.getValue(); }
    default void setEmailStatus(int status) { setEmailSetting(status); }
    /**
     * The SMS and content-store settings pass raw status ints both ways with no mapping to
     * booleans, unlike isEmailEnabled and the push pair.
     */
    default int getSmsStatus() { return getSmsSetting(); }
    default void setSmsStatus(int status) { setSmsSetting(status); }
    default int getContentStoreStatus() { return getContentStoreSetting(); }
    default void setContentStoreStatus(int status) { setContentStoreSetting(status); }
    default boolean isPushEnabled() { return getNotificationsSetting() == AppConstants.STATUS.YES.getValue(); }
    /**
     * Round trip: true stores STATUS.YES's value and false stores STATUS.NO's, so isPushEnabled
     * reads back what was set.
     */
    default void setPushEnabled(boolean enabled) { setNotificationsSetting(enabled ? AppConstants.STATUS.YES.getValue() : AppConstants.STATUS.NO.getValue()); }
    /**
     * Only records the subscribed flag in preferences; no topic subscription call is made here.
     */
    default void setPromoEnabled(boolean enabled) { setFcmTopicsSubscribed(enabled); }
    default int getStatus() { return getStoreEnabled(); }
    // timetable
    default io.reactivex.Observable<co.valmera.app.data.model.base.BaseResponseModel> createTutorEvent(String token, com.google.gson.JsonObject body) { return addTutorEvent(token, body); }
    // ---- attendance and batch details: the names their presenters call ----
    default Observable<TutorAttendanceForStudentMonthsModel> getTutorAttendanceMonths(String token, String batchCode, int studentId) { return getAttendanceMonths(token, batchCode, studentId); }

    /**
     * getTutorAttendanceMonths above passes a primitive int, so Java binds it to the int
     * getAttendanceMonths overload before the boxed Integer default below; boxing that id would
     * route the tutor to the student's months.
     */
    default Observable<TutorAttendanceModel> getTutorMonthAttendance(String token, int studentId, String batchCode, String month) { return getTutorStudentAttendance(token, studentId, batchCode, month); }

    /**
     * Here batchCode comes first and studentId is a boxed Integer, so null compiles; the tutor
     * variant above takes studentId first.
     */
    default Observable<StudentAttendanceModel> getMonthAttendance(String token, String batchCode, String month, Integer studentId) { return getStudentAttendance(token, batchCode, month, studentId); }

    /** The student's own months (the Integer overload; the int one is the tutor's endpoint). */
    default Observable<StudentAttendanceMonthsModel> getAttendanceMonths(String token, String batchCode, Integer studentId) { return getStudentAttendanceMonths(token, batchCode, studentId); }

    default Observable<BaseResponseModel> submitStudentFeedback(String token, JsonObject body) { return addStudentFeedback(token, body); }

    default Observable<BatchTabsOrderSettings> getBatchTabSettings(String token, String batchCode) { return getBatchTabs(token, batchCode); }

    /**
     * Same value as getSelectedId below: both read the viewing student id from preferences.
     */
    default int getSelectedStudentId() { return getViewingStudentId(); }

    /** No batch id is kept in the preferences (nothing stores one): -1, none. */
    default int getBatchId() { return -1; }
    // ---- names callers use for API methods ----
    // Fees (paid, unpaid, upcoming tabs): the student's own list under the name its callers use.
    default Observable<FeeTransactionModel> getStudentFeeTransactions(String token, String type, String search, int limit, int offset, String startDate, String endDate, Integer studentId) { return getStudentFeeTransactionList(token, type, search, limit, offset, startDate, endDate, studentId); }

    // Students of a batch or course, join requests
    default Observable<co.valmera.app.data.model.studentlist.StudentListModel> fetchBatchStudents(String token, String batchCode, Integer isActive, String type, Integer limit, Integer offset, String search) { return getBatchStudents(token, batchCode, isActive, type, limit, offset, search); }
    /**
     * Limit and offset are primitive ints here, so unlike fetchBatchStudents they cannot be left
     * null.
     */
    default Observable<co.valmera.app.data.model.studentlist.StudentListModel> fetchStudentsByCourse(String token, int courseId, int limit, int offset, String search) { return getCourseStudents(token, courseId, limit, offset, search); }
    default Observable<BaseResponseModel> respondToStudentRequest(String token, String batchCode, JsonObject body) { return updateBatchRequests(token, batchCode, body); }
    default int getUserId() { return getCurrentUserId(); }
    // ---- names callers use for API methods ----
    default Observable<co.valmera.app.data.model.resources.YoutubeItemModel> getYoutubeVideoDetails(String videoId, String apiKey, String part) { return getYoutubeVideos(videoId, apiKey, part); }

    default Observable<co.valmera.app.data.model.freeresources.TagsListModel> getResourceTags(String token, int isDefault, String batchCode) { return getTags(token, isDefault, batchCode); }

    default Observable<BaseResponseModel> addFreeResource(String token, JsonObject body) { return addVideo(token, body); }

    // ---- compose: names the compose presenter calls ----
    default Observable<co.valmera.app.data.model.batch.list.BatchListModel> getBatchList(String token) { return getBatchDetailsList(token); }
    /**
     * manageAnnouncements is passed through as given; getBatchList above takes no filter and
     * returns a different model.
     */
    default Observable<co.valmera.app.data.model.batch.list.GetBatchesModel> getBatches(String token, int manageAnnouncements) { return getManagedBatches(token, manageAnnouncements); }
    /**
     * Enquiry message, chosen over the chat sendMessage by its two arguments.
     */
    default Observable<BaseResponseModel> sendMessage(String token, JsonObject body) { return sendEnquiryMessage(token, body); }
    /**
     * tutorId is a boxed Integer and is passed through even when null.
     */
    default Observable<BaseResponseModel> sendEnquirySms(String token, int enquiryId, Integer tutorId, JsonObject body) { return sendEnquiryReply(token, enquiryId, tutorId, body); }
    default Observable<BaseResponseModel> sendBroadcast(String token, JsonObject body) { return sendTutorBroadcast(token, body); }

    // ---- announcements: names the notice history presenter calls ----
    default Observable<co.valmera.app.data.model.notices.history.NoticeHistoryModel> getNoticeHistory(String token, String batchCode, int limit, int offset, String search) { return getBatchAnnouncements(token, batchCode, limit, offset, search); }
    /**
     * Overload by argument count: five arguments give the batch announcements, six give the
     * student's; a null studentId still selects this student variant.
     */
    default Observable<co.valmera.app.data.model.notices.history.NoticeHistoryModel> getNoticeHistory(String token, String batchCode, int limit, int offset, String search, Integer studentId) { return getStudentAnnouncements(token, batchCode, limit, offset, search, studentId); }
    default int getSelectedId() { return getViewingStudentId(); }
    /**
     * Returns a Retrofit Call, not an Observable, so no request is made until the caller executes
     * or enqueues it.
     */
    default retrofit2.Call<BaseResponseModel> updateNoticeStatus(String token, int courseId, int announcementId, int accept) { return updateResellerAnnouncement(token, courseId, announcementId, accept); }
    default Observable<co.valmera.app.data.model.freeresources.MultilevelFolderResponse> getFreeResources(String token, String folderId) { return getMultilevelFolder(token, folderId); }

    /**
     * The batch folder response is converted with MultilevelFolderResponse.of, so batch and
     * free-resource screens receive the same type as getFreeResources.
     */
    default Observable<co.valmera.app.data.model.freeresources.MultilevelFolderResponse> getBatchFreeResources(String token, String batchCode, String folderId) { return getResourceFolder(token, batchCode, folderId).map(co.valmera.app.data.model.freeresources.MultilevelFolderResponse::of); }

    /**
     * Same conversion as getBatchFreeResources, applied to the getFolderResources result.
     */
    default Observable<co.valmera.app.data.model.freeresources.MultilevelFolderResponse> getBatchResources(String token, String batchCode, String folderId) { return getFolderResources(token, batchCode, folderId).map(co.valmera.app.data.model.freeresources.MultilevelFolderResponse::of); }

    default Observable<co.valmera.app.data.model.resources.FreeResourceV2ApiModel> getResourceDetails(String token, String folderId) { return getVideoFolder(token, folderId); }

    /**
     * Same target as addAttachmentsToFolder.
     */
    default Observable<BaseResponseModel> addAttachments(String token, JsonObject body) { return addAttachment(token, body); }

    /**
     * No batchCode: forwards to deleteVideoFolders, whereas removeBatchFolders below sends
     * batchCode to deleteBatchResources.
     */
    default Observable<BaseResponseModel> deleteBatchFolders(String token, JsonObject body) { return deleteVideoFolders(token, body); }

    default Observable<BaseResponseModel> removeBatchFolders(String token, String batchCode, JsonObject body) { return deleteBatchResources(token, batchCode, body); }

    default Observable<BaseResponseModel> updateBatchResourceStatus(String token, String batchCode, int videoId, JsonObject body) { return updateBatchResource(token, batchCode, videoId, body); }

    /**
     * Goes through getBatchId, so it is -1 unless an implementation overrides that default.
     */
    default int getCurrentBatchId() { return getBatchId(); }
    /**
     * signedUp, limit, offset and search are passed through unchanged, nulls included.
     */
    default Observable<co.valmera.app.data.model.user.DeleteUserApiModel> getUsersForDeletion(String token, Integer limit, Integer offset, String search, Integer signedUp) { return getUserList(token, limit, offset, search, signedUp); }
    // fees: the session token and the payer's name under the names the fee payment uses
    default String getAuthToken() { return getAccessToken(); }
    /**
     * Returns the current user's name, the same value as getUserName.
     */
    default String getPaymentTitle() { return getCurrentUserName(); }
    // ---- batch tests: the names their presenters call ----
    default Observable<co.valmera.app.data.model.studentlist.StudentsArrayModel> getStudentsList(String token, String batchCode, Integer batchTestId) { return getBatchTestStudents(token, batchCode, batchTestId); }

    /**
     * Identical to getStudentsList; both call getBatchTestStudents.
     */
    default Observable<co.valmera.app.data.model.studentlist.StudentsArrayModel> getTestStudents(String token, String batchCode, Integer batchTestId) { return getBatchTestStudents(token, batchCode, batchTestId); }

    /** The tutor's batches (tutorId, or the caller's own when null); the third argument has no counterpart. */
    default Observable<co.valmera.app.data.model.batch.list.GetBatchesModel> getBatchesList(String token, Integer tutorId, Integer unused) { return getTutorBatches(token, tutorId); }

    /**
     * Identical to fetchBatchStudents.
     */
    default Observable<co.valmera.app.data.model.studentlist.StudentListModel> getStudents(String token, String batchCode, Integer isActive, String type, Integer limit, Integer offset, String search) { return getBatchStudents(token, batchCode, isActive, type, limit, offset, search); }

    default Observable<co.valmera.app.data.model.tests.stats.BatchStatsModel> getTestStats(String token, int batchTestId) { return getBatchTestStats(token, batchTestId); }

    /**
     * Upload maps to add and edit maps to update, both with the body unchanged.
     */
    default Observable<BaseResponseModel> uploadTestStats(String token, JsonObject body) { return addBatchTestStats(token, body); }

    default Observable<BaseResponseModel> editTestStats(String token, JsonObject body) { return updateBatchTestStats(token, body); }

    /**
     * Bypasses the inherited API: each call takes the API Retrofit from the RetrofitProvider
     * singleton and creates a new TestSectionsApi proxy before sending.
     */
    default Observable<BaseResponseModel> updateTestSections(String token, JsonObject body) { return app.network.api.RetrofitProvider.getInstance().getApiRetrofit().create(app.network.api.TestSectionsApi.class).updateTestSections(token, body); }

    /**
     * Same route as updateTestSections, sent to the student section marks endpoint.
     */
    default Observable<BaseResponseModel> updateStudentSectionMarks(String token, JsonObject body) { return app.network.api.RetrofitProvider.getInstance().getApiRetrofit().create(app.network.api.TestSectionsApi.class).updateStudentSectionMarks(token, body); }
}
