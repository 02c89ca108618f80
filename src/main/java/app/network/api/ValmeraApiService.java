/*
 * Declares the app's Retrofit HTTP endpoints: each method is one request, its path joined to the
 * base URL, @Path values filled into the template, @Query values appended and the JSON body
 * serialized by the converter. Nearly all calls send the session token in the x-access-token
 * header; the sign-in, OTP, lead and token-refresh calls send none, and the test-taking calls use
 * x-cms-access-token instead. Most methods return an RxJava Observable, which sends the request
 * when subscribed; the ones returning Call are run by the caller with execute or enqueue.
 */
package app.network.api;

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

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ValmeraApiService {
    /**
     * Registers the device; deleteDevice sends to the same users/devices path with DELETE and a
     * body.
     */
    @Headers({"Content-Type: application/json"})
    @POST("users/devices")
    Observable<BaseResponseModel> registerDevice(@Header("x-access-token") String token, @Body JsonObject body);

    /**
     * The reply parses into NewAddedTagModel rather than the plain BaseResponseModel, so the
     * caller gets tag data back, not only a status.
     */
    @POST("v2/tags")
    Observable<NewAddedTagModel> addTag(@Header("x-access-token") String token, @Body JsonObject body);

    /**
     * Has no batch code in its path, unlike addStudentToBatch, which names its single batch
     * through {batchCode}; the batches here can only come from the body.
     */
    @POST("batches/students/multiple")
    Observable<BaseResponseModel> addStudentsToBatches(@Header("x-access-token") String token, @Body JsonObject body);

    @GET("v2/course/coursesTabList")
    Observable<TabsListModel> getCourseTabs(@Header("x-access-token") String token);

    @POST("v2/org/smsRecharge")
    Observable<BaseResponseModel> rechargeSms(@Header("x-access-token") String token, @Body JsonObject body);

    /**
     * A search sent as a POST body, so the criteria travel in the JsonObject rather than as query
     * parameters.
     */
    @Headers({"Content-Type: application/json"})
    @POST("parents/students/search")
    Observable<SearchStudentModel> searchParentStudents(@Header("x-access-token") String token, @Body JsonObject body);

    @Headers({"Content-Type: application/json"})
    @POST("v2/videos")
    Observable<BaseResponseModel> addVideo(@Header("x-access-token") String token, @Body JsonObject body);

    /**
     * The leading slash makes Retrofit resolve the path against the host root and drop any path
     * the base URL has; paths without it are appended to the base URL's path. Example: with a base
     * URL ending in /api/, this reaches /v2/enquiry/caretakers, not /api/v2/enquiry/caretakers.
     */
    @POST("/v2/enquiry/caretakers")
    Observable<BaseResponseModel> addEnquiryCaretaker(@Header("x-access-token") String token, @Body JsonObject body);

    /**
     * Same path as addEnquiryCaretaker, read with GET; removeEnquiryCaretaker deletes one
     * caretaker by its tutor id under this path.
     */
    @GET("/v2/enquiry/caretakers")
    Observable<GetCaretakersModel> getEnquiryCaretakers(@Header("x-access-token") String token);

    @POST("v2/enquiries/message")
    Observable<BaseResponseModel> sendEnquiryMessage(@Header("x-access-token") String token, @Body JsonObject body);

    /**
     * No leading slash, so unlike the two caretaker calls above this path is resolved under the
     * base URL's own path.
     */
    @GET("v2/enquiry/caretaker/tutors")
    Observable<GetTutorsModel> getEnquiryCaretakerTutors(@Header("x-access-token") String token);

    /**
     * The older tests/stats/update path; updateBatchTestStats sends to
     * v2/batches/tests/stats/update.
     */
    @Headers({"Content-Type: application/json"})
    @PATCH("tests/stats/update")
    Observable<BaseResponseModel> updateTestStats(@Header("x-access-token") String token, @Body JsonObject body);

    @PATCH("v2/batches/student/changeStatus")
    Observable<BaseResponseModel> changeStudentBatchStatus(@Header("x-access-token") String token, @Body JsonObject body);

    @POST("v2/students/feedbacks")
    Observable<BaseResponseModel> addStudentFeedback(@Header("x-access-token") String token, @Body JsonObject body);

    /**
     * No event id in the path, unlike deleteTutorEvent, which puts the id there; here the event to
     * change can only be named by the body.
     */
    @PATCH("tutors/events")
    Observable<BaseResponseModel> updateTutorEvent(@Header("x-access-token") String token, @Body JsonObject body);

    @PATCH("v2/batches/tests/stats/update")
    Observable<BaseResponseModel> updateBatchTestStats(@Header("x-access-token") String token, @Body JsonObject body);

    /**
     * POST counterpart of updateTestStats on the same tests/stats base; addBatchTestStats is the
     * v2 batch-test form.
     */
    @Headers({"Content-Type: application/json"})
    @POST("tests/stats")
    Observable<BaseResponseModel> addTestStats(@Header("x-access-token") String token, @Body JsonObject body);

    @Headers({"Content-Type: application/json"})
    @POST("tutor/broadcast")
    Observable<BaseResponseModel> sendTutorBroadcast(@Header("x-access-token") String token, @Body JsonObject body);

    /**
     * Returns Call rather than Observable, so the caller chooses whether to run it synchronously or
     * enqueue it.
     */
    @POST("v2/batches/announcements/multiple")
    Call<BaseResponseModel> addBatchAnnouncements(@Header("x-access-token") String token, @Body JsonObject body);

    /**
     * Reads the same GetCaretakersModel as getEnquiryCaretakers, but from the v2/fees caretaker
     * list.
     */
    @GET("v2/fees/caretakers")
    Observable<GetCaretakersModel> getFeeCaretakers(@Header("x-access-token") String token);

    /**
     * Same GET v2/course/{courseId} as getCourseOverview; this one parses the reply into
     * GetCourseDetailModel and takes an int, while that one parses GetOverviewModel and takes an
     * Integer.
     */
    @GET("v2/course/{courseId}")
    Observable<GetCourseDetailModel> getCourseDetail(@Header("x-access-token") String token, @Path("courseId") int courseId);

    /**
     * limit and offset are int, so both are always sent; search is a String, and Retrofit leaves a
     * null query value out of the URL. Example: limit 20 and offset 40 ask for the third page of
     * twenty.
     */
    @GET("v2/course/students/{courseId}")
    @Headers({"Content-Type: application/json"})
    Observable<StudentListModel> getCourseStudents(@Header("x-access-token") String token, @Path("courseId") int courseId, @Query("limit") int limit, @Query("offset") int offset, @Query("search") String search);

    /**
     * Both ids fill the path, so an announcement is addressed under its course; the body carries
     * only the new content.
     */
    @PATCH("v2/course/announcement/update/{courseId}/{announcementId}")
    Observable<BaseResponseModel> updateCourseAnnouncement(@Header("x-access-token") String token, @Path("courseId") int courseId, @Path("announcementId") int announcementId, @Body JsonObject body);

    /**
     * tutorId is Integer, so null drops it from the query and 12 adds tutorId=12. Each call on a
     * path starting /enquiries or /fees carries this same optional tutorId.
     */
    @PATCH("/enquiries/{enquiryId}/activities/{activityId}")
    Observable<BaseResponseModel> updateEnquiryActivity(@Header("x-access-token") String token, @Path("enquiryId") int enquiryId, @Path("activityId") int activityId, @Body JsonObject body, @Query("tutorId") Integer tutorId);

    /**
     * A GET that returns a SendReminderModel; the record and the instalment are both named by path
     * ids.
     */
    @GET("/fees/record/{recordId}/instalment/{instalmentId}/reminder")
    Observable<SendReminderModel> getFeeReminder(@Header("x-access-token") String token, @Path("recordId") int recordId, @Path("instalmentId") int instalmentId, @Query("tutorId") Integer tutorId);

    /**
     * Posts under the /enquiries/{enquiryId}/activities path that updateEnquiryActivity extends
     * with an activity id.
     */
    @POST("/enquiries/{enquiryId}/activities")
    Observable<BaseResponseModel> addEnquiryActivity(@Header("x-access-token") String token, @Path("enquiryId") int enquiryId, @Body JsonObject body, @Query("tutorId") Integer tutorId);

    @DELETE("/fees/structure/{structureId}")
    Observable<BaseResponseModel> deleteFeeStructure(@Header("x-access-token") String token, @Path("structureId") int structureId, @Query("tutorId") Integer tutorId);

    /**
     * tutorId sits before the body here; Retrofit binds each argument by its annotation, not its
     * position, so the order does not change the request.
     */
    @POST("v2/enquiry/{enquiryId}/message")
    Observable<BaseResponseModel> sendEnquiryReply(@Header("x-access-token") String token, @Path("enquiryId") int enquiryId, @Query("tutorId") Integer tutorId, @Body JsonObject body);

    /**
     * limit and offset are Integer here, so either may be null and is then left off the URL,
     * unlike the int paging arguments elsewhere.
     */
    @GET("/enquiries/{enquiryId}/history")
    Observable<EnquiryHistoryList> getEnquiryHistory(@Header("x-access-token") String token, @Path("enquiryId") int enquiryId, @Query("limit") Integer limit, @Query("offset") Integer offset, @Query("tutorId") Integer tutorId);

    @DELETE("students/batches/{batchCode}/{studentId}")
    Observable<BaseResponseModel> removeStudentFromBatch(@Header("x-access-token") String token, @Path("studentId") int studentId, @Path("batchCode") String batchCode);

    /**
     * testId is a String segment while the course and content ids are int; studentId is optional
     * and omitted when null.
     */
    @GET("v2/course/content/testStats/{courseId}/{testId}/{contentId}")
    @Headers({"Content-Type: application/json"})
    Observable<StudentTestStatsModel> getCourseTestStats(@Header("x-access-token") String token, @Path("courseId") int courseId, @Path("testId") String testId, @Path("contentId") int contentId, @Query("studentId") Integer studentId);

    /**
     * type is a free String query, so the caller picks which transactions by value; a null type
     * sends no filter.
     */
    @GET("/fees/student/{studentId}/transactions")
    Observable<FeeTransactionModel> getStudentFeeTransactions(@Header("x-access-token") String token, @Path("studentId") int studentId, @Query("type") String type, @Query("tutorId") Integer tutorId);

    /**
     * month is passed as a String, so its format is whatever the caller builds.
     */
    @GET("batches/{batchCode}/attendance/students/{studentId}/months")
    Observable<TutorAttendanceModel> getTutorStudentAttendance(@Header("x-access-token") String token, @Path("studentId") int studentId, @Path("batchCode") String batchCode, @Query("month") String month);

    /**
     * Takes a JsonArray body, not the x body the other calls use. The converter serialises whatever object
     * is passed.
     */
    @POST("/fees/structure")
    Observable<FeeStructurePostModel> createFeeStructure(@Header("x-access-token") String token, @Body com.google.gson.JsonElement body, @Query("tutorId") Integer tutorId);

    /**
     * Sends the settings body to a fixed path; the token alone decides whose settings change.
     */
    @Headers({"Content-Type: application/json"})
    @PATCH("users/settings")
    Observable<BaseResponseModel> updateUserSettings(@Header("x-access-token") String token, @Body JsonObject body);

    @Headers({"Content-Type: application/json"})
    @POST("tutors/students/{studentId}/parents")
    Observable<BaseResponseModel> addStudentParents(@Header("x-access-token") String token, @Body JsonObject body, @Path("studentId") int studentId);

    @POST("/enquiries")
    Observable<BaseResponseModel> addEnquiry(@Header("x-access-token") String token, @Body JsonObject body, @Query("tutorId") Integer tutorId);

    /**
     * Writes the tab settings that getBatchTabs reads from the same v2/batch/tabs/{batchCode}
     * path.
     */
    @PATCH("v2/batch/tabs/{batchCode}")
    Observable<BaseResponseModel> updateBatchTabs(@Header("x-access-token") String token, @Body JsonObject body, @Path("batchCode") String batchCode);

    /**
     * Same v2/tutors/batches GET as getManagedBatches, which filters by manageAnnouncements
     * instead; a null tutorId here sends no query at all.
     */
    @GET("v2/tutors/batches")
    Observable<GetBatchesModel> getTutorBatches(@Header("x-access-token") String token, @Query("tutorId") Integer tutorId);

    /**
     * folderId and courseId are Integer, so either can be left out by passing null; limit and
     * offset are int and always present.
     */
    @GET("v2/course/content/get")
    Observable<GetBatchContentModel> getCourseContent(@Header("x-access-token") String token, @Query("folderId") Integer folderId, @Query("limit") int limit, @Query("offset") int offset, @Query("search") String search, @Query("courseId") Integer courseId);

    /**
     * The fixed type=1 is part of the relative URL; Retrofit keeps it and appends studentId after
     * it, as in type=1&studentId=5, or leaves studentId off when it is null.
     */
    @POST("students/fees/transactions/pay?type=1")
    Observable<BaseResponseModel> payStudentFee(@Header("x-access-token") String token, @Query("studentId") Integer studentId, @Body JsonObject body);

    /**
     * Same v2/batches/details path as getTotalBatches, which sends only batchType and parses into
     * TotalBatchesModel; this one adds studentId and parses a StudentBatchListModel.
     */
    @GET("v2/batches/details")
    Observable<StudentBatchListModel> getStudentBatches(@Header("x-access-token") String token, @Query("studentId") Integer studentId, @Query("batchType") Integer batchType);

    /**
     * All three queries are Integer, so paging can be left out by passing nulls.
     */
    @GET("/fees/structure")
    Observable<FeeStructureModel> getFeeStructures(@Header("x-access-token") String token, @Query("limit") Integer limit, @Query("offset") Integer offset, @Query("tutorId") Integer tutorId);

    /**
     * type=1,2 is fixed in the URL, while getStudentUsers and getSignUps fix type=1 on the same
     * v2/users path; signedUp is added only when not null.
     */
    @GET("v2/users?type=1,2")
    Observable<DeleteUserApiModel> getUserList(@Header("x-access-token") String token, @Query("limit") Integer limit, @Query("offset") Integer offset, @Query("search") String search, @Query("signedUp") Integer signedUp);

    /**
     * batchIdColl is one String value, so any set of batch ids must go as a single query value;
     * ownership and tutorId are optional.
     */
    @GET("/tutors/students")
    Observable<SearchStudentModel> getTutorStudents(@Header("x-access-token") String token, @Query("limit") Integer limit, @Query("offset") Integer offset, @Query("search") String search, @Query("ownership") Integer ownership, @Query("tutorId") Integer tutorId, @Query("batchIdColl") String batchIdColl);

    /**
     * Same fixed type=1 path as getSignUps, parsed into AllStudentsResponse and filtered by
     * batchIdColl instead of signedUp.
     */
    @GET("v2/users?type=1")
    Observable<AllStudentsResponse> getStudentUsers(@Header("x-access-token") String token, @Query("limit") Integer limit, @Query("offset") Integer offset, @Query("search") String search, @Query("batchIdColl") String batchIdColl);

    /**
     * Every filter is a nullable reference, so each one left null drops out of the URL; a call
     * with only the token sends no filter at all.
     */
    @GET("v2/enquiries")
    Observable<EnquiryListModel> getEnquiries(@Header("x-access-token") String token, @Query("limit") Integer limit, @Query("offset") Integer offset, @Query("sort") String sort, @Query("search") String search, @Query("followUpType") String followUpType, @Query("status") String status, @Query("tutorId") Integer tutorId, @Query("startDate") String startDate, @Query("endDate") String endDate);

    /**
     * The Java parameter is isDefault because default is a reserved word; the query key stays
     * default.
     */
    @GET("v2/tags")
    Observable<TagsListModel> getTags(@Header("x-access-token") String token, @Query("default") Integer isDefault, @Query("batchCode") String batchCode);

    /**
     * The tutor-side batch details; getBatchDetailsForStudent reads the students/ form with an
     * optional studentId and parses the same model.
     */
    @GET("batches/{batchCode}/details")
    Observable<BatchDetailsModel> getBatchDetails(@Header("x-access-token") String token, @Path("batchCode") String batchCode);

    /**
     * Shares the batches/{batchCode}/announcements/{announcementId} path with
     * updateBatchAnnouncement, using DELETE.
     */
    @DELETE("batches/{batchCode}/announcements/{announcementId}")
    Observable<BaseResponseModel> deleteBatchAnnouncement(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Path("announcementId") int announcementId);

    /**
     * Pages by limit and offset; getConversationAfter reads the same path but asks only for
     * messages after a given message id, and sendMessage posts to it.
     */
    @GET("conversations/{conversationId}")
    @Headers({"Content-Type: application/json"})
    Observable<MessageModel> getConversation(@Header("x-access-token") String token, @Path("conversationId") String conversationId, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * The tutor-side list; getStudentAnnouncements reads the students/ form with the same paging
     * plus an optional studentId.
     */
    @GET("batches/{batchCode}/announcements")
    Observable<NoticeHistoryModel> getBatchAnnouncements(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Query("limit") int limit, @Query("offset") int offset, @Query("search") String search);

    @GET("students/{batchCode}/announcements")
    Observable<NoticeHistoryModel> getStudentAnnouncements(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Query("limit") int limit, @Query("offset") int offset, @Query("search") String search, @Query("studentId") Integer studentId);

    /**
     * The segment is named videoId though the path is resources; deleteBatchResource uses the same
     * path with DELETE.
     */
    @PATCH("batches/{batchCode}/resources/{videoId}")
    Observable<BaseResponseModel> updateBatchResource(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Path("videoId") int videoId, @Body JsonObject body);

    /**
     * Optional studentId: null leaves it off, sending only the batch and homework ids in the path.
     */
    @GET("v2/homeworks/{batchCode}/{homeworkId}")
    Observable<HomeworkDetailModel> getHomeworkDetail(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Path("homeworkId") int homeworkId, @Query("studentId") Integer studentId);

    @Headers({"Content-Type: application/json"})
    @PATCH("batches/{batchCode}/timings")
    Observable<BaseResponseModel> updateBatchTimings(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Body JsonObject body);

    /**
     * date is a String, so its format is whatever the caller builds; studentId is optional.
     */
    @GET("events")
    @Headers({"Content-Type: application/json"})
    Observable<TimetableEventModel> getTimetableEvents(@Header("x-access-token") String token, @Query("date") String date, @Query("studentId") Integer studentId);

    /**
     * isActive is an Integer, not a boolean, so the caller sends a number or null, and null drops
     * the filter.
     */
    @GET("v2/batches/{batchCode}/students")
    @Headers({"Content-Type: application/json"})
    Observable<StudentListModel> getBatchStudents(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Query("isActive") Integer isActive, @Query("type") String type, @Query("limit") Integer limit, @Query("offset") Integer offset, @Query("search") String search);

    /**
     * parentFolderId is a String segment; getResourceFolder reads the same shape under
     * v2/resources with a batch id.
     */
    @GET("v2/students/resources/{batchCode}/{parentFolderId}")
    Observable<FreeResourceV2ApiModel> getFolderResources(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Path("parentFolderId") String parentFolderId);

    /**
     * month is a String query alongside int paging, so limit and offset are always sent while
     * month, search and studentId may be left out.
     */
    @GET("v2/homeworks/{batchCode}")
    Observable<HomeworkModel> getBatchHomeworks(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Query("month") String month, @Query("limit") int limit, @Query("offset") int offset, @Query("search") String search, @Query("studentId") Integer studentId);

    /**
     * tags is one String, so several tags travel as a single query value; sortBy likewise is
     * whatever the caller passes.
     */
    @GET("v2/batches/{batchCode}/resources")
    Observable<ResourceItemModel> getBatchResources(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Query("tags") String tags, @Query("limit") int limit, @Query("offset") int offset, @Query("sortBy") String sortBy, @Query("search") String search);

    /**
     * Student-side form of getBatchResources with the same queries plus an optional studentId.
     */
    @GET("v2/students/{batchCode}/resources")
    Observable<ResourceItemModel> getStudentResources(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Query("tags") String tags, @Query("limit") int limit, @Query("offset") int offset, @Query("sortBy") String sortBy, @Query("search") String search, @Query("studentId") Integer studentId);

    @GET("students/attendance/batches/{batchCode}")
    Observable<StudentAttendanceModel> getStudentAttendance(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Query("month") String month, @Query("studentId") Integer studentId);

    /**
     * Most filters are Strings, so multiple categories or filters go as one value each; sortId is
     * Integer and may be null.
     */
    @GET("v2/courses")
    Observable<CourseListModel> getCourses(@Header("x-access-token") String token, @Query("tabCategoryId") String tabCategoryId, @Query("search") String search, @Query("sortId") Integer sortId, @Query("filterId") String filterId, @Query("categoryId") String categoryId, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * Lists folders with tags, search and sortBy as optional Strings and always-sent int paging.
     */
    @GET("v2/folders")
    Observable<GetFoldersModel> getFolders(@Header("x-access-token") String token, @Query("tags") String tags, @Query("search") String search, @Query("sortBy") String sortBy, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * Student-side paid summary with a fixed type=paid and studentId; the tutor form is the
     * leading-slash /fees/summary with tutorId.
     */
    @GET("students/fees/summary?type=paid")
    Observable<PaidSummaryModel> getStudentPaidFees(@Header("x-access-token") String token, @Query("search") String search, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("studentId") Integer studentId);

    /**
     * Call form of refreshAccessToken: same endpoint and no access-token header, but it can be run
     * synchronously with execute(), while the Observable form runs when subscribed.
     */
    @POST("users/refreshAccessToken")
    Call<AuthTokenModel> refreshAccessTokenCall(@Body JsonObject body);

    /**
     * POST with no body; Retrofit sends an empty body, and accept is an int query that is always
     * sent.
     */
    @POST("/v2/course/announcement/reseller/update/{courseId}/{announcementId}")
    Call<BaseResponseModel> updateResellerAnnouncement(@Header("x-access-token") String token, @Path("courseId") int courseId, @Path("announcementId") int announcementId, @Query("accept") int accept);

    /**
     * Returns Call, like addCourseAnnouncement's neighbours here, so the caller decides whether to
     * execute or enqueue it.
     */
    @POST("/v2/course/announcement/add/{courseId}")
    Call<BaseResponseModel> addCourseAnnouncement(@Header("x-access-token") String token, @Path("courseId") int courseId, @Body JsonObject body);

    /**
     * Sends no access token, as the user may not be signed in yet; generateOtp is its first-step
     * counterpart.
     */
    @Headers({"Content-Type: application/json"})
    @POST("otp/retry")
    Observable<BaseResponseModel> retryOtp(@Body JsonObject body);

    /**
     * Looks up the conversation for a user id and returns a ChannelNameModel, from which the
     * caller takes the conversation to open.
     */
    @GET("conversations/users/{userId}")
    @Headers({"Content-Type: application/json"})
    Observable<ChannelNameModel> getUserConversation(@Header("x-access-token") String token, @Path("userId") int userId);

    /**
     * Course announcements use fixed verbs in the path (delete, get, update) rather than differing
     * only by HTTP method as the batch ones do.
     */
    @DELETE("v2/course/announcement/delete/{courseId}/{announcementId}")
    Observable<BaseResponseModel> deleteCourseAnnouncement(@Header("x-access-token") String token, @Path("courseId") int courseId, @Path("announcementId") int announcementId);

    @GET("v2/course/announcement/get/{courseId}")
    Observable<GetAnnouncementResponseModel> getCourseAnnouncements(@Header("x-access-token") String token, @Path("courseId") int courseId, @Query("limit") int limit, @Query("offset") int offset, @Query("search") String search);

    /**
     * Folder update for v2/folders; video folders and batch resource folders have their own
     * updateVideoFolder and updateResourceFolder paths.
     */
    @PATCH("v2/folders/{folderId}")
    Observable<BaseResponseModel> updateFolder(@Header("x-access-token") String token, @Path("folderId") int folderId, @Body JsonObject body);

    /**
     * Same PATCH /enquiries/{enquiryId} as updateEnquiryStatus; only the body the caller builds
     * tells the two apart.
     */
    @PATCH("/enquiries/{enquiryId}")
    Observable<BaseResponseModel> updateEnquiry(@Header("x-access-token") String token, @Path("enquiryId") int enquiryId, @Body JsonObject body, @Query("tutorId") Integer tutorId);

    @GET("/fees/student/{studentId}/summary")
    Observable<StudentSummaryModel> getStudentFeeSummary(@Header("x-access-token") String token, @Path("studentId") int studentId, @Query("tutorId") Integer tutorId);

    /**
     * studentId and batchCode both sit in the path, so neither may be null; a null String path
     * value makes Retrofit throw.
     */
    @GET("students/{studentId}/batches/{batchCode}/details")
    Observable<StudentDetailsModel> getStudentBatchDetails(@Header("x-access-token") String token, @Path("studentId") int studentId, @Path("batchCode") String batchCode);

    /**
     * Like createFeeStructure it takes any JsonElement, so an array of structures can be sent.
     */
    @PATCH("/fees/structure")
    Observable<BaseResponseModel> updateFeeStructure(@Header("x-access-token") String token, @Body com.google.gson.JsonElement body, @Query("tutorId") Integer tutorId);

    @Headers({"Content-Type: application/json"})
    @PATCH("profiles")
    Observable<BaseResponseModel> updateProfile(@Header("x-access-token") String token, @Body JsonObject body);

    /**
     * Same PATCH /fees/settings as saveFeeSettings; getFeeSettings reads that path.
     */
    @PATCH("/fees/settings")
    Observable<BaseResponseModel> updateFeeSettings(@Header("x-access-token") String token, @Body JsonObject body, @Query("tutorId") Integer tutorId);

    /**
     * courseId is Integer, but a path value may not be null: Retrofit throws
     * IllegalArgumentException when building the request.
     */
    @GET("v2/course/courseTabList/{courseId}")
    Observable<BatchTabsOrderSettings> getCourseTabOrder(@Header("x-access-token") String token, @Path("courseId") Integer courseId);

    /**
     * Same fixed type=1 URL as getStudentUsers, adding signedUp instead of batchIdColl and parsing
     * into SignUpsModel.
     */
    @GET("v2/users?type=1")
    Observable<SignUpsModel> getSignUps(@Header("x-access-token") String token, @Query("limit") Integer limit, @Query("offset") Integer offset, @Query("search") String search, @Query("signedUp") Integer signedUp);

    /**
     * The String parent id goes straight into the path; getVideoFolder shares
     * FreeResourceV2ApiModel with the resource folder reads.
     */
    @GET("v2/videos/folder/{parentFolderId}")
    Observable<FreeResourceV2ApiModel> getVideoFolder(@Header("x-access-token") String token, @Path("parentFolderId") String parentFolderId);

    /**
     * afterMessageId is an int and always sent, so 0 is sent as 0 rather than omitted.
     */
    @GET("conversations/{conversationId}")
    @Headers({"Content-Type: application/json"})
    Observable<MessageModel> getConversationAfter(@Header("x-access-token") String token, @Path("conversationId") String conversationId, @Query("afterMessageId") int afterMessageId);

    /**
     * Pairs with deleteBatchAnnouncement on the same path; announcements are created by
     * postBatchAnnouncement.
     */
    @PATCH("batches/{batchCode}/announcements/{announcementId}")
    Observable<BaseResponseModel> updateBatchAnnouncement(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Path("announcementId") int announcementId, @Body JsonObject body);

    /**
     * batchTestId is int in the path; studentId is optional and dropped when null.
     */
    @GET("v2/students/batches/{batchCode}/tests/{batchTestId}/stats")
    @Headers({"Content-Type: application/json"})
    Observable<StudentTestStatsModel> getStudentBatchTestStats(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Path("batchTestId") int batchTestId, @Query("studentId") Integer studentId);

    @Headers({"Content-Type: application/json"})
    @PATCH("batches/{batchCode}/info")
    Observable<BaseResponseModel> updateBatchInfo(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Body JsonObject body);

    /**
     * Student-side form of getBatchDetails with the same model; a null studentId sends only the
     * path.
     */
    @GET("students/batches/{batchCode}/details")
    Observable<BatchDetailsModel> getBatchDetailsForStudent(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Query("studentId") Integer studentId);

    /**
     * batchId here is a String, while the add, update and delete calls under v2/resources take a
     * batchCode.
     */
    @GET("v2/resources/{batchId}/{parentFolderId}")
    Observable<FreeResourceV2ApiModel> getResourceFolder(@Header("x-access-token") String token, @Path("batchId") String batchId, @Path("parentFolderId") String parentFolderId);

    /**
     * limit and offset are int and always sent, while each String filter and tutorId drop out when
     * null.
     */
    @GET("/fees/transactions")
    Observable<FeeTransactionModel> getFeeTransactions(@Header("x-access-token") String token, @Query("type") String type, @Query("search") String search, @Query("limit") int limit, @Query("offset") int offset, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("tutorId") Integer tutorId);

    /**
     * The fixed type=paid selects the paid summary; getUnpaidFeeSummary and getUpcomingFeeSummary
     * share the path with type=unpaid and type=upcoming.
     */
    @GET("/fees/summary?type=paid")
    Observable<PaidSummaryModel> getPaidFeeSummary(@Header("x-access-token") String token, @Query("search") String search, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("tutorId") Integer tutorId);

    /**
     * The reply is a raw JsonObject, so the caller reads fields by name rather than through a
     * model; no access token is sent.
     */
    @Headers({"Content-Type: application/json"})
    @POST("users/login")
    Observable<JsonObject> login(@Body JsonObject body);

    @GET("/credits/info")
    Observable<CreditInfoModel> getCreditInfo(@Header("x-access-token") String token);

    /**
     * POST with no body, so Retrofit sends an empty one; the course id alone names what is
     * accepted.
     */
    @POST("/v2/course/content/updates/accept/{courseId}")
    Observable<BaseResponseModel> acceptCourseUpdates(@Header("x-access-token") String token, @Path("courseId") int courseId);

    /**
     * Paging is int, so both values are always sent.
     */
    @GET("v2/changemakers")
    Observable<CounsellingModel> getCounselling(@Header("x-access-token") String token, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * Updates one batch test by id in the path; createBatchTest posts to the v2/batches/tests
     * base.
     */
    @Headers({"Content-Type: application/json"})
    @PATCH("v2/batches/tests/{batchTestId}")
    Observable<BaseResponseModel> updateBatchTest(@Header("x-access-token") String token, @Path("batchTestId") int batchTestId, @Body JsonObject body);

    /**
     * Sends exactly what updateEnquiry sends; the body alone carries the status change.
     */
    @PATCH("/enquiries/{enquiryId}")
    Observable<BaseResponseModel> updateEnquiryStatus(@Header("x-access-token") String token, @Path("enquiryId") int enquiryId, @Body JsonObject body, @Query("tutorId") Integer tutorId);

    /**
     * Deletes by path id with the optional tutorId query used on every /enquiries call.
     */
    @DELETE("/enquiries/{enquiryId}")
    Observable<BaseResponseModel> deleteEnquiry(@Header("x-access-token") String token, @Path("enquiryId") int enquiryId, @Query("tutorId") Integer tutorId);

    /**
     * Returns a NameIdModel, the same type getTutorSubjects lists, so the caller can show the
     * reply as subject entries.
     */
    @Headers({"Content-Type: application/json"})
    @POST("tutors/subjects")
    Observable<NameIdModel> addTutorSubject(@Header("x-access-token") String token, @Body JsonObject body);

    /**
     * Creates a record; updateFeeRecord patches and getFeeRecord reads the same /fees/record base.
     */
    @POST("/fees/record")
    Observable<BaseResponseModel> createFeeRecord(@Header("x-access-token") String token, @Body JsonObject body, @Query("tutorId") Integer tutorId);

    @GET("/fees/settings")
    Observable<FeeSettingsModel> getFeeSettings(@Header("x-access-token") String token, @Query("tutorId") Integer tutorId);

    /**
     * The reply is a raw JsonObject, so the caller reads its fields by name.
     */
    @GET("batches/{batchCode}/check")
    @Headers({"Content-Type: application/json"})
    Observable<JsonObject> checkBatch(@Header("x-access-token") String token, @Path("batchCode") String batchCode);

    /**
     * studentId is an int here and always sent, while getStudentAttendanceMonths takes an Integer
     * that may be left out.
     */
    @GET("batches/{batchCode}/attendance/months")
    Observable<TutorAttendanceForStudentMonthsModel> getAttendanceMonths(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Query("studentId") int studentId);

    /**
     * The folder id is an int here, while the resource reads take String folder ids.
     */
    @PATCH("v2/resources/{batchCode}/{folderId}")
    Observable<BaseResponseModel> updateResourceFolder(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Path("folderId") int folderId, @Body JsonObject body);

    /**
     * Posts to v2/resources/{batchCode}, the path deleteBatchResources sends a bodied DELETE to.
     */
    @POST("v2/resources/{batchCode}")
    Observable<BaseResponseModel> addResource(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Body JsonObject body);

    @GET("students/dashboard/batches/{batchCode}")
    Observable<StudentBatchTestModel> getStudentDashboardBatch(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Query("studentId") Integer studentId);

    /**
     * Sends the app's versionName as a query along with the org code in the path; the reply model
     * says whether an update is required.
     */
    @GET("orgs/{orgCode}/forceUpdate")
    Observable<ForceUpdateModel> checkForceUpdate(@Header("x-access-token") String token, @Path("orgCode") String orgCode, @Query("versionName") String versionName);

    /**
     * Student-side transactions: no leading slash and studentId in place of tutorId, with int
     * paging always sent.
     */
    @GET("students/fees/transactions")
    Observable<FeeTransactionModel> getStudentFeeTransactionList(@Header("x-access-token") String token, @Query("type") String type, @Query("search") String search, @Query("limit") int limit, @Query("offset") int offset, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("studentId") Integer studentId);

    @GET("/fees/summary?type=unpaid")
    Observable<UnpaidSummaryModel> getUnpaidFeeSummary(@Header("x-access-token") String token, @Query("search") String search, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("tutorId") Integer tutorId);

    /**
     * Like login, returns raw JSON and sends no access token.
     */
    @Headers({"Content-Type: application/json"})
    @POST("users/register")
    Observable<JsonObject> register(@Body JsonObject body);

    @GET("v2/batches/tests/stats/{batchTestId}")
    @Headers({"Content-Type: application/json"})
    Observable<BatchStatsModel> getBatchTestStats(@Header("x-access-token") String token, @Path("batchTestId") int batchTestId);

    /**
     * Paging is int, so both values are always sent.
     */
    @GET("credits")
    Observable<CreditsModel> getCredits(@Header("x-access-token") String token, @Query("limit") int limit, @Query("offset") int offset);

    @HTTP(hasBody = true, method = "DELETE", path = "tests/{batchTestId}")
    @Headers({"Content-Type: application/json"})
    Observable<BaseResponseModel> deleteBatchTest(@Header("x-access-token") String token, @Path("batchTestId") int batchTestId, @Body JsonObject body);

    /**
     * The fixed status=created is part of the path; tutorId is appended after it when not null.
     */
    @GET("v2/enquiries/{enquiryId}/activities?status=created")
    Observable<EnquiryListActivityModel> getEnquiryActivities(@Header("x-access-token") String token, @Path("enquiryId") int enquiryId, @Query("tutorId") Integer tutorId);

    @Headers({"Content-Type: application/json"})
    @POST("parents/students")
    Observable<BaseResponseModel> addParentStudent(@Header("x-access-token") String token, @Body JsonObject body);

    /**
     * PATCH to the same /fees/record base as createFeeRecord; the record to change can only be
     * named by the body.
     */
    @PATCH("/fees/record")
    Observable<BaseResponseModel> updateFeeRecord(@Header("x-access-token") String token, @Body JsonObject body, @Query("tutorId") Integer tutorId);

    /**
     * Same path as getStudentBatches but sends only batchType and parses the totals model.
     */
    @GET("v2/batches/details")
    Observable<TotalBatchesModel> getTotalBatches(@Header("x-access-token") String token, @Query("batchType") Integer batchType);

    @PATCH("tutor/conversations/{conversationId}")
    Observable<BaseResponseModel> updateTutorConversation(@Header("x-access-token") String token, @Path("conversationId") String conversationId);

    /**
     * Removes a single resource by id in the path, while deleteBatchResources removes those listed
     * in a body.
     */
    @DELETE("batches/{batchCode}/resources/{videoId}")
    Observable<BaseResponseModel> deleteBatchResource(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Path("videoId") int videoId);

    @HTTP(hasBody = true, method = "DELETE", path = "v2/resources/{batchCode}")
    @Headers({"Content-Type: application/json"})
    Observable<BaseResponseModel> deleteBatchResources(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Body JsonObject body);

    /**
     * POST with no body, so Retrofit sends an empty one; the batch goes in the path and studentId
     * in the query.
     */
    @Headers({"Content-Type: application/json"})
    @POST("students/batches/{batchCode}/requests")
    Observable<BaseResponseModel> requestBatchJoin(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Query("studentId") Integer studentId);

    /**
     * The date is one String query, so its format is up to the caller; updateBatchAttendance and
     * markAttendance write under batches/{batchCode}/attendance.
     */
    @GET("v2/batches/{batchCode}/attendance")
    @Headers({"Content-Type: application/json"})
    Observable<GetAttendanceModel> getBatchAttendance(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Query("date") String date);

    @GET("students/fees/summary?type=unpaid")
    Observable<UnpaidSummaryModel> getStudentUnpaidSummary(@Header("x-access-token") String token, @Query("search") String search, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("studentId") Integer studentId);

    /**
     * First OTP step, sent with no access token; retryOtp asks again.
     */
    @Headers({"Content-Type: application/json"})
    @POST("otp/generate")
    Observable<BaseResponseModel> generateOtp(@Body JsonObject body);

    /**
     * manageAnnouncements is an int and always sent, unlike getTutorBatches' optional tutorId on
     * the same path.
     */
    @GET("v2/tutors/batches")
    Observable<GetBatchesModel> getManagedBatches(@Header("x-access-token") String token, @Query("manageAnnouncements") int manageAnnouncements);

    /**
     * Both ids sit in the path, so the link is removed without a body.
     */
    @DELETE("v2/tutors/remove/parent/{studentId}/{parentId}")
    Observable<BaseResponseModel> removeParentFromStudent(@Header("x-access-token") String token, @Path("studentId") int studentId, @Path("parentId") int parentId);

    /**
     * PATCH naming the homework in the path; the body holds what is marked complete.
     */
    @PATCH("v2/homeworks/complete/{homeworkId}")
    Observable<BaseResponseModel> completeHomework(@Header("x-access-token") String token, @Path("homeworkId") int homeworkId, @Body JsonObject body);

    @GET("/fees/record/{recordId}")
    Observable<FeeRecordModel> getFeeRecord(@Header("x-access-token") String token, @Path("recordId") int recordId, @Query("tutorId") Integer tutorId);

    /**
     * Profile changes are sent as a POST to a fixed path, while updateProfile uses PATCH on
     * profiles.
     */
    @POST("tutors/update/profile")
    Observable<BaseResponseModel> updateTutorProfile(@Header("x-access-token") String token, @Body JsonObject body);

    @POST("/fees/record/payment")
    Observable<BaseResponseModel> recordFeePayment(@Header("x-access-token") String token, @Body JsonObject body, @Query("tutorId") Integer tutorId);

    /**
     * studentId is optional: null sends only the token.
     */
    @GET("students/dashboard")
    Observable<StudentDashboardModel> getStudentDashboard(@Header("x-access-token") String token, @Query("studentId") Integer studentId);

    @DELETE("batches/{batchCode}")
    @Headers({"Content-Type: application/json"})
    Observable<BaseResponseModel> deleteBatch(@Header("x-access-token") String token, @Path("batchCode") String batchCode);

    @Headers({"Content-Type: application/json"})
    @PATCH("batches/{batchCode}/requests")
    Observable<BaseResponseModel> updateBatchRequests(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Body JsonObject body);

    /**
     * The older tutors/batches path, filtered by a String filter and optional batchType.
     */
    @GET("tutors/batches")
    Observable<BatchBaseListModel> getFilteredBatches(@Header("x-access-token") String token, @Query("filter") String filter, @Query("batchType") Integer batchType);

    /**
     * An absolute URL replaces the base URL, so this goes to the YouTube Data API host, and with
     * no header parameter it sends no x-access-token. The API key comes from the key argument.
     */
    @GET("https://www.googleapis.com/youtube/v3/videos")
    Observable<YoutubeItemModel> getYoutubeVideos(@Query("id") String videoId, @Query("key") String apiKey, @Query("part") String part);

    /**
     * Upcoming fees use the same leading-slash summary path as the paid and unpaid calls, chosen
     * by the fixed type.
     */
    @GET("/fees/summary?type=upcoming")
    Observable<UpcomingSummaryModel> getUpcomingFeeSummary(@Header("x-access-token") String token, @Query("search") String search, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("tutorId") Integer tutorId);

    /**
     * Checks a user before sign-in, so no access token is sent.
     */
    @Headers({"Content-Type: application/json"})
    @POST("users/check")
    Observable<CheckUserModel> checkUser(@Body JsonObject body);

    /**
     * Reads a folder's attachments by int id; addAttachment and deleteAttachments work on the
     * v2/attachments base.
     */
    @GET("v2/attachments/{folderId}")
    Observable<FolderDetailModel> getAttachmentFolder(@Header("x-access-token") String token, @Path("folderId") int folderId);

    /**
     * Video folders have their own path under v2/videos, separate from updateFolder's v2/folders.
     */
    @PATCH("v2/videos/folders/{folderId}")
    Observable<BaseResponseModel> updateVideoFolder(@Header("x-access-token") String token, @Path("folderId") int folderId, @Body JsonObject body);

    /**
     * DELETE by path id; the optional tutorId follows as on every /fees call.
     */
    @DELETE("/fees/record/{recordId}")
    Observable<BaseResponseModel> deleteFeeRecord(@Header("x-access-token") String token, @Path("recordId") int recordId, @Query("tutorId") Integer tutorId);

    @PATCH("/fees/settings")
    Observable<BaseResponseModel> saveFeeSettings(@Header("x-access-token") String token, @Body JsonObject body, @Query("tutorId") Integer tutorId);

    /**
     * courseId is Integer but must not be null, since a null path value makes Retrofit throw.
     */
    @GET("v2/course/{courseId}")
    Observable<GetOverviewModel> getCourseOverview(@Header("x-access-token") String token, @Path("courseId") Integer courseId);

    @GET("tests/batches/{batchCode}")
    @Headers({"Content-Type: application/json"})
    Observable<BatchTestModel> getBatchTests(@Header("x-access-token") String token, @Path("batchCode") String batchCode);

    /**
     * Posts study material under the v2 batch path.
     */
    @POST("v2/batches/{batchCode}/study-material")
    Observable<BaseResponseModel> addStudyMaterial(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Body JsonObject body);

    /**
     * batchTestId is an Integer path value, so it must not be null.
     */
    @GET("v2/batches/tests/students/{batchCode}/{batchTestId}")
    Observable<StudentsArrayModel> getBatchTestStudents(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Path("batchTestId") Integer batchTestId);

    /**
     * Uses x-cms-access-token instead of the session token, as do getTestInstructions, startTest
     * and submitTest.
     */
    @GET("test/{testId}/student/{studentTestId}/solutions")
    Observable<TestSolutionResponse> getTestSolutions(@Header("x-cms-access-token") String cmsToken, @Path("testId") String testId, @Path("studentTestId") String studentTestId);

    /**
     * Student-side upcoming summary with studentId in place of tutorId and no leading slash.
     */
    @GET("students/fees/summary?type=upcoming")
    Observable<UpcomingSummaryModel> getStudentUpcomingSummary(@Header("x-access-token") String token, @Query("search") String search, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("studentId") Integer studentId);

    /**
     * Returns Call, so the caller chooses to execute or enqueue the upload.
     */
    @Headers({"Content-Type: application/json"})
    @POST("users/contacts")
    Call<BaseResponseModel> addContacts(@Header("x-access-token") String token, @Body JsonObject body);

    /**
     * Sends no access token, so it can run after the session token has stopped working.
     */
    @POST("users/refreshAccessToken")
    Observable<AuthTokenModel> refreshAccessToken(@Body JsonObject body);

    @GET("tutors/dashboard")
    Observable<TutorDashboardModel> getTutorDashboard(@Header("x-access-token") String token);

    /**
     * Each catalogue read takes the id of the level above: courses by categoryId, subjects by
     * courseId, chapters by subjectId and topics by chapterId.
     */
    @GET("tutors/subjects")
    @Headers({"Content-Type: application/json"})
    Observable<NameIdModel> getTutorSubjects(@Header("x-access-token") String token, @Query("courseId") int courseId);

    @HTTP(hasBody = true, method = "DELETE", path = "v2/attachments")
    Observable<BaseResponseModel> deleteAttachments(@Header("x-access-token") String token, @Body JsonObject body);

    /**
     * Batch settings are read here; writes go through updateBatchPermissions, updateBatchInfo and
     * updateBatchTimings.
     */
    @GET("batches/{batchCode}/settings")
    @Headers({"Content-Type: application/json"})
    Observable<BatchSettingsModel> getBatchSettings(@Header("x-access-token") String token, @Path("batchCode") String batchCode);

    /**
     * PATCH on the same path markAttendance POSTs to, changing rather than first recording
     * attendance.
     */
    @Headers({"Content-Type: application/json"})
    @PATCH("batches/{batchCode}/attendance")
    Observable<BaseResponseModel> updateBatchAttendance(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Body JsonObject body);

    /**
     * studentId is Integer here and dropped when null.
     */
    @GET("students/attendance/batches/{batchCode}/months")
    Observable<StudentAttendanceMonthsModel> getStudentAttendanceMonths(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Query("studentId") Integer studentId);

    /**
     * Sent with no access token, like the sign-in calls.
     */
    @Headers({"Content-Type: application/json"})
    @POST("users/leads")
    Observable<BaseResponseModel> addLead(@Body JsonObject body);

    @GET("tutors/batches/details")
    Observable<BatchListModel> getBatchDetailsList(@Header("x-access-token") String token);

    /**
     * Removes a fee caretaker by tutor id in the path; addFeeCaretaker posts to the base path.
     */
    @DELETE("v2/fees/caretakers/{caretakerTutorId}")
    Observable<BaseResponseModel> removeFeeCaretaker(@Header("x-access-token") String token, @Path("caretakerTutorId") int caretakerTutorId);

    @HTTP(hasBody = true, method = "DELETE", path = "v2/videos/folders")
    @Headers({"Content-Type: application/json"})
    Observable<BaseResponseModel> deleteVideoFolders(@Header("x-access-token") String token, @Body JsonObject body);

    /**
     * Reads the tab order that updateBatchTabs writes to the same path.
     */
    @GET("v2/batch/tabs/{batchCode}")
    Observable<BatchTabsOrderSettings> getBatchTabs(@Header("x-access-token") String token, @Path("batchCode") String batchCode);

    @Headers({"Content-Type: application/json"})
    @PATCH("batches/{batchCode}/permissions")
    Observable<BaseResponseModel> updateBatchPermissions(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Body JsonObject body);

    /**
     * Student-side batch tests with an optional studentId.
     */
    @GET("students/batches/{batchCode}/tests/details")
    @Headers({"Content-Type: application/json"})
    Observable<BatchTestModel> getStudentBatchTests(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Query("studentId") Integer studentId);

    @DELETE("v2/homeworks/{homeworkId}")
    Observable<BaseResponseModel> deleteHomework(@Header("x-access-token") String token, @Path("homeworkId") int homeworkId);

    /**
     * Needs the CMS token, not the session token.
     */
    @GET("test/{testId}/instructions")
    Observable<TestInstructionsResponse> getTestInstructions(@Header("x-cms-access-token") String cmsToken, @Path("testId") String testId);

    /**
     * Returns Call, like addHomework, so the caller chooses how to run it.
     */
    @PATCH("v2/homeworks/edit")
    Call<BaseResponseModel> editHomework(@Header("x-access-token") String token, @Body JsonObject body);

    /**
     * Returns a Call that parses into NoticeHistoryModel, so the reply carries announcement data
     * rather than only a status.
     */
    @POST("batches/{batchCode}/announcements")
    Call<NoticeHistoryModel> postBatchAnnouncement(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Body JsonObject body);

    @GET("students/tests/{batchTestId}/appear")
    Observable<TestLinkModel> getTestLink(@Header("x-access-token") String token, @Path("batchTestId") int batchTestId);

    /**
     * Bodied DELETE on the users/devices path that registerDevice posts to.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "users/devices")
    @Headers({"Content-Type: application/json"})
    Observable<BaseResponseModel> deleteDevice(@Header("x-access-token") String token, @Body JsonObject body);

    /**
     * The folder id is a String path value here.
     */
    @GET("v2/folder/{folderId}")
    Observable<MultilevelFolderResponse> getMultilevelFolder(@Header("x-access-token") String token, @Path("folderId") String folderId);

    /**
     * Adds co-owners from contacts under v2/batches/coowners/{batchCode}, a different path from
     * addCoowners' batches/{batchCode}/coowners.
     */
    @Headers({"Content-Type: application/json"})
    @POST("v2/batches/coowners/{batchCode}")
    Observable<AddFacultyContactsModel> addFacultyContacts(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Body JsonObject body);

    /**
     * chapterId is an int path value, so it is always present.
     */
    @GET("tests/chapters/{chapterId}")
    @Headers({"Content-Type: application/json"})
    Observable<TopicsModel> getChapterTopics(@Header("x-access-token") String token, @Path("chapterId") int chapterId);

    @POST("v2/attachments")
    Observable<BaseResponseModel> addAttachment(@Header("x-access-token") String token, @Body JsonObject body);

    @GET("v2/course/content/getJWUrl")
    Observable<JWVideoData> getJwVideoUrl(@Header("x-access-token") String token, @Query("vidKey") String vidKey);

    /**
     * POST on the attendance path that updateBatchAttendance PATCHes.
     */
    @Headers({"Content-Type: application/json"})
    @POST("batches/{batchCode}/attendance")
    Observable<BaseResponseModel> markAttendance(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Body JsonObject body);

    @GET("v2/org/details/smsRecharge")
    Observable<SmsDetailsModel> getSmsDetails(@Header("x-access-token") String token);

    /**
     * categoryId is an int query and always sent.
     */
    @GET("tutors/courses")
    @Headers({"Content-Type: application/json"})
    Observable<NameIdModel> getTutorCourses(@Header("x-access-token") String token, @Query("categoryId") int categoryId);

    /**
     * Creates a video folder; deleteVideoFolders and updateVideoFolder work on the same
     * v2/videos/folders base.
     */
    @POST("v2/videos/folders")
    Observable<BaseResponseModel> addVideoFolder(@Header("x-access-token") String token, @Body JsonObject body);

    /**
     * A DELETE with the ids in the userIds query and no body, so hasBody stays false; several ids
     * must go as one String.
     */
    @HTTP(method = "DELETE", path = "v2/users")
    Observable<BaseResponseModel> deleteUsers(@Header("x-access-token") String token, @Query("userIds") String userIds);

    /**
     * The reply parses into AddStudentErrorModel, so the caller reads per-student outcomes from
     * that model, not a bare status.
     */
    @POST("batches/{batchCode}/students")
    Observable<AddStudentErrorModel> addStudentToBatch(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Body JsonObject body);

    /**
     * Raw JsonObject reply, so the caller reads fields by name.
     */
    @GET("users/details")
    @Headers({"Content-Type: application/json"})
    Observable<JsonObject> getUserDetails(@Header("x-access-token") String token);

    @DELETE("tutors/events/{id}")
    Observable<BaseResponseModel> deleteTutorEvent(@Header("x-access-token") String token, @Path("id") int id);

    /**
     * Lists the dates that have attendance for the batch, read as a DateModel.
     */
    @GET("batches/{batchCode}/attendanceDates")
    @Headers({"Content-Type: application/json"})
    Observable<DateModel> getAttendanceDates(@Header("x-access-token") String token, @Path("batchCode") String batchCode);

    /**
     * Posts a resource under the batch; updateBatchResource and deleteBatchResource address one by
     * id on the same base.
     */
    @Headers({"Content-Type: application/json"})
    @POST("batches/{batchCode}/resources")
    Observable<BaseResponseModel> addBatchResource(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Body JsonObject body);

    /**
     * Returns Call, so the caller runs or enqueues it; editHomework patches v2/homeworks/edit.
     */
    @POST("v2/homeworks")
    Call<BaseResponseModel> addHomework(@Header("x-access-token") String token, @Body JsonObject body);

    @GET("v2/fees/caretaker/tutors")
    Observable<GetTutorsModel> getFeeCaretakerTutors(@Header("x-access-token") String token);

    /**
     * subjectId is an int query, always sent.
     */
    @GET("tutors/chapters")
    @Headers({"Content-Type: application/json"})
    Observable<NameIdModel> getSubjectChapters(@Header("x-access-token") String token, @Query("subjectId") int subjectId);

    @HTTP(hasBody = true, method = "DELETE", path = "v2/videos")
    @Headers({"Content-Type: application/json"})
    Observable<BaseResponseModel> deleteVideos(@Header("x-access-token") String token, @Body JsonObject body);

    /**
     * orgCode is a String query and dropped when null.
     */
    @GET("v2/org/monkey")
    Observable<SurveyMonkeyHash> getSurveyMonkeyHash(@Header("x-access-token") String token, @Query("orgCode") String orgCode);

    /**
     * Bodied DELETE on the same path addCoowners posts to; the co-owners to remove go in the body.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "batches/{batchCode}/coowners")
    @Headers({"Content-Type: application/json"})
    Observable<BaseResponseModel> removeCoowners(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Body JsonObject body);

    @GET("conversations/all")
    @Headers({"Content-Type: application/json"})
    Observable<ConversationModel> getAllConversations(@Header("x-access-token") String token);

    /**
     * Leading slash, so this path is resolved against the host root like the other enquiry
     * caretaker calls.
     */
    @DELETE("/v2/enquiry/caretakers/{caretakerTutorId}")
    Observable<BaseResponseModel> removeEnquiryCaretaker(@Header("x-access-token") String token, @Path("caretakerTutorId") int caretakerTutorId);

    @POST("/v2/course/shared/addCourseToLibrary")
    Observable<BaseResponseModel> addCourseToLibrary(@Header("x-access-token") String token, @Body JsonObject body);

    /**
     * POST to the conversations/{conversationId} path that getConversation and
     * getConversationAfter read.
     */
    @Headers({"Content-Type: application/json"})
    @POST("conversations/{conversationId}")
    Observable<SendMessageModel> sendMessage(@Header("x-access-token") String token, @Path("conversationId") String conversationId, @Body JsonObject body);

    @GET("v2/course/content/updates/get/{courseId}")
    Observable<GetCourseUpdatesModel> getCourseUpdates(@Header("x-access-token") String token, @Path("courseId") int courseId);

    /**
     * Needs the CMS token, like startTest, which it follows.
     */
    @POST("test/evaluate")
    Observable<SubmitTestResponse> submitTest(@Header("x-cms-access-token") String cmsToken, @Body JsonObject body);

    @Headers({"Content-Type: application/json"})
    @POST("batches/{batchCode}/coowners")
    Observable<BaseResponseModel> addCoowners(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Body JsonObject body);

    @Headers({"Content-Type: application/json"})
    @POST("tutors/courses")
    Observable<NameIdModel> addTutorCourse(@Header("x-access-token") String token, @Body JsonObject body);

    /**
     * Creates a batch test and parses CreateTestOkModel, so the reply carries more than a status.
     */
    @POST("v2/batches/tests")
    Observable<CreateTestOkModel> createBatchTest(@Header("x-access-token") String token, @Body JsonObject body);

    @GET("payments/accounts")
    Observable<TutorBankDetailsModel> getBankDetails(@Header("x-access-token") String token);

    /**
     * Subscribes through a POST body, with no course id in the path.
     */
    @POST("v2/course/subscribe")
    Observable<BaseResponseModel> subscribeCourse(@Header("x-access-token") String token, @Body JsonObject body);

    @Headers({"Content-Type: application/json"})
    @POST("tutors/events")
    Observable<BaseResponseModel> addTutorEvent(@Header("x-access-token") String token, @Body JsonObject body);

    /**
     * Posts batch test stats; updateBatchTestStats patches them at stats/update.
     */
    @POST("v2/batches/tests/stats")
    Observable<BaseResponseModel> addBatchTestStats(@Header("x-access-token") String token, @Body JsonObject body);

    /**
     * Starts a test with the CMS token and returns the test content as TestGetResponse.
     */
    @POST("test/start")
    Observable<TestGetResponse> startTest(@Header("x-cms-access-token") String cmsToken, @Body JsonObject body);

    /**
     * Returns Call, so the caller chooses to execute or enqueue it; deleteFolders removes folders
     * from the same v2/folders base.
     */
    @POST("v2/folders")
    Call<BaseResponseModel> createFolder(@Header("x-access-token") String token, @Body JsonObject body);

    @POST("v2/fees/caretakers")
    Observable<BaseResponseModel> addFeeCaretaker(@Header("x-access-token") String token, @Body JsonObject body);

    /**
     * Reads contacts with only the token, so the server picks whose contacts to return.
     */
    @GET("conversationContacts")
    Observable<ChatContactApiModel> getConversationContacts(@Header("x-access-token") String token);

    /**
     * Creates a batch from the body; the batch code used by the batches/{batchCode} calls is not
     * part of this request.
     */
    @Headers({"Content-Type: application/json"})
    @POST("batches")
    Observable<BaseResponseModel> createBatch(@Header("x-access-token") String token, @Body JsonObject body);

    @GET("v2/org/details")
    Observable<OrgDetailsResponse> getOrgDetails(@Header("x-access-token") String token);

    @HTTP(hasBody = true, method = "DELETE", path = "v2/folders")
    Observable<BaseResponseModel> deleteFolders(@Header("x-access-token") String token, @Body JsonObject body);
}
