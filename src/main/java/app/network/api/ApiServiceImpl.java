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

import e.f.d.v;
import e.f.d.x;

import j.c.m_2;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.http.Header;

/**
 * Every method here follows one pattern: take a Retrofit instance from RetrofitProvider, build a
 * proxy of ValmeraApiService from it, and forward the arguments unchanged in the same order. No
 * argument is checked, defaulted or changed on the way, so null handling and value ranges are
 * whatever the Retrofit interface declaration and the server accept. Because the proxy is made by
 * Retrofit from the interface's annotations, calling it never re-enters this class. A new method
 * added to ValmeraApiService needs a forwarding method here that picks the same Retrofit
 * instance its return type and host need.
 */
@Singleton
public class ApiServiceImpl implements ValmeraApiService {


    /**
     * The constructor holds no state. Each call reaches RetrofitProvider.getInstance() at call
     * time, so changes to the provider's Retrofit instances take effect on the next call without
     * rebuilding this object.
     */
    @Inject
    public ApiServiceImpl() {
    }

    /**
     * Shows the common shape. getApiRetrofit() is the instance used for every method that returns
     * m_2 from the main API. create(...) runs on every call, so no proxy is cached in this class.
     */
    @Override
    public m_2<BaseResponseModel> registerDevice(String authToken, x jsonObject){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).registerDevice(authToken,jsonObject);

    }

    @Override
    public m_2<NewAddedTagModel> addTag(String authToken, x jsonObject){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).addTag(authToken,jsonObject);

    }

    @Override
    public m_2<BaseResponseModel> addStudentsToBatches(String authToken, x jsonObject){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).addStudentsToBatches(authToken,jsonObject);

    }

    @Override
    public m_2<BaseResponseModel> rechargeSms(String xAccessToken, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).rechargeSms(xAccessToken,jsonObject);

    }

    @Override
    public m_2<SearchStudentModel> searchParentStudents(String xAccessToken, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).searchParentStudents(xAccessToken,jsonObject);

    }

    @Override
    public m_2<BaseResponseModel> addVideo(String xAccessToken, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).addVideo(xAccessToken,jsonObject);

    }

    @Override
    public m_2<BaseResponseModel> addEnquiryCaretaker(String xAccessToken, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).addEnquiryCaretaker(xAccessToken,jsonObject);
    }

    @Override
    public m_2<BaseResponseModel> sendEnquiryMessage(String xAccessToken, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).sendEnquiryMessage(xAccessToken,jsonObject);
    }

    @Override
    public m_2<BaseResponseModel> updateTestStats(String xAccessToken, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).updateTestStats(xAccessToken,jsonObject);
    }

    @Override
    public m_2<BaseResponseModel> changeStudentBatchStatus(String xAccessToken, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).changeStudentBatchStatus(xAccessToken,jsonObject);
    }

    @Override
    public m_2<BaseResponseModel> addStudentFeedback(String xAccessToken, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).addStudentFeedback(xAccessToken,jsonObject);

    }

    @Override
    public m_2<BaseResponseModel> updateTutorEvent(String xAccessToken, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).updateTutorEvent(xAccessToken,jsonObject);
    }

    @Override
    public m_2<BaseResponseModel> updateBatchTestStats(String xAccessToken, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).updateBatchTestStats(xAccessToken,jsonObject);

    }

    @Override
    public m_2<BaseResponseModel> addTestStats(String xAccessToken, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).addTestStats(xAccessToken,jsonObject);

    }

    @Override
    public m_2<BaseResponseModel> sendTutorBroadcast(String xAccessToken, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).sendTutorBroadcast(xAccessToken,jsonObject);

    }

    /**
     * Returns a Retrofit Call, so it uses getApiRetrofitNoAdapter(). A Call sends nothing until
     * the caller runs execute() or enqueue(), and one Call object can be run only once, so a retry
     * needs clone() or a new call to this method. Moving this to getApiRetrofit() only works if
     * the interface's return type changes to match.
     */
    @Override
    public Call<BaseResponseModel> addBatchAnnouncements(String xAccessToken, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofitNoAdapter().create(ValmeraApiService.class).addBatchAnnouncements(xAccessToken, jsonObject);
    }

    /**
     * This is the Call form of the token refresh, beside the m_2 form refreshAccessToken further
     * down. It takes only the JSON body and no x-access-token, so it can run without a valid
     * access token, for example from code that must block until it has a new token. Both forms
     * must keep the same request so either one can be used.
     */
    @Override
    public Call<AuthTokenModel> refreshAccessTokenCall(x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofitNoAdapter().create(ValmeraApiService.class).refreshAccessTokenCall(jsonObject);
    }

    /**
     * retryOtp, login, register, generateOtp, checkUser and addLead pass no access token. They are
     * the calls made before a session exists. Adding a token parameter here means changing the
     * interface signature as well.
     */
    @Override
    public m_2<BaseResponseModel> retryOtp(x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).retryOtp(jsonObject);
    }

    /**
     * login returns the raw x type instead of a model class, so the caller reads the response
     * fields itself. A change to the server's response shape shows up at the caller, not as a
     * mapping failure here.
     */
    @Override
    public m_2<x> login(x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).login(jsonObject);
    }

    @Override
    public m_2<x> register(x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).register(jsonObject);
    }

    @Override
    public m_2<BaseResponseModel> generateOtp(x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).generateOtp(jsonObject);
    }

    /**
     * Returns a Call and therefore uses the no-adapter instance, like the other Call methods.
     */
    @Override
    public Call<BaseResponseModel> addContacts(String xAccessToken, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofitNoAdapter().create(ValmeraApiService.class).addContacts(xAccessToken, jsonObject);
    }

    /**
     * The m_2 form of the token refresh. It uses the same body as refreshAccessTokenCall but a
     * different Retrofit instance, because the return types differ.
     */
    @Override
    public m_2<AuthTokenModel> refreshAccessToken(x jsonObject){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).refreshAccessToken(jsonObject);
    }

    @Override
    public m_2<BatchListModel> getBatchDetailsList(@Header("x-access-token") String xAccessToken){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getBatchDetailsList(xAccessToken);

    }

    /**
     * The result type is NoticeHistoryModel in a Call, not BaseResponseModel, so the caller gets
     * the stored announcement back directly. orgCode goes to the proxy as its second argument, and
     * the interface decides where it lands in the request.
     */
    @Override
    public Call<NoticeHistoryModel> postBatchAnnouncement(String xAccessToken, String orgCode, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofitNoAdapter().create(ValmeraApiService.class).postBatchAnnouncement(xAccessToken, orgCode, jsonObject);
    }

    @Override
    public m_2<BaseResponseModel> deleteDevice(String xAccessToken, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).deleteDevice(xAccessToken,jsonObject);

    }

    /**
     * action is forwarded as a String as given. Which values are valid is set by the interface and
     * the server, not checked here.
     */
    @Override
    public m_2<BaseResponseModel> markAttendance(String xAccessToken, String action, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).markAttendance(xAccessToken, action, jsonObject);

    }

    @Override
    public m_2<AddStudentErrorModel> addStudentToBatch(String xAccessToken, String orgCode, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).addStudentToBatch(xAccessToken, orgCode, jsonObject);
    }

    @Override
    public m_2<x> getUserDetails(String xAccessToken){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getUserDetails(xAccessToken);

    }

    @Override
    public m_2<BaseResponseModel> removeCoowners(String xAccessToken, String orgCode, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).removeCoowners(xAccessToken, orgCode, jsonObject);

    }

    @Override
    public m_2<ConversationModel> getAllConversations(String xAccessToken) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getAllConversations(xAccessToken);

    }

    @Override
    public m_2<BaseResponseModel> addCoowners(String xAccessToken, String orgCode, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).addCoowners(xAccessToken, orgCode, jsonObject);

    }

    @Override
    public m_2<NameIdModel> addTutorCourse(String xAccessToken, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).addTutorCourse(xAccessToken, jsonObject);

    }

    @Override
    public m_2<CreateTestOkModel> createBatchTest(String xAccessToken, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).createBatchTest(xAccessToken, jsonObject);

    }

    @Override
    public m_2<TutorBankDetailsModel> getBankDetails(String xAccessToken) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getBankDetails(xAccessToken);

    }

    @Override
    public m_2<BaseResponseModel> addTutorEvent(String xAccessToken, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).addTutorEvent(xAccessToken, jsonObject);
    }

    @Override
    public m_2<BaseResponseModel> addBatchTestStats(String xAccessToken, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).addBatchTestStats(xAccessToken, jsonObject);

    }

    /**
     * startTest, submitTestResult, getTestSolutions and getTestInstructions use getCmsRetrofit(),
     * so they go to a different base URL or client setup than the rest. A test-taking method added
     * later must use the same instance, or it will reach the main API host.
     */
    @Override
    public m_2<TestGetResponse> startTest(String xAccessToken, x jsonObject) {
        return RetrofitProvider.getInstance().getCmsRetrofit().create(ValmeraApiService.class).startTest(xAccessToken, jsonObject);

    }

    /**
     * createFolder returns a Call and uses the no-adapter instance. The folder delete methods
     * below return m_2 and use the adapter instance. The return type alone decides which instance
     * is used.
     */
    @Override
    public Call<BaseResponseModel> createFolder(String xAccessToken, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofitNoAdapter().create(ValmeraApiService.class).createFolder(xAccessToken, jsonObject);
    }

    @Override
    public m_2<BaseResponseModel> addFeeCaretaker(String xAccessToken, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).addFeeCaretaker(xAccessToken, jsonObject);

    }

    @Override
    public m_2<ChatContactApiModel> getConversationContacts(String xAccessToken){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getConversationContacts(xAccessToken);

    }

    @Override
    public m_2<OrgDetailsResponse> getOrgDetails(String xAccessToken){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getOrgDetails(xAccessToken);

    }

    @Override
    public m_2<TabsListModel> getCourseTabs(String xAccessToken) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getCourseTabs(xAccessToken);

    }

    @Override
    public m_2<GetCaretakersModel> getEnquiryCaretakers(String xAccessToken){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getEnquiryCaretakers(xAccessToken);

    }

    @Override
    public m_2<GetTutorsModel> getEnquiryCaretakerTutors(String xAccessToken) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getEnquiryCaretakerTutors(xAccessToken);

    }

    /**
     * getBatchAnnouncements forwards typeAnnouncement and page as primitive ints. A caller cannot
     * leave them out, and 0 is sent as a real value. fetchBatchAnnouncements adds a nullable
     * Integer value after these.
     */
    @Override
    public m_2<NoticeHistoryModel> getBatchAnnouncements(String xAccessToken, String orgCode, int typeAnnouncement, int page, String fetchType){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getBatchAnnouncements(xAccessToken, orgCode, typeAnnouncement, page, fetchType);

    }

    @Override
    public m_2<GetAnnouncementResponseModel> getCourseAnnouncements(String xAccessToken, int type, int page, int organizationId, String fetchType) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getCourseAnnouncements(xAccessToken, type, page, organizationId, fetchType);

    }

    @Override
    public m_2<NameIdModel> addTutorSubject(String xAccessToken, x jsonObject){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).addTutorSubject(xAccessToken, jsonObject);
    }

    @Override
    public m_2<TotalBatchesModel> getTotalBatches(String xAccessToken, Integer limit) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getTotalBatches(xAccessToken, limit);

    }

    /**
     * The argument order is key, then limit, the same as the interface method. Swapping two String
     * or Integer parameters here would compile and send wrong requests.
     */
    @Override
    public m_2<BatchBaseListModel> getFilteredBatches(String xAccessToken, String key, Integer limit){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getFilteredBatches(xAccessToken, key,limit);

    }

    @Override
    public m_2<CheckUserModel> checkUser(x jsonObject){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).checkUser(jsonObject);
    }

    /**
     * batchId is a String here but an int or Integer in other methods. Callers must pass it in the
     * type each method declares, and no conversion happens in this class.
     */
    @Override
    public m_2<BaseResponseModel> updateBatchAttendance(String xAccessToken, String batchId, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).updateBatchAttendance(xAccessToken, batchId, jsonObject);

    }

    @Override
    public m_2<BaseResponseModel> addLead(x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).addLead(jsonObject);

    }

    @Override
    public m_2<BaseResponseModel> deleteHomework(String xAccessToken, int homeworkId){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).deleteHomework(xAccessToken, homeworkId);
    }

    @Override
    public m_2<AddFacultyContactsModel> addFacultyContacts(String xAccessToken, String batchId, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).addFacultyContacts(xAccessToken, batchId, jsonObject);

    }

    @Override
    public m_2<TopicsModel> getChapterTopics(String xAccessToken, int chapterId){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getChapterTopics(xAccessToken, chapterId);

    }

    @Override
    public m_2<NameIdModel> getTutorCourses(String xAccessToken, int userId) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getTutorCourses(xAccessToken, userId);

    }

    @Override
    public m_2<DateModel> getAttendanceDates(String xAccessToken, String batchId){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getAttendanceDates(xAccessToken, batchId);

    }

    @Override
    public m_2<NameIdModel> getSubjectChapters(String xAccessToken, int subjectId){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getSubjectChapters(xAccessToken, subjectId);

    }

    @Override
    public m_2<SendMessageModel> sendMessage(String xAccessToken, String orgCode, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).sendMessage(xAccessToken, orgCode, jsonObject);

    }

    /**
     * Submitting a test result goes to the CMS instance, like startTest. Results for one test
     * session are expected at the same host that began it.
     */
    @Override
    public m_2<SubmitTestResponse> submitTestResult(String xAccessToken, x jsonObject){
        return RetrofitProvider.getInstance().getCmsRetrofit().create(ValmeraApiService.class).submitTestResult(xAccessToken, jsonObject);

    }

    @Override
    public m_2<BaseResponseModel> subscribeCourse(String xAccessToken, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).subscribeCourse(xAccessToken, jsonObject);

    }

    @Override
    public m_2<BaseResponseModel> updateTutorEvent2(String xAccessToken, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).updateTutorEvent2(xAccessToken, jsonObject);
    }

    @Override
    public m_2<BaseResponseModel> createBatch(String xAccessToken, x jsonObject){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).createBatch(xAccessToken, jsonObject);

    }

    @Override
    public m_2<BaseResponseModel> deleteFolders(String xAccessToken, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).deleteFolders(xAccessToken, jsonObject);
    }

    /**
     * updateCourseAnnouncementCall and updateCourseAnnouncement take the same path values
     * (batchId, announcementId). The first sends an int type and returns a Call. The second sends
     * a JSON body and returns m_2. They are two different requests, not two forms of one.
     */
    @Override
    public Call<BaseResponseModel> updateCourseAnnouncementCall(String xAccessToken, int batchId, int announcementId, int type) {
        return RetrofitProvider.getInstance().getApiRetrofitNoAdapter().create(ValmeraApiService.class).updateCourseAnnouncementCall(xAccessToken,batchId,announcementId,type);
    }

    @Override
    public m_2<BaseResponseModel> updateCourseAnnouncement(String xAccessToken, int batchId, int announcementId, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).updateCourseAnnouncement(xAccessToken,batchId,announcementId,jsonObject);
    }

    @Override
    public m_2<MessageModel> getConversationAfter(String xAccessToken, String orgCode, int chatId){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getConversationAfter(xAccessToken, orgCode, chatId);

    }

    /**
     * enquiryAdviceId is a boxed Integer and may be null. Passing null leaves the value out of the
     * request. enquiryId is a primitive and is always sent.
     */
    @Override
    public m_2<BaseResponseModel> deleteEnquiry(String xAccessToken, int enquiryId, Integer enquiryAdviceId){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).deleteEnquiry(xAccessToken, enquiryId, enquiryAdviceId);

    }

    @Override
    public m_2<BaseResponseModel> deleteBatchTest(String xAccessToken, int test_id, x jsonObject){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).deleteBatchTest(xAccessToken, test_id, jsonObject);

    }

    /**
     * Upcoming, unpaid and paid summaries share the same five-argument shape: searchTerm,
     * startDate, endDate, batchId. Each one forwards to its own interface method, so a change to
     * this shape has to be made in every one of them separately.
     */
    @Override
    public m_2<UpcomingSummaryModel> getUpcomingFeeSummary(String xAccessToken, String searchTerm, String startDate, String endDate, Integer batchId) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getUpcomingFeeSummary(xAccessToken, searchTerm, startDate, endDate, batchId);

    }

    @Override
    public m_2<BaseResponseModel> addStudyMaterial(String xAccessToken, String orgCode, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).addStudyMaterial(xAccessToken, orgCode, jsonObject);

    }

    @Override
    public m_2<BaseResponseModel> deleteAttachments(String xAccessToken, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).deleteAttachments(xAccessToken, jsonObject);
    }

    @Override
    public m_2<BaseResponseModel> deleteVideoFolders(String xAccessToken, x jsonObject){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).deleteVideoFolders(xAccessToken, jsonObject);

    }

    @Override
    public m_2<MessageModel> getConversation(String xAccessToken, String orgCode, int page, int type) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getConversation(xAccessToken, orgCode, page, type);

    }

    @Override
    public m_2<BaseResponseModel> updateProfile(String xAccessToken, x jsonObject){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).updateProfile(xAccessToken, jsonObject);

    }

    @Override
    public m_2<CreditInfoModel> getCreditInfo(String xAccessToken){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getCreditInfo(xAccessToken);

    }

    @Override
    public m_2<CreditsModel> getCredits(String xAccessToken, int limit, int offset){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getCredits(xAccessToken, limit, offset);

    }

    /**
     * cacheTimeInMins is forwarded as a request parameter or header declared on the interface. No
     * caching happens in this class. null leaves the value out.
     */
    @Override
    public m_2<FeeRecordModel> getFeeRecord(String xAccessToken, int recordId, Integer cacheTimeInMins) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getFeeRecord(xAccessToken, recordId, cacheTimeInMins);


    }

    @Override
    public m_2<FolderDetailModel> getAttachmentFolder(String xAccessToken, int parentId) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getAttachmentFolder(xAccessToken, parentId);

    }

    @Override
    public m_2<StudentAttendanceMonthsModel> getStudentAttendanceMonths(String xAccessToken, String filter, Integer cacheTimeInMins) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getStudentAttendanceMonths(xAccessToken, filter, cacheTimeInMins);

    }

    @Override
    public m_2<BatchTestModel> getStudentBatchTests(String xAccessToken, String filter, Integer cacheTimeInMins) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getStudentBatchTests(xAccessToken, filter, cacheTimeInMins);

    }

    @Override
    public m_2<BatchDetailsModel> getBatchDetails(String xAccessToken, String type) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getBatchDetails(xAccessToken, type);

    }

    @Override
    public m_2<BaseResponseModel> updateBatchInfo(String xAccessToken, String action, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).updateBatchInfo(xAccessToken, action, jsonObject);

    }

    @Override
    public m_2<FeeSettingsModel> getFeeSettings(String xAccessToken, Integer cacheTimeInMins){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getFeeSettings(xAccessToken, cacheTimeInMins);
    }

    @Override
    public m_2<BaseResponseModel> deleteBatchResource(String xAccessToken, String action, int batchId) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).deleteBatchResource(xAccessToken, action, batchId);

    }

    /**
     * recordFeePayment, createFeeRecord and updateFeeRecord forward a body and then an Integer
     * named limit. Keep that order when editing, since the proxy maps each position to the
     * annotation in the same position.
     */
    @Override
    public m_2<BaseResponseModel> recordFeePayment(String xAccessToken, x jsonObject, Integer limit){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).recordFeePayment(xAccessToken,jsonObject, limit);

    }

    @Override
    public m_2<BaseResponseModel> updateVideoFolder(String xAccessToken, int folderId, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).updateVideoFolder(xAccessToken, folderId, jsonObject);
    }

    /**
     * Seven arguments are forwarded in order: key, limit, status, batchId, scheduleId, filter.
     * Nullable Integers here are left out when null. batchId and scheduleId being null gives an
     * unfiltered request if the server allows it.
     */
    @Override
    public m_2<StudentListModel> getBatchStudents(String xAccessToken, String key, Integer limit, String status, Integer batchId, Integer scheduleId, String filter) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getBatchStudents(xAccessToken, key,limit,status,batchId,scheduleId, filter);

    }

    @Override
    public m_2<StudentDetailsModel> getStudentBatchDetails(String xAccessToken, int batchId, String filter) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getStudentBatchDetails(xAccessToken, batchId, filter);
    }

    @Override
    public m_2<UnpaidSummaryModel> getUnpaidFeeSummary(String xAccessToken, String searchTerm, String startDate, String endDate, Integer batchId) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getUnpaidFeeSummary(xAccessToken, searchTerm, startDate, endDate, batchId);

    }

    @Override
    public m_2<EnquiryListActivityModel> getEnquiryActivities(String xAccessToken, int enquiryId, Integer enquiryAdviceId){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getEnquiryActivities(xAccessToken, enquiryId, enquiryAdviceId);

    }

    @Override
    public m_2<BaseResponseModel> deleteFolders2(String xAccessToken, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).deleteFolders2(xAccessToken, jsonObject);

    }

    @Override
    public m_2<StudentsArrayModel> getBatchTestStudents(String xAccessToken, String filter, Integer batchId){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getBatchTestStudents(xAccessToken, filter, batchId);

    }

    /**
     * Unlike the limit/offset methods, this one pages with page and limit as primitive ints. Both
     * are always sent, so 0 is a real value and not "unset".
     */
    @Override
    public m_2<StudentListModel> getCourseStudents(String xAccessToken, int page, int limit, int organizationId, String filter){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getCourseStudents(xAccessToken, page, limit, organizationId, filter);

    }

    @Override
    public m_2<BaseResponseModel> updateEnquiry(String xAccessToken, int enquiryId, x jsonObject, Integer enquiryAdviceId){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).updateEnquiry(xAccessToken, enquiryId,jsonObject, enquiryAdviceId);

    }

    @Override
    public m_2<BaseResponseModel> createFeeRecord(String xAccessToken, x jsonObject, Integer limit) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).createFeeRecord(xAccessToken,jsonObject, limit);
    }


    @Override
    public m_2<BaseResponseModel> updateFeeRecord(String xAccessToken, x jsonObject, Integer limit) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).updateFeeRecord(xAccessToken,jsonObject, limit);
    }

    @Override
    public m_2<StudentDashboardModel> getStudentDashboard(String xAccessToken, Integer cacheTimeInMins) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getStudentDashboard(xAccessToken,cacheTimeInMins);
    }

    @Override
    public m_2<BaseResponseModel> deleteBatch(String xAccessToken, String filter){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).deleteBatch(xAccessToken, filter);

    }

    @Override
    public m_2<BaseResponseModel> updateBatchRequests(String xAccessToken, String filter, x jsonObject){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).updateBatchRequests(xAccessToken, filter,jsonObject);

    }

    @Override
    public m_2<GetBatchesModel> getManagedBatches(String xAccessToken, int userId) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getManagedBatches(xAccessToken, userId);

    }

    @Override
    public m_2<BaseResponseModel> removeParentFromStudent(String xAccessToken, int parentUserId, int studentUserId){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).removeParentFromStudent(xAccessToken, parentUserId, studentUserId);

    }

    @Override
    public m_2<BaseResponseModel> completeHomework(String xAccessToken, int homeworkId, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).completeHomework(xAccessToken, homeworkId, jsonObject);

    }

    @Override
    public m_2<GetOverviewModel> getCourseOverview(String xAccessToken, Integer cacheTimeInMins) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getCourseOverview(xAccessToken, cacheTimeInMins);

    }

    @Override
    public m_2<BatchTestModel> getBatchTests(String xAccessToken, String filter){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getBatchTests(xAccessToken, filter);

    }

    @Override
    public m_2<TestSolutionResponse> getTestSolutions(String xAccessToken, String quizId, String orgCode) {
        return RetrofitProvider.getInstance().getCmsRetrofit().create(ValmeraApiService.class).getTestSolutions(xAccessToken, quizId, orgCode);

    }

    @Override
    public m_2<UpcomingSummaryModel> getStudentUpcomingSummary(String xAccessToken, String searchTerm, String startDate, String endDate, Integer batchId) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getStudentUpcomingSummary(xAccessToken, searchTerm, startDate, endDate, batchId);

    }

    /**
     * isRenewalCase is a nullable Integer and is passed through unchanged. The interface decides
     * how null is encoded.
     */
    @Override
    public m_2<BaseResponseModel> deleteFeeRecord(String xAccessToken, int record_id, Integer isRenewalCase){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).deleteFeeRecord(xAccessToken, record_id, isRenewalCase);

    }

    /**
     * callDepth is forwarded as it is. This class does not read it or increase it.
     */
    @Override
    public m_2<BaseResponseModel> saveFeeSettings(String xAccessToken, x jsonObject, Integer callDepth) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).saveFeeSettings(xAccessToken, jsonObject, callDepth);

    }

    @Override
    public m_2<TutorDashboardModel> getTutorDashboard(String xAccessToken){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getTutorDashboard(xAccessToken);

    }

    @Override
    public m_2<BatchTabsOrderSettings> getBatchTabs(String xAccessToken, String batchId) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getBatchTabs(xAccessToken, batchId);

    }

    @Override
    public m_2<SmsDetailsModel> getSmsDetails(String xAccessToken){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getSmsDetails(xAccessToken);
    }


    /**
     * addHomework returns a Call and uses the no-adapter instance. Other homework methods
     * (completeHomework, deleteHomework, getHomework) return m_2.
     */
    @Override
    public Call<BaseResponseModel> addHomework(String xAccessToken, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofitNoAdapter().create(ValmeraApiService.class).addHomework(xAccessToken, jsonObject);
    }

    @Override
    public m_2<SurveyMonkeyHash> getSurveyMonkeyHash(String xAccessToken, String organizationCode) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getSurveyMonkeyHash(xAccessToken, organizationCode);
    }

    /**
     * Like login, this returns raw x for responses that have no model class. The caller parses it.
     */
    @Override
    public m_2<x> getJsonByParam(String xAccessToken, String param) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getJsonByParam(xAccessToken, param);
    }

    @Override
    public m_2<GetAttendanceModel> getAttendance(String xAccessToken, String filter, String type) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getAttendance(xAccessToken, filter, type);
    }

    @Override
    public m_2<NameIdModel> getNameIds(String xAccessToken, int id) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getNameIds(xAccessToken, id);
    }

    /**
     * postJsonCall and postJsonWithIdCall are the Call counterparts of the m_2 JSON posts. The
     * "Call" suffix marks the use of the no-adapter instance.
     */
    @Override
    public Call<BaseResponseModel> postJsonCall(String xAccessToken, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofitNoAdapter().create(ValmeraApiService.class).postJsonCall(xAccessToken, jsonObject);
    }

    @Override
    public m_2<MultilevelFolderResponse> getMultilevelFolders(String xAccessToken, String filter) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getMultilevelFolders(xAccessToken, filter);
    }

    @Override
    public m_2<BaseResponseModel> requestWithParam(String xAccessToken, String param) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).requestWithParam(xAccessToken, param);
    }

    @Override
    public m_2<BaseResponseModel> postWithId(String xAccessToken, int id) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).postWithId(xAccessToken, id);
    }

    @Override
    public m_2<BaseResponseModel> postJsonBody(String xAccessToken, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).postJsonBody(xAccessToken, jsonObject);
    }

    @Override
    public m_2<BaseResponseModel> submitWithId(String xAccessToken, int id) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).submitWithId(xAccessToken, id);
    }

    @Override
    public m_2<GetCourseUpdatesModel> getCourseUpdates(String xAccessToken, int id) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getCourseUpdates(xAccessToken, id);
    }

    @Override
    public Call<BaseResponseModel> postJsonWithIdCall(String xAccessToken, int id, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofitNoAdapter().create(ValmeraApiService.class).postJsonWithIdCall(xAccessToken, id, jsonObject);
    }

    @Override
    public m_2<BaseResponseModel> postJsonWithParamAndId(String xAccessToken, String param, int id, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).postJsonWithParamAndId(xAccessToken, param, id, jsonObject);
    }

    @Override
    public m_2<TutorAttendanceForStudentMonthsModel> getTutorAttendanceForStudentMonths(String xAccessToken, String filter, int id) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getTutorAttendanceForStudentMonths(xAccessToken, filter, id);
    }

    @Override
    public m_2<BaseResponseModel> submitWithParam(String xAccessToken, String param) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).submitWithParam(xAccessToken, param);
    }

    @Override
    public m_2<BaseResponseModel> postJsonWithParam(String xAccessToken, String param, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).postJsonWithParam(xAccessToken, param, jsonObject);
    }

    @Override
    public m_2<BatchSettingsModel> getBatchSettings(String xAccessToken, String batchId) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getBatchSettings(xAccessToken, batchId);
    }

    @Override
    public m_2<BaseResponseModel> sendWithId(String xAccessToken, int id) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).sendWithId(xAccessToken, id);
    }

    @Override
    public m_2<TestInstructionsResponse> getTestInstructions(String xAccessToken, String quizId) {
        return RetrofitProvider.getInstance().getCmsRetrofit().create(ValmeraApiService.class).getTestInstructions(xAccessToken, quizId);
    }

    @Override
    public m_2<TestLinkModel> getTestLink(String xAccessToken, int id) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getTestLink(xAccessToken, id);
    }

    @Override
    public m_2<JWVideoData> getJwVideoData(String xAccessToken, String videoId) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getJwVideoData(xAccessToken, videoId);
    }

    @Override
    public m_2<BaseResponseModel> submitJsonBody(String xAccessToken, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).submitJsonBody(xAccessToken, jsonObject);
    }

    @Override
    public m_2<BaseResponseModel> submitJsonWithParam(String xAccessToken, String param, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).submitJsonWithParam(xAccessToken, param, jsonObject);
    }

    @Override
    public m_2<GetTutorsModel> getTutors(String xAccessToken) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getTutors(xAccessToken);
    }

    @Override
    public m_2<BaseResponseModel> sendJsonBody(String xAccessToken, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).sendJsonBody(xAccessToken, jsonObject);
    }

    @Override
    public m_2<BaseResponseModel> postWithParamAndId(String xAccessToken, String param, int id) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).postWithParamAndId(xAccessToken, param, id);
    }

    @Override
    public m_2<ChannelNameModel> getChannelName(String xAccessToken, int id) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getChannelName(xAccessToken, id);
    }

    /**
     * Argument order is id, body, value. The similar sendJsonWithIdAndValue takes id, value, body.
     * The two are not interchangeable, even though they carry the same kinds of data.
     */
    @Override
    public m_2<BaseResponseModel> postJsonWithIdAndValue(String xAccessToken, int id, x jsonObject, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).postJsonWithIdAndValue(xAccessToken, id, jsonObject, value);
    }

    @Override
    public m_2<BatchStatsModel> getBatchStats(String xAccessToken, int id) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getBatchStats(xAccessToken, id);
    }

    @Override
    public m_2<BaseResponseModel> postWithTwoIds(String xAccessToken, int firstId, int secondId) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).postWithTwoIds(xAccessToken, firstId, secondId);
    }

    @Override
    public m_2<BaseResponseModel> sendJsonWithParam(String xAccessToken, String param, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).sendJsonWithParam(xAccessToken, param, jsonObject);
    }

    @Override
    public m_2<SignUpsModel> getSignUps(String xAccessToken, Integer limit, Integer offset, String search, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getSignUps(xAccessToken, limit, offset, search, value);
    }

    @Override
    public m_2<BaseResponseModel> saveJsonWithParam(String xAccessToken, String param, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).saveJsonWithParam(xAccessToken, param, jsonObject);
    }

    @Override
    public m_2<BaseResponseModel> applyJsonWithParam(String xAccessToken, String param, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).applyJsonWithParam(xAccessToken, param, jsonObject);
    }

    @Override
    public m_2<TimetableEventModel> getTimetableEvents(String xAccessToken, String filter, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getTimetableEvents(xAccessToken, filter, value);
    }

    @Override
    public m_2<PaidSummaryModel> getPaidFeeSummary(String xAccessToken, String searchTerm, String startDate, String endDate, Integer batchId) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getPaidFeeSummary(xAccessToken, searchTerm, startDate, endDate, batchId);
    }

    @Override
    public m_2<BaseResponseModel> submitJsonWithParamAndId(String xAccessToken, String param, int id, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).submitJsonWithParamAndId(xAccessToken, param, id, jsonObject);
    }

    @Override
    public m_2<BaseResponseModel> postWithParamAndValue(String xAccessToken, String param, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).postWithParamAndValue(xAccessToken, param, value);
    }

    @Override
    public m_2<BaseResponseModel> postWithIdAndParam(String xAccessToken, int id, String param) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).postWithIdAndParam(xAccessToken, id, param);
    }

    /**
     * Eight arguments are forwarded in order. page and limit are primitives and always sent.
     * searchTerm, filter, sort and batchId may be null and are then left out. fetchFeeTransactions
     * has the same shape and forwards to a separate interface method.
     */
    @Override
    public m_2<FeeTransactionModel> getFeeTransactions(String xAccessToken, String searchTerm, String startDate, int page, int limit, String filter, String sort, Integer batchId) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getFeeTransactions(xAccessToken, searchTerm, startDate, page, limit, filter, sort, batchId);
    }

    @Override
    public m_2<StudentBatchTestModel> getStudentTests(String xAccessToken, String filter, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getStudentTests(xAccessToken, filter, value);
    }

    @Override
    public m_2<UnpaidSummaryModel> fetchUnpaidFeeSummary(String xAccessToken, String searchTerm, String startDate, String endDate, Integer batchId) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).fetchUnpaidFeeSummary(xAccessToken, searchTerm, startDate, endDate, batchId);
    }

    @Override
    public m_2<YoutubeItemModel> getYoutubeItems(String xAccessToken, String filter, String type) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getYoutubeItems(xAccessToken, filter, type);
    }

    @Override
    public m_2<BaseResponseModel> saveJsonBody(String xAccessToken, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).saveJsonBody(xAccessToken, jsonObject);
    }

    @Override
    public m_2<StudentSummaryModel> getStudentSummary(String xAccessToken, int id, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getStudentSummary(xAccessToken, id, value);
    }

    @Override
    public m_2<FeeTransactionModel> fetchFeeTransactions(String xAccessToken, String searchTerm, String startDate, int page, int limit, String filter, String sort, Integer batchId) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).fetchFeeTransactions(xAccessToken, searchTerm, startDate, page, limit, filter, sort, batchId);
    }

    @Override
    public m_2<BaseResponseModel> applyJsonBody(String xAccessToken, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).applyJsonBody(xAccessToken, jsonObject);
    }

    @Override
    public m_2<TutorAttendanceModel> getTutorAttendance(String xAccessToken, int id, String startDate, String endDate) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getTutorAttendance(xAccessToken, id, startDate, endDate);
    }

    @Override
    public m_2<BaseResponseModel> postJsonWithValue(String xAccessToken, x jsonObject, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).postJsonWithValue(xAccessToken, jsonObject, value);
    }

    @Override
    public m_2<ForceUpdateModel> checkForceUpdate(String xAccessToken, String filter, String type) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).checkForceUpdate(xAccessToken, filter, type);
    }

    @Override
    public m_2<BaseResponseModel> postJsonWithId(String xAccessToken, x jsonObject, int id) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).postJsonWithId(xAccessToken, jsonObject, id);
    }

    /**
     * submitBodyWithValue and postFeeStructure take a v body instead of x, so the interface
     * declares a different body type for these two. Passing x here will not compile.
     */
    @Override
    public m_2<BaseResponseModel> submitBodyWithValue(String xAccessToken, v jsonBody, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).submitBodyWithValue(xAccessToken, jsonBody, value);
    }

    @Override
    public m_2<CounsellingModel> getCounselling(String xAccessToken, int page, int limit) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getCounselling(xAccessToken, page, limit);
    }

    @Override
    public m_2<ResourceItemModel> getResourceItems(String xAccessToken, String filter, String type, int page, int limit, String search, String sort) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getResourceItems(xAccessToken, filter, type, page, limit, search, sort);
    }

    @Override
    public m_2<BaseResponseModel> submitJsonWithId(String xAccessToken, int id, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).submitJsonWithId(xAccessToken, id, jsonObject);
    }

    @Override
    public m_2<BaseResponseModel> sendJsonWithId(String xAccessToken, int id, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).sendJsonWithId(xAccessToken, id, jsonObject);
    }

    @Override
    public m_2<BaseResponseModel> requestWithId(String xAccessToken, int id) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).requestWithId(xAccessToken, id);
    }

    @Override
    public m_2<BaseResponseModel> sendJsonWithParamAndId(String xAccessToken, String param, int id, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).sendJsonWithParamAndId(xAccessToken, param, id, jsonObject);
    }

    @Override
    public m_2<FreeResourceV2ApiModel> getFreeResources(String xAccessToken, String filter) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getFreeResources(xAccessToken, filter);
    }

    @Override
    public m_2<BaseResponseModel> submitJsonWithValue(String xAccessToken, x jsonObject, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).submitJsonWithValue(xAccessToken, jsonObject, value);
    }

    @Override
    public m_2<FreeResourceV2ApiModel> getFreeResourcesWithParams(String xAccessToken, String filter, String type) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getFreeResourcesWithParams(xAccessToken, filter, type);
    }

    /**
     * Ten arguments are forwarded in order. Nine are nullable and the last three are value, sort,
     * type. Any reordering has to match the interface exactly, since several neighbours share a
     * type.
     */
    @Override
    public m_2<EnquiryListModel> getEnquiries(String xAccessToken, Integer limit, Integer offset, String search, String filter, String startDate, String endDate, Integer value, String sort, String type) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getEnquiries(xAccessToken, limit, offset, search, filter, startDate, endDate, value, sort, type);
    }

    @Override
    public m_2<BatchDetailsModel> fetchBatchDetails(String xAccessToken, String type, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).fetchBatchDetails(xAccessToken, type, value);
    }

    @Override
    public m_2<EnquiryHistoryList> getEnquiryHistory(String xAccessToken, int enquiryId, Integer limit, Integer offset, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getEnquiryHistory(xAccessToken, enquiryId, limit, offset, value);
    }

    @Override
    public m_2<StudentTestStatsModel> getStudentTestStats(String xAccessToken, String filter, int id, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getStudentTestStats(xAccessToken, filter, id, value);
    }

    @Override
    public m_2<BaseResponseModel> postJsonWithTwoIdsAndValue(String xAccessToken, int firstId, int secondId, x jsonObject, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).postJsonWithTwoIdsAndValue(xAccessToken, firstId, secondId, jsonObject, value);
    }

    @Override
    public m_2<BatchTabsOrderSettings> fetchBatchTabs(String xAccessToken, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).fetchBatchTabs(xAccessToken, value);
    }

    @Override
    public m_2<BaseResponseModel> submitJsonWithIdAndValue(String xAccessToken, int id, x jsonObject, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).submitJsonWithIdAndValue(xAccessToken, id, jsonObject, value);
    }

    @Override
    public m_2<AllStudentsResponse> getAllStudents(String xAccessToken, Integer limit, Integer offset, String search, String filter) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getAllStudents(xAccessToken, limit, offset, search, filter);
    }

    @Override
    public m_2<SearchStudentModel> searchStudents(String xAccessToken, Integer limit, Integer offset, String search, Integer batchId, Integer value, String filter) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).searchStudents(xAccessToken, limit, offset, search, batchId, value, filter);
    }

    @Override
    public m_2<FeeStructureModel> getFeeStructure(String xAccessToken, Integer limit, Integer offset, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getFeeStructure(xAccessToken, limit, offset, value);
    }

    @Override
    public m_2<FeeStructurePostModel> postFeeStructure(String xAccessToken, v jsonBody, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).postFeeStructure(xAccessToken, jsonBody, value);
    }

    @Override
    public m_2<FeeTransactionModel> getFeeTransactionsById(String xAccessToken, int id, String filter, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getFeeTransactionsById(xAccessToken, id, filter, value);
    }

    @Override
    public m_2<SendReminderModel> sendReminder(String xAccessToken, int firstId, int secondId, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).sendReminder(xAccessToken, firstId, secondId, value);
    }

    @Override
    public m_2<BaseResponseModel> postWithIdAndValue(String xAccessToken, int id, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).postWithIdAndValue(xAccessToken, id, value);
    }

    @Override
    public m_2<GetBatchesModel> getBatches(String xAccessToken, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getBatches(xAccessToken, value);
    }

    @Override
    public m_2<HomeworkModel> getHomework(String xAccessToken, String filter, String type, int page, int limit, String search, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getHomework(xAccessToken, filter, type, page, limit, search, value);
    }

    @Override
    public m_2<HomeworkDetailModel> getHomeworkDetail(String xAccessToken, String filter, int homeworkId, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getHomeworkDetail(xAccessToken, filter, homeworkId, value);
    }

    @Override
    public m_2<GetFoldersModel> getFolders(String xAccessToken, String filter, String type, String search, int page, int limit) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getFolders(xAccessToken, filter, type, search, page, limit);
    }

    @Override
    public m_2<TagsListModel> getTags(String xAccessToken, Integer value, String search) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getTags(xAccessToken, value, search);
    }

    @Override
    public m_2<GetCaretakersModel> getCaretakers(String xAccessToken) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getCaretakers(xAccessToken);
    }

    @Override
    public m_2<DeleteUserApiModel> getDeleteUserData(String xAccessToken, Integer limit, Integer offset, String search, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getDeleteUserData(xAccessToken, limit, offset, search, value);
    }

    /**
     * Here value comes before the body, unlike postJsonWithIdAndValue and
     * submitJsonWithIdAndValue. Keep this method's own order when calling it.
     */
    @Override
    public m_2<BaseResponseModel> sendJsonWithIdAndValue(String xAccessToken, int id, Integer value, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).sendJsonWithIdAndValue(xAccessToken, id, value, jsonObject);
    }

    @Override
    public m_2<BaseResponseModel> submitJsonAndParam(String xAccessToken, x jsonObject, String param) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).submitJsonAndParam(xAccessToken, jsonObject, param);
    }

    @Override
    public m_2<FreeResourceV2ApiModel> fetchFreeResources(String xAccessToken, String filter, String type) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).fetchFreeResources(xAccessToken, filter, type);
    }

    @Override
    public m_2<StudentAttendanceModel> getStudentAttendance(String xAccessToken, String filter, String type, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getStudentAttendance(xAccessToken, filter, type, value);
    }

    @Override
    public m_2<StudentBatchListModel> getStudentBatches(String xAccessToken, Integer limit, Integer offset) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getStudentBatches(xAccessToken, limit, offset);
    }

    /**
     * firstId comes before filter and secondId after it. This is unlike getStudentTestStats, which
     * takes filter and then a single id.
     */
    @Override
    public m_2<StudentTestStatsModel> fetchStudentTestStats(String xAccessToken, int firstId, String filter, int secondId, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).fetchStudentTestStats(xAccessToken, firstId, filter, secondId, value);
    }

    @Override
    public m_2<NoticeHistoryModel> fetchBatchAnnouncements(String xAccessToken, String orgCode, int typeAnnouncement, int page, String fetchType, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).fetchBatchAnnouncements(xAccessToken, orgCode, typeAnnouncement, page, fetchType, value);
    }

    @Override
    public m_2<ResourceItemModel> fetchResourceItems(String xAccessToken, String filter, String type, int page, int limit, String search, String sort, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).fetchResourceItems(xAccessToken, filter, type, page, limit, search, sort, value);
    }

    @Override
    public m_2<PaidSummaryModel> fetchPaidFeeSummary(String xAccessToken, String searchTerm, String startDate, String endDate, Integer batchId) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).fetchPaidFeeSummary(xAccessToken, searchTerm, startDate, endDate, batchId);
    }

    @Override
    public m_2<BaseResponseModel> sendJsonWithValue(String xAccessToken, Integer value, x jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).sendJsonWithValue(xAccessToken, value, jsonObject);
    }

    /**
     * Eight arguments. page and limit come last here and are primitives, while the other paged
     * methods put them earlier. Positional mix-ups among the int parameters are not caught by the
     * compiler.
     */
    @Override
    public m_2<CourseListModel> getCourses(String xAccessToken, String filter, String type, Integer value, String search, String sort, int page, int limit) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getCourses(xAccessToken, filter, type, value, search, sort, page, limit);
    }

    @Override
    public m_2<GetCourseDetailModel> getCourseDetail(String xAccessToken, int courseId) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getCourseDetail(xAccessToken, courseId);
    }

    /**
     * batchId is a nullable Integer here and comes before the primitive page and limit. A null
     * batchId is left out of the request.
     */
    @Override
    public m_2<GetBatchContentModel> getBatchContent(String xAccessToken, Integer batchId, int page, int limit, String search, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getBatchContent(xAccessToken, batchId, page, limit, search, value);
    }


}
