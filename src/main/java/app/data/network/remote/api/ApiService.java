package app.data.network.remote.api;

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

import e.f.d.v;
import e.f.d.x;

import j.c.m_2;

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

public interface ApiService {
    @Headers({"Content-Type: application/json"})
    @POST("users/devices")
    m_2<BaseResponseModel> registerDevice(@Header("x-access-token") String token, @Body x body);

    @POST("v2/tags")
    m_2<NewAddedTagModel> addTag(@Header("x-access-token") String token, @Body x body);

    @POST("batches/students/multiple")
    m_2<BaseResponseModel> addStudentsToBatches(@Header("x-access-token") String token, @Body x body);

    @GET("v2/course/coursesTabList")
    m_2<TabsListModel> getCourseTabs(@Header("x-access-token") String token);

    @POST("v2/org/smsRecharge")
    m_2<BaseResponseModel> rechargeSms(@Header("x-access-token") String token, @Body x body);

    @Headers({"Content-Type: application/json"})
    @POST("parents/students/search")
    m_2<SearchStudentModel> searchParentStudents(@Header("x-access-token") String token, @Body x body);

    @Headers({"Content-Type: application/json"})
    @POST("v2/videos")
    m_2<BaseResponseModel> addVideo(@Header("x-access-token") String token, @Body x body);

    @POST("/v2/enquiry/caretakers")
    m_2<BaseResponseModel> addEnquiryCaretaker(@Header("x-access-token") String token, @Body x body);

    @GET("/v2/enquiry/caretakers")
    m_2<GetCaretakersModel> getEnquiryCaretakers(@Header("x-access-token") String token);

    @POST("v2/enquiries/message")
    m_2<BaseResponseModel> sendEnquiryMessage(@Header("x-access-token") String token, @Body x body);

    @GET("v2/enquiry/caretaker/tutors")
    m_2<GetTutorsModel> getEnquiryCaretakerTutors(@Header("x-access-token") String token);

    @Headers({"Content-Type: application/json"})
    @PATCH("tests/stats/update")
    m_2<BaseResponseModel> updateTestStats(@Header("x-access-token") String token, @Body x body);

    @PATCH("v2/batches/student/changeStatus")
    m_2<BaseResponseModel> changeStudentBatchStatus(@Header("x-access-token") String token, @Body x body);

    @POST("v2/students/feedbacks")
    m_2<BaseResponseModel> addStudentFeedback(@Header("x-access-token") String token, @Body x body);

    @PATCH("tutors/events")
    m_2<BaseResponseModel> updateTutorEvent(@Header("x-access-token") String token, @Body x body);

    @PATCH("v2/batches/tests/stats/update")
    m_2<BaseResponseModel> updateBatchTestStats(@Header("x-access-token") String token, @Body x body);

    @Headers({"Content-Type: application/json"})
    @POST("tests/stats")
    m_2<BaseResponseModel> addTestStats(@Header("x-access-token") String token, @Body x body);

    @Headers({"Content-Type: application/json"})
    @POST("tutor/broadcast")
    m_2<BaseResponseModel> sendTutorBroadcast(@Header("x-access-token") String token, @Body x body);

    /**
     * Returns Call rather than m_2, so the caller chooses whether to run it synchronously or
     * enqueue it.
     */
    @POST("v2/batches/announcements/multiple")
    Call<BaseResponseModel> addBatchAnnouncements(@Header("x-access-token") String token, @Body x body);

    @GET("v2/fees/caretakers")
    m_2<GetCaretakersModel> getFeeCaretakers(@Header("x-access-token") String token);

    /**
     * Same URL as getCourseOverview, deserialized into GetCourseDetailModel. courseId is a
     * primitive here and cannot be null.
     */
    @GET("v2/course/{courseId}")
    m_2<GetCourseDetailModel> getCourseDetail(@Header("x-access-token") String token, @Path("courseId") int courseId);

    /**
     * limit and offset are primitives and always sent. A null search is dropped.
     */
    @GET("v2/course/students/{courseId}")
    @Headers({"Content-Type: application/json"})
    m_2<StudentListModel> getCourseStudents(@Header("x-access-token") String token, @Path("courseId") int courseId, @Query("limit") int limit, @Query("offset") int offset, @Query("search") String search);

    @PATCH("v2/course/announcement/update/{courseId}/{announcementId}")
    m_2<BaseResponseModel> updateCourseAnnouncement(@Header("x-access-token") String token, @Path("courseId") int courseId, @Path("announcementId") int announcementId, @Body x body);

    /**
     * tutorId is optional. When it is null the query is dropped and only the token identifies the
     * caller.
     */
    @PATCH("/enquiries/{enquiryId}/activities/{activityId}")
    m_2<BaseResponseModel> updateEnquiryActivity(@Header("x-access-token") String token, @Path("enquiryId") int enquiryId, @Path("activityId") int activityId, @Body x body, @Query("tutorId") Integer tutorId);

    /**
     * Root-relative path. recordId and instalmentId must both be valid together for the reminder
     * lookup.
     */
    @GET("/fees/record/{recordId}/instalment/{instalmentId}/reminder")
    m_2<SendReminderModel> getFeeReminder(@Header("x-access-token") String token, @Path("recordId") int recordId, @Path("instalmentId") int instalmentId, @Query("tutorId") Integer tutorId);

    @POST("/enquiries/{enquiryId}/activities")
    m_2<BaseResponseModel> addEnquiryActivity(@Header("x-access-token") String token, @Path("enquiryId") int enquiryId, @Body x body, @Query("tutorId") Integer tutorId);

    @DELETE("/fees/structure/{structureId}")
    m_2<BaseResponseModel> deleteFeeStructure(@Header("x-access-token") String token, @Path("structureId") int structureId, @Query("tutorId") Integer tutorId);

    @POST("v2/enquiry/{enquiryId}/message")
    m_2<BaseResponseModel> sendEnquiryReply(@Header("x-access-token") String token, @Path("enquiryId") int enquiryId, @Query("tutorId") Integer tutorId, @Body x body);

    /**
     * limit, offset and tutorId are boxed, so any of them may be null and left off.
     */
    @GET("/enquiries/{enquiryId}/history")
    m_2<EnquiryHistoryList> getEnquiryHistory(@Header("x-access-token") String token, @Path("enquiryId") int enquiryId, @Query("limit") Integer limit, @Query("offset") Integer offset, @Query("tutorId") Integer tutorId);

    /**
     * Path parameters bind by name, not position. The argument order here differs from the
     * template order without effect.
     */
    @DELETE("students/batches/{batchCode}/{studentId}")
    m_2<BaseResponseModel> removeStudentFromBatch(@Header("x-access-token") String token, @Path("studentId") int studentId, @Path("batchCode") String batchCode);

    /**
     * testId is a String path segment while courseId and contentId are ints. studentId is
     * optional.
     */
    @GET("v2/course/content/testStats/{courseId}/{testId}/{contentId}")
    @Headers({"Content-Type: application/json"})
    m_2<StudentTestStatsModel> getCourseTestStats(@Header("x-access-token") String token, @Path("courseId") int courseId, @Path("testId") String testId, @Path("contentId") int contentId, @Query("studentId") Integer studentId);

    @GET("/fees/student/{studentId}/transactions")
    m_2<FeeTransactionModel> getStudentFeeTransactions(@Header("x-access-token") String token, @Path("studentId") int studentId, @Query("type") String type, @Query("tutorId") Integer tutorId);

    /**
     * studentId and batchCode bind by name into the template, whatever the argument order.
     */
    @GET("batches/{batchCode}/attendance/students/{studentId}/months")
    m_2<TutorAttendanceModel> getTutorStudentAttendance(@Header("x-access-token") String token, @Path("studentId") int studentId, @Path("batchCode") String batchCode, @Query("month") String month);

    /**
     * Takes a v body, not the x body the other calls use. The converter serialises whatever object
     * is passed.
     */
    @POST("/fees/structure")
    m_2<FeeStructurePostModel> createFeeStructure(@Header("x-access-token") String token, @Body v body, @Query("tutorId") Integer tutorId);

    @Headers({"Content-Type: application/json"})
    @PATCH("users/settings")
    m_2<BaseResponseModel> updateUserSettings(@Header("x-access-token") String token, @Body x body);

    @Headers({"Content-Type: application/json"})
    @POST("tutors/students/{studentId}/parents")
    m_2<BaseResponseModel> addStudentParents(@Header("x-access-token") String token, @Body x body, @Path("studentId") int studentId);

    @POST("/enquiries")
    m_2<BaseResponseModel> addEnquiry(@Header("x-access-token") String token, @Body x body, @Query("tutorId") Integer tutorId);

    @PATCH("v2/batch/tabs/{batchCode}")
    m_2<BaseResponseModel> updateBatchTabs(@Header("x-access-token") String token, @Body x body, @Path("batchCode") String batchCode);

    /**
     * Same path as getManagedBatches. tutorId is omitted when null.
     */
    @GET("v2/tutors/batches")
    m_2<GetBatchesModel> getTutorBatches(@Header("x-access-token") String token, @Query("tutorId") Integer tutorId);

    /**
     * folderId and courseId are boxed and optional. limit and offset are always sent.
     */
    @GET("v2/course/content/get")
    m_2<GetBatchContentModel> getCourseContent(@Header("x-access-token") String token, @Query("folderId") Integer folderId, @Query("limit") int limit, @Query("offset") int offset, @Query("search") String search, @Query("courseId") Integer courseId);

    /**
     * The fixed type=1 is part of the path string. Retrofit appends studentId after it, and omits
     * it when null.
     */
    @POST("students/fees/transactions/pay?type=1")
    m_2<BaseResponseModel> payStudentFee(@Header("x-access-token") String token, @Query("studentId") Integer studentId, @Body x body);

    /**
     * Shares the v2/batches/details URL with getTotalBatches. Here a null studentId or batchType
     * is simply not sent.
     */
    @GET("v2/batches/details")
    m_2<StudentBatchListModel> getStudentBatches(@Header("x-access-token") String token, @Query("studentId") Integer studentId, @Query("batchType") Integer batchType);

    @GET("/fees/structure")
    m_2<FeeStructureModel> getFeeStructures(@Header("x-access-token") String token, @Query("limit") Integer limit, @Query("offset") Integer offset, @Query("tutorId") Integer tutorId);

    @GET("v2/users?type=1,2")
    m_2<DeleteUserApiModel> getUserList(@Header("x-access-token") String token, @Query("limit") Integer limit, @Query("offset") Integer offset, @Query("search") String search, @Query("signedUp") Integer signedUp);

    /**
     * Every filter is boxed or a String. Passing null drops that filter from the query entirely.
     */
    @GET("/tutors/students")
    m_2<SearchStudentModel> getTutorStudents(@Header("x-access-token") String token, @Query("limit") Integer limit, @Query("offset") Integer offset, @Query("search") String search, @Query("ownership") Integer ownership, @Query("tutorId") Integer tutorId, @Query("batchIdColl") String batchIdColl);

    /**
     * Same base path and fixed type as getSignUps, but with batchIdColl and a different response
     * model.
     */
    @GET("v2/users?type=1")
    m_2<AllStudentsResponse> getStudentUsers(@Header("x-access-token") String token, @Query("limit") Integer limit, @Query("offset") Integer offset, @Query("search") String search, @Query("batchIdColl") String batchIdColl);

    /**
     * Ten optional filters. Null values are omitted, so an empty search should be passed as null
     * to avoid sending search=.
     */
    @GET("v2/enquiries")
    m_2<EnquiryListModel> getEnquiries(@Header("x-access-token") String token, @Query("limit") Integer limit, @Query("offset") Integer offset, @Query("sort") String sort, @Query("search") String search, @Query("followUpType") String followUpType, @Query("status") String status, @Query("tutorId") Integer tutorId, @Query("startDate") String startDate, @Query("endDate") String endDate);

    @GET("v2/tags")
    m_2<TagsListModel> getTags(@Header("x-access-token") String token, @Query("default") Integer isDefault, @Query("batchCode") String batchCode);

    @GET("batches/{batchCode}/details")
    m_2<BatchDetailsModel> getBatchDetails(@Header("x-access-token") String token, @Path("batchCode") String batchCode);

    @DELETE("batches/{batchCode}/announcements/{announcementId}")
    m_2<BaseResponseModel> deleteBatchAnnouncement(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Path("announcementId") int announcementId);

    /**
     * Paged read of one conversation. limit and offset are ints, so they are always sent.
     */
    @GET("conversations/{conversationId}")
    @Headers({"Content-Type: application/json"})
    m_2<MessageModel> getConversation(@Header("x-access-token") String token, @Path("conversationId") String conversationId, @Query("limit") int limit, @Query("offset") int offset);

    @GET("batches/{batchCode}/announcements")
    m_2<NoticeHistoryModel> getBatchAnnouncements(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Query("limit") int limit, @Query("offset") int offset, @Query("search") String search);

    @GET("students/{batchCode}/announcements")
    m_2<NoticeHistoryModel> getStudentAnnouncements(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Query("limit") int limit, @Query("offset") int offset, @Query("search") String search, @Query("studentId") Integer studentId);

    @PATCH("batches/{batchCode}/resources/{videoId}")
    m_2<BaseResponseModel> updateBatchResource(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Path("videoId") int videoId, @Body x body);

    @GET("v2/homeworks/{batchCode}/{homeworkId}")
    m_2<HomeworkDetailModel> getHomeworkDetail(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Path("homeworkId") int homeworkId, @Query("studentId") Integer studentId);

    @Headers({"Content-Type: application/json"})
    @PATCH("batches/{batchCode}/timings")
    m_2<BaseResponseModel> updateBatchTimings(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Body x body);

    @GET("events")
    @Headers({"Content-Type: application/json"})
    m_2<TimetableEventModel> getTimetableEvents(@Header("x-access-token") String token, @Query("date") String date, @Query("studentId") Integer studentId);

    @GET("v2/batches/{batchCode}/students")
    @Headers({"Content-Type: application/json"})
    m_2<StudentListModel> getBatchStudents(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Query("isActive") Integer isActive, @Query("type") String type, @Query("limit") Integer limit, @Query("offset") Integer offset, @Query("search") String search);

    /**
     * parentFolderId is a String path segment. Retrofit percent-encodes it, so a "/" in it stays
     * one segment.
     */
    @GET("v2/students/resources/{batchCode}/{parentFolderId}")
    m_2<FreeResourceV2ApiModel> getFolderResources(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Path("parentFolderId") String parentFolderId);

    @GET("v2/homeworks/{batchCode}")
    m_2<HomeworkModel> getBatchHomeworks(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Query("month") String month, @Query("limit") int limit, @Query("offset") int offset, @Query("search") String search, @Query("studentId") Integer studentId);

    @GET("v2/batches/{batchCode}/resources")
    m_2<ResourceItemModel> getBatchResources(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Query("tags") String tags, @Query("limit") int limit, @Query("offset") int offset, @Query("sortBy") String sortBy, @Query("search") String search);

    @GET("v2/students/{batchCode}/resources")
    m_2<ResourceItemModel> getStudentResources(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Query("tags") String tags, @Query("limit") int limit, @Query("offset") int offset, @Query("sortBy") String sortBy, @Query("search") String search, @Query("studentId") Integer studentId);

    @GET("students/attendance/batches/{batchCode}")
    m_2<StudentAttendanceModel> getStudentAttendance(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Query("month") String month, @Query("studentId") Integer studentId);

    @GET("v2/courses")
    m_2<CourseListModel> getCourses(@Header("x-access-token") String token, @Query("tabCategoryId") String tabCategoryId, @Query("search") String search, @Query("sortId") Integer sortId, @Query("filterId") String filterId, @Query("categoryId") String categoryId, @Query("limit") int limit, @Query("offset") int offset);

    @GET("v2/folders")
    m_2<GetFoldersModel> getFolders(@Header("x-access-token") String token, @Query("tags") String tags, @Query("search") String search, @Query("sortBy") String sortBy, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * The summary type is fixed in the path, so each of paid, unpaid and upcoming needs its own
     * method and response model.
     */
    @GET("students/fees/summary?type=paid")
    m_2<PaidSummaryModel> getStudentPaidFees(@Header("x-access-token") String token, @Query("search") String search, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("studentId") Integer studentId);

    /**
     * Blocking/enqueueable Call form of the token refresh. It sends no x-access-token header, so
     * it can still run when the current token is no longer accepted.
     */
    @POST("users/refreshAccessToken")
    Call<AuthTokenModel> refreshAccessTokenCall(@Body x body);

    /**
     * accept is a primitive int query and is always sent. The request has no body.
     */
    @POST("/v2/course/announcement/reseller/update/{courseId}/{announcementId}")
    Call<BaseResponseModel> updateResellerAnnouncement(@Header("x-access-token") String token, @Path("courseId") int courseId, @Path("announcementId") int announcementId, @Query("accept") int accept);

    @POST("/v2/course/announcement/add/{courseId}")
    Call<BaseResponseModel> addCourseAnnouncement(@Header("x-access-token") String token, @Path("courseId") int courseId, @Body x body);

    @Headers({"Content-Type: application/json"})
    @POST("otp/retry")
    m_2<BaseResponseModel> retryOtp(@Body x body);

    @GET("conversations/users/{userId}")
    @Headers({"Content-Type: application/json"})
    m_2<ChannelNameModel> getUserConversation(@Header("x-access-token") String token, @Path("userId") int userId);

    @DELETE("v2/course/announcement/delete/{courseId}/{announcementId}")
    m_2<BaseResponseModel> deleteCourseAnnouncement(@Header("x-access-token") String token, @Path("courseId") int courseId, @Path("announcementId") int announcementId);

    @GET("v2/course/announcement/get/{courseId}")
    m_2<GetAnnouncementResponseModel> getCourseAnnouncements(@Header("x-access-token") String token, @Path("courseId") int courseId, @Query("limit") int limit, @Query("offset") int offset, @Query("search") String search);

    @PATCH("v2/folders/{folderId}")
    m_2<BaseResponseModel> updateFolder(@Header("x-access-token") String token, @Path("folderId") int folderId, @Body x body);

    /**
     * Same method and path as updateEnquiryStatus. Only the caller's body distinguishes the two.
     */
    @PATCH("/enquiries/{enquiryId}")
    m_2<BaseResponseModel> updateEnquiry(@Header("x-access-token") String token, @Path("enquiryId") int enquiryId, @Body x body, @Query("tutorId") Integer tutorId);

    @GET("/fees/student/{studentId}/summary")
    m_2<StudentSummaryModel> getStudentFeeSummary(@Header("x-access-token") String token, @Path("studentId") int studentId, @Query("tutorId") Integer tutorId);

    @GET("students/{studentId}/batches/{batchCode}/details")
    m_2<StudentDetailsModel> getStudentBatchDetails(@Header("x-access-token") String token, @Path("studentId") int studentId, @Path("batchCode") String batchCode);

    /**
     * Uses the same v body type as createFeeStructure, so both fee-structure writes stay in one
     * shape.
     */
    @PATCH("/fees/structure")
    m_2<BaseResponseModel> updateFeeStructure(@Header("x-access-token") String token, @Body v body, @Query("tutorId") Integer tutorId);

    @Headers({"Content-Type: application/json"})
    @PATCH("profiles")
    m_2<BaseResponseModel> updateProfile(@Header("x-access-token") String token, @Body x body);

    /**
     * Same PATCH /fees/settings request as saveFeeSettings.
     */
    @PATCH("/fees/settings")
    m_2<BaseResponseModel> updateFeeSettings(@Header("x-access-token") String token, @Body x body, @Query("tutorId") Integer tutorId);

    @GET("v2/course/courseTabList/{courseId}")
    m_2<BatchTabsOrderSettings> getCourseTabOrder(@Header("x-access-token") String token, @Path("courseId") Integer courseId);

    /**
     * Same URL and fixed type as getStudentUsers, parsed into a different model and without
     * batchIdColl.
     */
    @GET("v2/users?type=1")
    m_2<SignUpsModel> getSignUps(@Header("x-access-token") String token, @Query("limit") Integer limit, @Query("offset") Integer offset, @Query("search") String search, @Query("signedUp") Integer signedUp);

    @GET("v2/videos/folder/{parentFolderId}")
    m_2<FreeResourceV2ApiModel> getVideoFolder(@Header("x-access-token") String token, @Path("parentFolderId") String parentFolderId);

    /**
     * Same conversation URL as getConversation, but asks only for messages after the given message
     * id. It takes no paging.
     */
    @GET("conversations/{conversationId}")
    @Headers({"Content-Type: application/json"})
    m_2<MessageModel> getConversationAfter(@Header("x-access-token") String token, @Path("conversationId") String conversationId, @Query("afterMessageId") int afterMessageId);

    @PATCH("batches/{batchCode}/announcements/{announcementId}")
    m_2<BaseResponseModel> updateBatchAnnouncement(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Path("announcementId") int announcementId, @Body x body);

    /**
     * studentId is optional. When it is null the stats are requested for the token's own user.
     */
    @GET("v2/students/batches/{batchCode}/tests/{batchTestId}/stats")
    @Headers({"Content-Type: application/json"})
    m_2<StudentTestStatsModel> getStudentBatchTestStats(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Path("batchTestId") int batchTestId, @Query("studentId") Integer studentId);

    @Headers({"Content-Type: application/json"})
    @PATCH("batches/{batchCode}/info")
    m_2<BaseResponseModel> updateBatchInfo(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Body x body);

    @GET("students/batches/{batchCode}/details")
    m_2<BatchDetailsModel> getBatchDetailsForStudent(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Query("studentId") Integer studentId);

    /**
     * batchId and parentFolderId are both encoded path segments.
     */
    @GET("v2/resources/{batchId}/{parentFolderId}")
    m_2<FreeResourceV2ApiModel> getResourceFolder(@Header("x-access-token") String token, @Path("batchId") String batchId, @Path("parentFolderId") String parentFolderId);

    @GET("/fees/transactions")
    m_2<FeeTransactionModel> getFeeTransactions(@Header("x-access-token") String token, @Query("type") String type, @Query("search") String search, @Query("limit") int limit, @Query("offset") int offset, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("tutorId") Integer tutorId);

    /**
     * Fixed type=paid in the path. The root-relative "/" path means the base URL's own path is
     * ignored.
     */
    @GET("/fees/summary?type=paid")
    m_2<PaidSummaryModel> getPaidFeeSummary(@Header("x-access-token") String token, @Query("search") String search, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("tutorId") Integer tutorId);

    /**
     * login needs no token header. The response is kept as untyped x rather than a model.
     */
    @Headers({"Content-Type: application/json"})
    @POST("users/login")
    m_2<x> login(@Body x body);

    @GET("/credits/info")
    m_2<CreditInfoModel> getCreditInfo(@Header("x-access-token") String token);

    /**
     * POST with no body. Only the courseId path value and the token identify what is accepted.
     */
    @POST("/v2/course/content/updates/accept/{courseId}")
    m_2<BaseResponseModel> acceptCourseUpdates(@Header("x-access-token") String token, @Path("courseId") int courseId);

    @GET("v2/changemakers")
    m_2<CounsellingModel> getCounselling(@Header("x-access-token") String token, @Query("limit") int limit, @Query("offset") int offset);

    @Headers({"Content-Type: application/json"})
    @PATCH("v2/batches/tests/{batchTestId}")
    m_2<BaseResponseModel> updateBatchTest(@Header("x-access-token") String token, @Path("batchTestId") int batchTestId, @Body x body);

    /**
     * Identical request shape to updateEnquiry.
     */
    @PATCH("/enquiries/{enquiryId}")
    m_2<BaseResponseModel> updateEnquiryStatus(@Header("x-access-token") String token, @Path("enquiryId") int enquiryId, @Body x body, @Query("tutorId") Integer tutorId);

    @DELETE("/enquiries/{enquiryId}")
    m_2<BaseResponseModel> deleteEnquiry(@Header("x-access-token") String token, @Path("enquiryId") int enquiryId, @Query("tutorId") Integer tutorId);

    @Headers({"Content-Type: application/json"})
    @POST("tutors/subjects")
    m_2<NameIdModel> addTutorSubject(@Header("x-access-token") String token, @Body x body);

    @POST("/fees/record")
    m_2<BaseResponseModel> createFeeRecord(@Header("x-access-token") String token, @Body x body, @Query("tutorId") Integer tutorId);

    @GET("/fees/settings")
    m_2<FeeSettingsModel> getFeeSettings(@Header("x-access-token") String token, @Query("tutorId") Integer tutorId);

    /**
     * The response is left untyped x for the caller to inspect.
     */
    @GET("batches/{batchCode}/check")
    @Headers({"Content-Type: application/json"})
    m_2<x> checkBatch(@Header("x-access-token") String token, @Path("batchCode") String batchCode);

    /**
     * studentId is a primitive int here and is always sent, unlike most student queries.
     */
    @GET("batches/{batchCode}/attendance/months")
    m_2<TutorAttendanceForStudentMonthsModel> getAttendanceMonths(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Query("studentId") int studentId);

    @PATCH("v2/resources/{batchCode}/{folderId}")
    m_2<BaseResponseModel> updateResourceFolder(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Path("folderId") int folderId, @Body x body);

    @POST("v2/resources/{batchCode}")
    m_2<BaseResponseModel> addResource(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Body x body);

    @GET("students/dashboard/batches/{batchCode}")
    m_2<StudentBatchTestModel> getStudentDashboardBatch(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Query("studentId") Integer studentId);

    /**
     * versionName is a query value. A null value drops it, and orgCode is required in the path.
     */
    @GET("orgs/{orgCode}/forceUpdate")
    m_2<ForceUpdateModel> checkForceUpdate(@Header("x-access-token") String token, @Path("orgCode") String orgCode, @Query("versionName") String versionName);

    @GET("students/fees/transactions")
    m_2<FeeTransactionModel> getStudentFeeTransactionList(@Header("x-access-token") String token, @Query("type") String type, @Query("search") String search, @Query("limit") int limit, @Query("offset") int offset, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("studentId") Integer studentId);

    /**
     * Fixed type=unpaid, root-relative like the other /fees calls.
     */
    @GET("/fees/summary?type=unpaid")
    m_2<UnpaidSummaryModel> getUnpaidFeeSummary(@Header("x-access-token") String token, @Query("search") String search, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("tutorId") Integer tutorId);

    /**
     * No token header, and the response stays untyped like login.
     */
    @Headers({"Content-Type: application/json"})
    @POST("users/register")
    m_2<x> register(@Body x body);

    @GET("v2/batches/tests/stats/{batchTestId}")
    @Headers({"Content-Type: application/json"})
    m_2<BatchStatsModel> getBatchTestStats(@Header("x-access-token") String token, @Path("batchTestId") int batchTestId);

    @GET("credits")
    m_2<CreditsModel> getCredits(@Header("x-access-token") String token, @Query("limit") int limit, @Query("offset") int offset);

    @HTTP(hasBody = true, method = "DELETE", path = "tests/{batchTestId}")
    @Headers({"Content-Type: application/json"})
    m_2<BaseResponseModel> deleteBatchTest(@Header("x-access-token") String token, @Path("batchTestId") int batchTestId, @Body x body);

    /**
     * status=created is fixed in the path. tutorId is appended only when it is non-null.
     */
    @GET("v2/enquiries/{enquiryId}/activities?status=created")
    m_2<EnquiryListActivityModel> getEnquiryActivities(@Header("x-access-token") String token, @Path("enquiryId") int enquiryId, @Query("tutorId") Integer tutorId);

    @Headers({"Content-Type: application/json"})
    @POST("parents/students")
    m_2<BaseResponseModel> addParentStudent(@Header("x-access-token") String token, @Body x body);

    @PATCH("/fees/record")
    m_2<BaseResponseModel> updateFeeRecord(@Header("x-access-token") String token, @Body x body, @Query("tutorId") Integer tutorId);

    /**
     * Same URL as getStudentBatches, without studentId and with a different response model.
     */
    @GET("v2/batches/details")
    m_2<TotalBatchesModel> getTotalBatches(@Header("x-access-token") String token, @Query("batchType") Integer batchType);

    /**
     * PATCH with no body. Only the conversation id and the token are sent.
     */
    @PATCH("tutor/conversations/{conversationId}")
    m_2<BaseResponseModel> updateTutorConversation(@Header("x-access-token") String token, @Path("conversationId") String conversationId);

    @DELETE("batches/{batchCode}/resources/{videoId}")
    m_2<BaseResponseModel> deleteBatchResource(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Path("videoId") int videoId);

    @HTTP(hasBody = true, method = "DELETE", path = "v2/resources/{batchCode}")
    @Headers({"Content-Type: application/json"})
    m_2<BaseResponseModel> deleteBatchResources(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Body x body);

    @Headers({"Content-Type: application/json"})
    @POST("students/batches/{batchCode}/requests")
    m_2<BaseResponseModel> requestBatchJoin(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Query("studentId") Integer studentId);

    @GET("v2/batches/{batchCode}/attendance")
    @Headers({"Content-Type: application/json"})
    m_2<GetAttendanceModel> getBatchAttendance(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Query("date") String date);

    /**
     * Student-side unpaid summary. It is relative to the base URL, unlike the /fees tutor
     * summaries.
     */
    @GET("students/fees/summary?type=unpaid")
    m_2<UnpaidSummaryModel> getStudentUnpaidSummary(@Header("x-access-token") String token, @Query("search") String search, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("studentId") Integer studentId);

    @Headers({"Content-Type: application/json"})
    @POST("otp/generate")
    m_2<BaseResponseModel> generateOtp(@Body x body);

    /**
     * manageAnnouncements is a primitive int, so it is always sent, even as 0.
     */
    @GET("v2/tutors/batches")
    m_2<GetBatchesModel> getManagedBatches(@Header("x-access-token") String token, @Query("manageAnnouncements") int manageAnnouncements);

    @DELETE("v2/tutors/remove/parent/{studentId}/{parentId}")
    m_2<BaseResponseModel> removeParentFromStudent(@Header("x-access-token") String token, @Path("studentId") int studentId, @Path("parentId") int parentId);

    @PATCH("v2/homeworks/complete/{homeworkId}")
    m_2<BaseResponseModel> completeHomework(@Header("x-access-token") String token, @Path("homeworkId") int homeworkId, @Body x body);

    @GET("/fees/record/{recordId}")
    m_2<FeeRecordModel> getFeeRecord(@Header("x-access-token") String token, @Path("recordId") int recordId, @Query("tutorId") Integer tutorId);

    @POST("tutors/update/profile")
    m_2<BaseResponseModel> updateTutorProfile(@Header("x-access-token") String token, @Body x body);

    @POST("/fees/record/payment")
    m_2<BaseResponseModel> recordFeePayment(@Header("x-access-token") String token, @Body x body, @Query("tutorId") Integer tutorId);

    @GET("students/dashboard")
    m_2<StudentDashboardModel> getStudentDashboard(@Header("x-access-token") String token, @Query("studentId") Integer studentId);

    @DELETE("batches/{batchCode}")
    @Headers({"Content-Type: application/json"})
    m_2<BaseResponseModel> deleteBatch(@Header("x-access-token") String token, @Path("batchCode") String batchCode);

    @Headers({"Content-Type: application/json"})
    @PATCH("batches/{batchCode}/requests")
    m_2<BaseResponseModel> updateBatchRequests(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Body x body);

    @GET("tutors/batches")
    m_2<BatchBaseListModel> getFilteredBatches(@Header("x-access-token") String token, @Query("filter") String filter, @Query("batchType") Integer batchType);

    /**
     * The absolute URL overrides the base URL for this call only. No x-access-token header is
     * declared, so the service key travels only in the "key" query.
     */
    @GET("https://www.googleapis.com/youtube/v3/videos")
    m_2<YoutubeItemModel> getYoutubeVideos(@Query("id") String videoId, @Query("key") String apiKey, @Query("part") String part);

    /**
     * Fixed type=upcoming, root-relative.
     */
    @GET("/fees/summary?type=upcoming")
    m_2<UpcomingSummaryModel> getUpcomingFeeSummary(@Header("x-access-token") String token, @Query("search") String search, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("tutorId") Integer tutorId);

    @Headers({"Content-Type: application/json"})
    @POST("users/check")
    m_2<CheckUserModel> checkUser(@Body x body);

    @GET("v2/attachments/{folderId}")
    m_2<FolderDetailModel> getAttachmentFolder(@Header("x-access-token") String token, @Path("folderId") int folderId);

    @PATCH("v2/videos/folders/{folderId}")
    m_2<BaseResponseModel> updateVideoFolder(@Header("x-access-token") String token, @Path("folderId") int folderId, @Body x body);

    @DELETE("/fees/record/{recordId}")
    m_2<BaseResponseModel> deleteFeeRecord(@Header("x-access-token") String token, @Path("recordId") int recordId, @Query("tutorId") Integer tutorId);

    /**
     * Identical request shape to updateFeeSettings.
     */
    @PATCH("/fees/settings")
    m_2<BaseResponseModel> saveFeeSettings(@Header("x-access-token") String token, @Body x body, @Query("tutorId") Integer tutorId);

    /**
     * Same URL as getCourseDetail, parsed into GetOverviewModel. A null Integer courseId throws,
     * because it is a path value.
     */
    @GET("v2/course/{courseId}")
    m_2<GetOverviewModel> getCourseOverview(@Header("x-access-token") String token, @Path("courseId") Integer courseId);

    @GET("tests/batches/{batchCode}")
    @Headers({"Content-Type: application/json"})
    m_2<BatchTestModel> getBatchTests(@Header("x-access-token") String token, @Path("batchCode") String batchCode);

    @POST("v2/batches/{batchCode}/study-material")
    m_2<BaseResponseModel> addStudyMaterial(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Body x body);

    @GET("v2/batches/tests/students/{batchCode}/{batchTestId}")
    m_2<StudentsArrayModel> getBatchTestStudents(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Path("batchTestId") Integer batchTestId);

    /**
     * The CMS test calls authenticate with x-cms-access-token instead of x-access-token. Passing
     * the regular token here sends it under the wrong header name.
     */
    @GET("test/{testId}/student/{studentTestId}/solutions")
    m_2<TestSolutionResponse> getTestSolutions(@Header("x-cms-access-token") String cmsToken, @Path("testId") String testId, @Path("studentTestId") String studentTestId);

    /**
     * Student-side upcoming summary, relative to the base URL.
     */
    @GET("students/fees/summary?type=upcoming")
    m_2<UpcomingSummaryModel> getStudentUpcomingSummary(@Header("x-access-token") String token, @Query("search") String search, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("studentId") Integer studentId);

    @Headers({"Content-Type: application/json"})
    @POST("users/contacts")
    Call<BaseResponseModel> addContacts(@Header("x-access-token") String token, @Body x body);

    /**
     * Same endpoint as refreshAccessTokenCall, in the non-Call return form. Both must stay in step
     * if the request body shape changes.
     */
    @POST("users/refreshAccessToken")
    m_2<AuthTokenModel> refreshAccessToken(@Body x body);

    @GET("tutors/dashboard")
    m_2<TutorDashboardModel> getTutorDashboard(@Header("x-access-token") String token);

    @GET("tutors/subjects")
    @Headers({"Content-Type: application/json"})
    m_2<NameIdModel> getTutorSubjects(@Header("x-access-token") String token, @Query("courseId") int courseId);

    /**
     * DELETE with a body. The body, not the path, selects what is removed.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "v2/attachments")
    m_2<BaseResponseModel> deleteAttachments(@Header("x-access-token") String token, @Body x body);

    @GET("batches/{batchCode}/settings")
    @Headers({"Content-Type: application/json"})
    m_2<BatchSettingsModel> getBatchSettings(@Header("x-access-token") String token, @Path("batchCode") String batchCode);

    @Headers({"Content-Type: application/json"})
    @PATCH("batches/{batchCode}/attendance")
    m_2<BaseResponseModel> updateBatchAttendance(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Body x body);

    @GET("students/attendance/batches/{batchCode}/months")
    m_2<StudentAttendanceMonthsModel> getStudentAttendanceMonths(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Query("studentId") Integer studentId);

    @Headers({"Content-Type: application/json"})
    @POST("users/leads")
    m_2<BaseResponseModel> addLead(@Body x body);

    @GET("tutors/batches/details")
    m_2<BatchListModel> getBatchDetailsList(@Header("x-access-token") String token);

    @DELETE("v2/fees/caretakers/{caretakerTutorId}")
    m_2<BaseResponseModel> removeFeeCaretaker(@Header("x-access-token") String token, @Path("caretakerTutorId") int caretakerTutorId);

    /**
     * DELETE with a body selecting the video folders.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "v2/videos/folders")
    @Headers({"Content-Type: application/json"})
    m_2<BaseResponseModel> deleteVideoFolders(@Header("x-access-token") String token, @Body x body);

    @GET("v2/batch/tabs/{batchCode}")
    m_2<BatchTabsOrderSettings> getBatchTabs(@Header("x-access-token") String token, @Path("batchCode") String batchCode);

    @Headers({"Content-Type: application/json"})
    @PATCH("batches/{batchCode}/permissions")
    m_2<BaseResponseModel> updateBatchPermissions(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Body x body);

    @GET("students/batches/{batchCode}/tests/details")
    @Headers({"Content-Type: application/json"})
    m_2<BatchTestModel> getStudentBatchTests(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Query("studentId") Integer studentId);

    @DELETE("v2/homeworks/{homeworkId}")
    m_2<BaseResponseModel> deleteHomework(@Header("x-access-token") String token, @Path("homeworkId") int homeworkId);

    /**
     * Uses the CMS token header, like the other test/ calls.
     */
    @GET("test/{testId}/instructions")
    m_2<TestInstructionsResponse> getTestInstructions(@Header("x-cms-access-token") String cmsToken, @Path("testId") String testId);

    @PATCH("v2/homeworks/edit")
    Call<BaseResponseModel> editHomework(@Header("x-access-token") String token, @Body x body);

    @POST("batches/{batchCode}/announcements")
    Call<NoticeHistoryModel> postBatchAnnouncement(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Body x body);

    @GET("students/tests/{batchTestId}/appear")
    m_2<TestLinkModel> getTestLink(@Header("x-access-token") String token, @Path("batchTestId") int batchTestId);

    /**
     * DELETE with a body. The device to unregister is sent in the JSON body because there is no
     * path id.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "users/devices")
    @Headers({"Content-Type: application/json"})
    m_2<BaseResponseModel> deleteDevice(@Header("x-access-token") String token, @Body x body);

    @GET("v2/folder/{folderId}")
    m_2<MultilevelFolderResponse> getMultilevelFolder(@Header("x-access-token") String token, @Path("folderId") String folderId);

    @Headers({"Content-Type: application/json"})
    @POST("v2/batches/coowners/{batchCode}")
    m_2<AddFacultyContactsModel> addFacultyContacts(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Body x body);

    @GET("tests/chapters/{chapterId}")
    @Headers({"Content-Type: application/json"})
    m_2<TopicsModel> getChapterTopics(@Header("x-access-token") String token, @Path("chapterId") int chapterId);

    @POST("v2/attachments")
    m_2<BaseResponseModel> addAttachment(@Header("x-access-token") String token, @Body x body);

    @GET("v2/course/content/getJWUrl")
    m_2<JWVideoData> getJwVideoUrl(@Header("x-access-token") String token, @Query("vidKey") String vidKey);

    @Headers({"Content-Type: application/json"})
    @POST("batches/{batchCode}/attendance")
    m_2<BaseResponseModel> markAttendance(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Body x body);

    @GET("v2/org/details/smsRecharge")
    m_2<SmsDetailsModel> getSmsDetails(@Header("x-access-token") String token);

    @GET("tutors/courses")
    @Headers({"Content-Type: application/json"})
    m_2<NameIdModel> getTutorCourses(@Header("x-access-token") String token, @Query("categoryId") int categoryId);

    @POST("v2/videos/folders")
    m_2<BaseResponseModel> addVideoFolder(@Header("x-access-token") String token, @Body x body);

    /**
     * No hasBody here, so every id must go in the single userIds query string. Retrofit
     * URL-encodes the value and sends it as one parameter.
     */
    @HTTP(method = "DELETE", path = "v2/users")
    m_2<BaseResponseModel> deleteUsers(@Header("x-access-token") String token, @Query("userIds") String userIds);

    @POST("batches/{batchCode}/students")
    m_2<AddStudentErrorModel> addStudentToBatch(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Body x body);

    /**
     * The response is untyped, so field parsing happens in the caller.
     */
    @GET("users/details")
    @Headers({"Content-Type: application/json"})
    m_2<x> getUserDetails(@Header("x-access-token") String token);

    @DELETE("tutors/events/{id}")
    m_2<BaseResponseModel> deleteTutorEvent(@Header("x-access-token") String token, @Path("id") int id);

    @GET("batches/{batchCode}/attendanceDates")
    @Headers({"Content-Type: application/json"})
    m_2<DateModel> getAttendanceDates(@Header("x-access-token") String token, @Path("batchCode") String batchCode);

    @Headers({"Content-Type: application/json"})
    @POST("batches/{batchCode}/resources")
    m_2<BaseResponseModel> addBatchResource(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Body x body);

    @POST("v2/homeworks")
    Call<BaseResponseModel> addHomework(@Header("x-access-token") String token, @Body x body);

    @GET("v2/fees/caretaker/tutors")
    m_2<GetTutorsModel> getFeeCaretakerTutors(@Header("x-access-token") String token);

    @GET("tutors/chapters")
    @Headers({"Content-Type: application/json"})
    m_2<NameIdModel> getSubjectChapters(@Header("x-access-token") String token, @Query("subjectId") int subjectId);

    /**
     * DELETE with a body selecting the videos.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "v2/videos")
    @Headers({"Content-Type: application/json"})
    m_2<BaseResponseModel> deleteVideos(@Header("x-access-token") String token, @Body x body);

    @GET("v2/org/monkey")
    m_2<SurveyMonkeyHash> getSurveyMonkeyHash(@Header("x-access-token") String token, @Query("orgCode") String orgCode);

    /**
     * DELETE with a body listing the co-owners to remove from the batch named in the path.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "batches/{batchCode}/coowners")
    @Headers({"Content-Type: application/json"})
    m_2<BaseResponseModel> removeCoowners(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Body x body);

    @GET("conversations/all")
    @Headers({"Content-Type: application/json"})
    m_2<ConversationModel> getAllConversations(@Header("x-access-token") String token);

    @DELETE("/v2/enquiry/caretakers/{caretakerTutorId}")
    m_2<BaseResponseModel> removeEnquiryCaretaker(@Header("x-access-token") String token, @Path("caretakerTutorId") int caretakerTutorId);

    @POST("/v2/course/shared/addCourseToLibrary")
    m_2<BaseResponseModel> addCourseToLibrary(@Header("x-access-token") String token, @Body x body);

    /**
     * POST to the conversation URL sends a message, while GET on the same URL reads them.
     */
    @Headers({"Content-Type: application/json"})
    @POST("conversations/{conversationId}")
    m_2<SendMessageModel> sendMessage(@Header("x-access-token") String token, @Path("conversationId") String conversationId, @Body x body);

    @GET("v2/course/content/updates/get/{courseId}")
    m_2<GetCourseUpdatesModel> getCourseUpdates(@Header("x-access-token") String token, @Path("courseId") int courseId);

    /**
     * Uses the CMS token header. Submits the answers for evaluation.
     */
    @POST("test/evaluate")
    m_2<SubmitTestResponse> submitTest(@Header("x-cms-access-token") String cmsToken, @Body x body);

    @Headers({"Content-Type: application/json"})
    @POST("batches/{batchCode}/coowners")
    m_2<BaseResponseModel> addCoowners(@Header("x-access-token") String token, @Path("batchCode") String batchCode, @Body x body);

    @Headers({"Content-Type: application/json"})
    @POST("tutors/courses")
    m_2<NameIdModel> addTutorCourse(@Header("x-access-token") String token, @Body x body);

    @POST("v2/batches/tests")
    m_2<CreateTestOkModel> createBatchTest(@Header("x-access-token") String token, @Body x body);

    @GET("payments/accounts")
    m_2<TutorBankDetailsModel> getBankDetails(@Header("x-access-token") String token);

    @POST("v2/course/subscribe")
    m_2<BaseResponseModel> subscribeCourse(@Header("x-access-token") String token, @Body x body);

    @Headers({"Content-Type: application/json"})
    @POST("tutors/events")
    m_2<BaseResponseModel> addTutorEvent(@Header("x-access-token") String token, @Body x body);

    @POST("v2/batches/tests/stats")
    m_2<BaseResponseModel> addBatchTestStats(@Header("x-access-token") String token, @Body x body);

    /**
     * Uses the CMS token header. The response carries the started test.
     */
    @POST("test/start")
    m_2<TestGetResponse> startTest(@Header("x-cms-access-token") String cmsToken, @Body x body);

    @POST("v2/folders")
    Call<BaseResponseModel> createFolder(@Header("x-access-token") String token, @Body x body);

    @POST("v2/fees/caretakers")
    m_2<BaseResponseModel> addFeeCaretaker(@Header("x-access-token") String token, @Body x body);

    @GET("conversationContacts")
    m_2<ChatContactApiModel> getConversationContacts(@Header("x-access-token") String token);

    @Headers({"Content-Type: application/json"})
    @POST("batches")
    m_2<BaseResponseModel> createBatch(@Header("x-access-token") String token, @Body x body);

    @GET("v2/org/details")
    m_2<OrgDetailsResponse> getOrgDetails(@Header("x-access-token") String token);

    /**
     * DELETE with a body selecting the folders.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "v2/folders")
    m_2<BaseResponseModel> deleteFolders(@Header("x-access-token") String token, @Body x body);
}
