/*
 * Turns each ValmeraApiService call into a request object that Retrofit builds, so callers never
 * deal with Retrofit setup. Each method asks RetrofitProvider's shared accessor for one of three
 * Retrofit instances. getApiRetrofit serves the Observable methods of the main API. getCmsRetrofit
 * serves startTest, submitTest, getTestSolutions and getTestInstructions. getApiRetrofitNoAdapter
 * serves every method that returns a Call. The class has no fields, so any shared state lives in
 * RetrofitProvider and in the objects it hands back. When a method here returns, no request has
 * gone out yet: an Observable waits for a subscriber, and a Call waits for execute() or enqueue().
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


    @Inject
    public ApiServiceImpl() {
    }

    /**
     * Shows the common shape. getApiRetrofit() is the instance used for every method that returns
     * Observable from the main API. create(...) runs on every call, so no proxy is cached in this class.
     */
    @Override
    public Observable<BaseResponseModel> registerDevice(String authToken, JsonObject jsonObject){
        // The chain runs left to right: getInstance() gives the provider, getApiRetrofit() picks
        // the instance, create(...) builds the proxy, and the last call only builds an Observable.
        // The HTTP request goes out when something subscribes, and again on each further
        // subscription, because the RxJava adapter starts a new call per subscriber.
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).registerDevice(authToken,jsonObject);

    }

    /**
     * The response body is mapped to NewAddedTagModel by the converter on the main API instance,
     * not to BaseResponseModel. A body that converter cannot parse reaches the subscriber's
     * onError, not this method.
     */
    @Override
    public Observable<NewAddedTagModel> addTag(String authToken, JsonObject jsonObject){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).addTag(authToken,jsonObject);

    }

    /**
     * The body goes out exactly as the caller built it, field names included. addStudentToBatch is
     * a different request: it also takes an orgCode and maps its result to AddStudentErrorModel.
     */
    @Override
    public Observable<BaseResponseModel> addStudentsToBatches(String authToken, JsonObject jsonObject){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).addStudentsToBatches(authToken,jsonObject);

    }

    /**
     * From here on the token parameter is named xAccessToken, while the first three methods call
     * it authToken. Both are just the first String argument and land in the same position, so the
     * name changes nothing in the request.
     */
    @Override
    public Observable<BaseResponseModel> rechargeSms(String xAccessToken, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).rechargeSms(xAccessToken,jsonObject);

    }

    /**
     * The search criteria travel inside the JSON body here. getTutorStudents returns the same
     * SearchStudentModel but takes limit, offset, search and the filters as separate arguments, so
     * the two calls are not interchangeable.
     */
    @Override
    public Observable<SearchStudentModel> searchParentStudents(String xAccessToken, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).searchParentStudents(xAccessToken,jsonObject);

    }

    @Override
    public Observable<BaseResponseModel> addVideo(String xAccessToken, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).addVideo(xAccessToken,jsonObject);

    }

    /**
     * Adding a caretaker takes a JSON body, while removeEnquiryCaretaker takes only an int id. The
     * two sides of the pair need differently shaped arguments from the caller.
     */
    @Override
    public Observable<BaseResponseModel> addEnquiryCaretaker(String xAccessToken, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).addEnquiryCaretaker(xAccessToken,jsonObject);
    }

    @Override
    public Observable<BaseResponseModel> sendEnquiryMessage(String xAccessToken, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).sendEnquiryMessage(xAccessToken,jsonObject);
    }

    /**
     * updateTestStats, updateBatchTestStats, addTestStats and addBatchTestStats all have the shape
     * (String, JsonObject) returning Observable<BaseResponseModel>. Calling the wrong one still
     * compiles, and only the method name picks which interface request is sent.
     */
    @Override
    public Observable<BaseResponseModel> updateTestStats(String xAccessToken, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).updateTestStats(xAccessToken,jsonObject);
    }

    @Override
    public Observable<BaseResponseModel> changeStudentBatchStatus(String xAccessToken, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).changeStudentBatchStatus(xAccessToken,jsonObject);
    }

    @Override
    public Observable<BaseResponseModel> addStudentFeedback(String xAccessToken, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).addStudentFeedback(xAccessToken,jsonObject);

    }

    /**
     * There is no id argument, unlike updateFolder(token, id, body). Only the token and the body
     * reach the request from this call, and deleteTutorEvent is the one event method that takes an
     * int id.
     */
    @Override
    public Observable<BaseResponseModel> updateTutorEvent(String xAccessToken, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).updateTutorEvent(xAccessToken,jsonObject);
    }

    @Override
    public Observable<BaseResponseModel> updateBatchTestStats(String xAccessToken, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).updateBatchTestStats(xAccessToken,jsonObject);

    }

    @Override
    public Observable<BaseResponseModel> addTestStats(String xAccessToken, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).addTestStats(xAccessToken,jsonObject);

    }

    /**
     * Nothing is sent until subscription, so a caller that builds this Observable and drops it
     * without subscribing sends no broadcast. A caller that subscribes twice sends it twice.
     */
    @Override
    public Observable<BaseResponseModel> sendTutorBroadcast(String xAccessToken, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).sendTutorBroadcast(xAccessToken,jsonObject);

    }

    /**
     * A Call can be executed once. A second execute() or enqueue() on the same object throws
     * IllegalStateException, so a retry must use clone(). postBatchAnnouncement is a separate
     * request that also takes an orgCode and returns NoticeHistoryModel.
     */
    @Override
    public Call<BaseResponseModel> addBatchAnnouncements(String xAccessToken, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofitNoAdapter().create(ValmeraApiService.class).addBatchAnnouncements(xAccessToken, jsonObject);
    }

    /**
     * This is the Call form of the token refresh, beside the Observable form refreshAccessToken further
     * down. It takes only the JSON body and no x-access-token, so it can run without a valid
     * access token, for example from code that must block until it has a new token. Both forms
     * must keep the same request so either one can be used.
     */
    @Override
    public Call<AuthTokenModel> refreshAccessTokenCall(JsonObject jsonObject) {
        // Like every Call-returning method in this class, it takes its proxy from the no-adapter
        // instance. execute() blocks the calling thread until a response or an IOException.
        // enqueue() returns at once and reports through its callback.
        return RetrofitProvider.getInstance().getApiRetrofitNoAdapter().create(ValmeraApiService.class).refreshAccessTokenCall(jsonObject);
    }

    @Override
    public Observable<BaseResponseModel> retryOtp(JsonObject jsonObject) {
        // No token is passed, so this can run before the user holds an access token. It shares its
        // (JsonObject) shape and BaseResponseModel result with generateOtp, and only the method
        // name tells them apart.
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).retryOtp(jsonObject);
    }

    /**
     * login returns the raw JsonObject type instead of a model class, so the caller reads the response
     * fields itself. A change to the server's response shape shows up at the caller, not as a
     * mapping failure here.
     */
    @Override
    public Observable<JsonObject> login(JsonObject jsonObject) {
        // No token argument here. login, register, generateOtp, retryOtp, checkUser, addLead and
        // both refresh forms are the eight methods in this class that send none.
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).login(jsonObject);
    }

    @Override
    public Observable<JsonObject> register(JsonObject jsonObject) {
        // Like login, the result stays a raw JsonObject, so the subscriber reads the fields by
        // name. A missing field shows up there as a null from Gson's get(), not as an error in
        // this class.
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).register(jsonObject);
    }

    @Override
    public Observable<BaseResponseModel> generateOtp(JsonObject jsonObject) {
        // The body type matches login and register, but the result is mapped to BaseResponseModel
        // instead of a raw JsonObject.
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).generateOtp(jsonObject);
    }

    @Override
    public Call<BaseResponseModel> addContacts(String xAccessToken, JsonObject jsonObject) {
        // The Call is returned unstarted. If the caller never runs execute() or enqueue(), the
        // contacts are never sent.
        return RetrofitProvider.getInstance().getApiRetrofitNoAdapter().create(ValmeraApiService.class).addContacts(xAccessToken, jsonObject);
    }

    /**
     * The Observable form of the token refresh. It uses the same body as refreshAccessTokenCall but a
     * different Retrofit instance, because the return types differ.
     */
    @Override
    public Observable<AuthTokenModel> refreshAccessToken(JsonObject jsonObject){
        // Each subscription sends a new refresh request. Callers that want one refresh shared by
        // several subscribers must share or cache the Observable themselves, since nothing here
        // does.
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).refreshAccessToken(jsonObject);
    }

    @Override
    public Observable<BatchListModel> getBatchDetailsList(@Header("x-access-token") String xAccessToken){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getBatchDetailsList(xAccessToken);

    }

    @Override
    public Call<NoticeHistoryModel> postBatchAnnouncement(String xAccessToken, String orgCode, JsonObject jsonObject) {
        // This returns a Call whose result is mapped to NoticeHistoryModel, the same model
        // getBatchAnnouncements yields. orgCode is the second argument and jsonObject the third,
        // and both pass through in that order.
        return RetrofitProvider.getInstance().getApiRetrofitNoAdapter().create(ValmeraApiService.class).postBatchAnnouncement(xAccessToken, orgCode, jsonObject);
    }

    @Override
    public Observable<BaseResponseModel> deleteDevice(String xAccessToken, JsonObject jsonObject) {
        // Same (token, JsonObject) shape as registerDevice. Whatever identifies the device travels
        // in the body the caller builds, since no other argument exists.
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).deleteDevice(xAccessToken,jsonObject);

    }

    @Override
    public Observable<BaseResponseModel> markAttendance(String xAccessToken, String action, JsonObject jsonObject) {
        // action and batchId in updateBatchAttendance are both Strings in second place, so
        // confusing markAttendance with updateBatchAttendance compiles. For example,
        // markAttendance(t, "x", body) sends "x" as action, never as a batch id.
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).markAttendance(xAccessToken, action, jsonObject);

    }

    @Override
    public Observable<AddStudentErrorModel> addStudentToBatch(String xAccessToken, String orgCode, JsonObject jsonObject) {
        // The result is mapped to AddStudentErrorModel, not BaseResponseModel, so the subscriber
        // reads that model to judge the outcome. A transport or HTTP failure still arrives through
        // onError.
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).addStudentToBatch(xAccessToken, orgCode, jsonObject);
    }

    @Override
    public Observable<JsonObject> getUserDetails(String xAccessToken){
        // Like login, this yields a raw JsonObject. Renaming a field on the server breaks the
        // caller's reads, not this method.
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getUserDetails(xAccessToken);

    }

    @Override
    public Observable<BaseResponseModel> removeCoowners(String xAccessToken, String orgCode, JsonObject jsonObject) {
        // removeCoowners and addCoowners share the exact signature (token, orgCode, body).
        // Swapping the method name compiles and sends the opposite request.
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).removeCoowners(xAccessToken, orgCode, jsonObject);

    }

    @Override
    public Observable<ConversationModel> getAllConversations(String xAccessToken) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getAllConversations(xAccessToken);

    }

    @Override
    public Observable<BaseResponseModel> addCoowners(String xAccessToken, String orgCode, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).addCoowners(xAccessToken, orgCode, jsonObject);

    }

    @Override
    public Observable<NameIdModel> addTutorCourse(String xAccessToken, JsonObject jsonObject) {
        // addTutorCourse returns NameIdModel, the same model as getTutorCourses, getTutorSubjects,
        // getSubjectChapters and addTutorSubject. The shared type does not tie the calls together;
        // each maps its own response.
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).addTutorCourse(xAccessToken, jsonObject);

    }

    @Override
    public Observable<CreateTestOkModel> createBatchTest(String xAccessToken, JsonObject jsonObject) {
        // The result maps to CreateTestOkModel. updateBatchTest and deleteBatchTest, by contrast,
        // take an int test id and return BaseResponseModel.
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).createBatchTest(xAccessToken, jsonObject);

    }

    @Override
    public Observable<TutorBankDetailsModel> getBankDetails(String xAccessToken) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getBankDetails(xAccessToken);

    }

    @Override
    public Observable<BaseResponseModel> addTutorEvent(String xAccessToken, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).addTutorEvent(xAccessToken, jsonObject);
    }

    @Override
    public Observable<BaseResponseModel> addBatchTestStats(String xAccessToken, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).addBatchTestStats(xAccessToken, jsonObject);

    }

    @Override
    public Observable<TestGetResponse> startTest(String xAccessToken, JsonObject jsonObject) {
        // Uses the CMS instance, so the base URL, client and converter are whatever
        // RetrofitProvider configured for getCmsRetrofit. Moving this call to getApiRetrofit would
        // send it through the main API's settings instead.
        return RetrofitProvider.getInstance().getCmsRetrofit().create(ValmeraApiService.class).startTest(xAccessToken, jsonObject);

    }

    /**
     * createFolder returns a Call and uses the no-adapter instance. The folder delete methods
     * below return Observable and use the adapter instance. The return type alone decides which instance
     * is used.
     */
    @Override
    public Call<BaseResponseModel> createFolder(String xAccessToken, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofitNoAdapter().create(ValmeraApiService.class).createFolder(xAccessToken, jsonObject);
    }

    @Override
    public Observable<BaseResponseModel> addFeeCaretaker(String xAccessToken, JsonObject jsonObject) {
        // addFeeCaretaker takes a body, removeFeeCaretaker takes an int id, and getFeeCaretakers
        // and getFeeCaretakerTutors take only the token. Each needs its own arguments from the
        // caller.
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).addFeeCaretaker(xAccessToken, jsonObject);

    }

    @Override
    public Observable<ChatContactApiModel> getConversationContacts(String xAccessToken){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getConversationContacts(xAccessToken);

    }

    @Override
    public Observable<OrgDetailsResponse> getOrgDetails(String xAccessToken){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getOrgDetails(xAccessToken);

    }

    @Override
    public Observable<TabsListModel> getCourseTabs(String xAccessToken) {
        // Three tab reads exist with different models. getCourseTabs maps to TabsListModel,
        // getBatchTabs(token, batchId) to BatchTabsOrderSettings, and getCourseTabOrder(token,
        // value) to BatchTabsOrderSettings as well.
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getCourseTabs(xAccessToken);

    }

    @Override
    public Observable<GetCaretakersModel> getEnquiryCaretakers(String xAccessToken){
        // getEnquiryCaretakers maps to GetCaretakersModel, and getEnquiryCaretakerTutors below
        // maps to GetTutorsModel. Both take only the token.
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getEnquiryCaretakers(xAccessToken);

    }

    @Override
    public Observable<GetTutorsModel> getEnquiryCaretakerTutors(String xAccessToken) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getEnquiryCaretakerTutors(xAccessToken);

    }

    /**
     * page and typeAnnouncement are primitive ints, so they always carry a number. fetchType and
     * orgCode are Strings and may be null; what a null does depends on how the interface annotates
     * them. getStudentAnnouncements has the same first five arguments plus a trailing Integer.
     */
    @Override
    public Observable<NoticeHistoryModel> getBatchAnnouncements(String xAccessToken, String orgCode, int typeAnnouncement, int page, String fetchType){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getBatchAnnouncements(xAccessToken, orgCode, typeAnnouncement, page, fetchType);

    }

    /**
     * type, page and organizationId are three ints in a row, so a swapped order still compiles.
     * getCourseAnnouncements(t, 1, 2, 57, f) sends type 1, page 2 and organizationId 57, in that
     * order.
     */
    @Override
    public Observable<GetAnnouncementResponseModel> getCourseAnnouncements(String xAccessToken, int type, int page, int organizationId, String fetchType) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getCourseAnnouncements(xAccessToken, type, page, organizationId, fetchType);

    }

    @Override
    public Observable<NameIdModel> addTutorSubject(String xAccessToken, JsonObject jsonObject){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).addTutorSubject(xAccessToken, jsonObject);
    }

    /**
     * limit is a boxed Integer, so callers may pass null. Whether Retrofit then omits it or
     * rejects it depends on the interface annotation, not on this method.
     */
    @Override
    public Observable<TotalBatchesModel> getTotalBatches(String xAccessToken, Integer limit) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getTotalBatches(xAccessToken, limit);

    }

    /**
     * key comes before limit. getBatchStudents also starts with (token, key, limit), then adds
     * status, batchId, scheduleId and filter.
     */
    @Override
    public Observable<BatchBaseListModel> getFilteredBatches(String xAccessToken, String key, Integer limit){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getFilteredBatches(xAccessToken, key,limit);

    }

    /**
     * No token is passed, so the check can run before login.
     */
    @Override
    public Observable<CheckUserModel> checkUser(JsonObject jsonObject){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).checkUser(jsonObject);
    }

    /**
     * batchId is a String here, while deleteBatchResource and getStudentBatchDetails take batchId
     * as an int. Callers convert to the type each method declares.
     */
    @Override
    public Observable<BaseResponseModel> updateBatchAttendance(String xAccessToken, String batchId, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).updateBatchAttendance(xAccessToken, batchId, jsonObject);

    }

    /**
     * addLead also runs without a token, and it is the only one of the no-token methods that is
     * not part of the OTP, login, register, check-user or refresh set.
     */
    @Override
    public Observable<BaseResponseModel> addLead(JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).addLead(jsonObject);

    }

    /**
     * homeworkId is an int, so it cannot be null. completeHomework also takes an int homeworkId
     * plus a body.
     */
    @Override
    public Observable<BaseResponseModel> deleteHomework(String xAccessToken, int homeworkId){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).deleteHomework(xAccessToken, homeworkId);
    }

    @Override
    public Observable<AddFacultyContactsModel> addFacultyContacts(String xAccessToken, String batchId, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).addFacultyContacts(xAccessToken, batchId, jsonObject);

    }

    /**
     * getTutorCourses(userId), getTutorSubjects(id), getSubjectChapters(subjectId) and this method
     * each take one plain int. This class does not link the levels; the caller supplies each id.
     */
    @Override
    public Observable<TopicsModel> getChapterTopics(String xAccessToken, int chapterId){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getChapterTopics(xAccessToken, chapterId);

    }

    @Override
    public Observable<NameIdModel> getTutorCourses(String xAccessToken, int userId) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getTutorCourses(xAccessToken, userId);

    }

    /**
     * batchId is passed as a String. getBatchSettings and getBatchTabs also take String batch ids.
     */
    @Override
    public Observable<DateModel> getAttendanceDates(String xAccessToken, String batchId){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getAttendanceDates(xAccessToken, batchId);

    }

    @Override
    public Observable<NameIdModel> getSubjectChapters(String xAccessToken, int subjectId){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getSubjectChapters(xAccessToken, subjectId);

    }

    /**
     * orgCode sits second, before the body. getTestSolutions puts orgCode third, after quizId, so
     * the order differs per method.
     */
    @Override
    public Observable<SendMessageModel> sendMessage(String xAccessToken, String orgCode, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).sendMessage(xAccessToken, orgCode, jsonObject);

    }

    /**
     * Uses the CMS instance like startTest. Each subscription submits again, so a retry that
     * resubscribes sends the body a second time.
     */
    @Override
    public Observable<SubmitTestResponse> submitTest(String xAccessToken, JsonObject jsonObject){
        return RetrofitProvider.getInstance().getCmsRetrofit().create(ValmeraApiService.class).submitTest(xAccessToken, jsonObject);

    }

    @Override
    public Observable<BaseResponseModel> subscribeCourse(String xAccessToken, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).subscribeCourse(xAccessToken, jsonObject);

    }

    @Override
    public Observable<BaseResponseModel> updateUserSettings(String xAccessToken, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).updateUserSettings(xAccessToken, jsonObject);
    }

    @Override
    public Observable<BaseResponseModel> createBatch(String xAccessToken, JsonObject jsonObject){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).createBatch(xAccessToken, jsonObject);

    }

    /**
     * deleteFolders, deleteVideoFolders, deleteAttachments and deleteVideos all take (token,
     * JsonObject). What gets deleted is decided by the method chosen and the body content.
     */
    @Override
    public Observable<BaseResponseModel> deleteFolders(String xAccessToken, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).deleteFolders(xAccessToken, jsonObject);
    }

    /**
     * updateCourseAnnouncementCall and updateCourseAnnouncement take the same path values
     * (batchId, announcementId). The first sends an int type and returns a Call. The second sends
     * a JSON body and returns Observable. They are two different requests, not two forms of one.
     */
    @Override
    public Call<BaseResponseModel> updateResellerAnnouncement(String xAccessToken, int batchId, int announcementId, int type) {
        // batchId, announcementId and type are all ints, so only the reader checks their order.
        // updateResellerAnnouncement(t, 12, 34, 1) sends batchId 12, announcementId 34 and type 1.
        return RetrofitProvider.getInstance().getApiRetrofitNoAdapter().create(ValmeraApiService.class).updateResellerAnnouncement(xAccessToken,batchId,announcementId,type);
    }

    /**
     * It takes the same two int path arguments as updateResellerAnnouncement, but sends a JSON
     * body in place of the int type and returns Observable in place of Call.
     */
    @Override
    public Observable<BaseResponseModel> updateCourseAnnouncement(String xAccessToken, int batchId, int announcementId, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).updateCourseAnnouncement(xAccessToken,batchId,announcementId,jsonObject);
    }

    /**
     * chatId is an int, so it cannot be null. getConversation instead pages with page and type,
     * both ints, after the same orgCode.
     */
    @Override
    public Observable<MessageModel> getConversationAfter(String xAccessToken, String orgCode, int chatId){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getConversationAfter(xAccessToken, orgCode, chatId);

    }

    /**
     * enquiryAdviceId is a boxed Integer and may be null, while enquiryId is a primitive.
     * getEnquiryActivities and updateEnquiry take the same optional Integer.
     */
    @Override
    public Observable<BaseResponseModel> deleteEnquiry(String xAccessToken, int enquiryId, Integer enquiryAdviceId){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).deleteEnquiry(xAccessToken, enquiryId, enquiryAdviceId);

    }

    @Override
    public Observable<BaseResponseModel> deleteBatchTest(String xAccessToken, int test_id, JsonObject jsonObject){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).deleteBatchTest(xAccessToken, test_id, jsonObject);

    }

    /**
     * getUpcomingFeeSummary, getUnpaidFeeSummary, getPaidFeeSummary, getStudentUpcomingSummary,
     * getStudentUnpaidSummary and getStudentPaidFees share the order (token, searchTerm,
     * startDate, endDate, batchId). startDate and endDate are both Strings, so swapping them
     * compiles. No date format is built here; the caller's strings go out as given.
     */
    @Override
    public Observable<UpcomingSummaryModel> getUpcomingFeeSummary(String xAccessToken, String searchTerm, String startDate, String endDate, Integer batchId) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getUpcomingFeeSummary(xAccessToken, searchTerm, startDate, endDate, batchId);

    }

    @Override
    public Observable<BaseResponseModel> addStudyMaterial(String xAccessToken, String orgCode, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).addStudyMaterial(xAccessToken, orgCode, jsonObject);

    }

    @Override
    public Observable<BaseResponseModel> deleteAttachments(String xAccessToken, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).deleteAttachments(xAccessToken, jsonObject);
    }

    @Override
    public Observable<BaseResponseModel> deleteVideoFolders(String xAccessToken, JsonObject jsonObject){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).deleteVideoFolders(xAccessToken, jsonObject);

    }

    /**
     * page and type are ints. getConversation(t, org, 2, 1) sends page 2 and type 1. Any paging
     * arithmetic happens in the caller.
     */
    @Override
    public Observable<MessageModel> getConversation(String xAccessToken, String orgCode, int page, int type) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getConversation(xAccessToken, orgCode, page, type);

    }

    /**
     * updateProfile and updateTutorProfile share the (token, JsonObject) shape, and only the name
     * picks the request.
     */
    @Override
    public Observable<BaseResponseModel> updateProfile(String xAccessToken, JsonObject jsonObject){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).updateProfile(xAccessToken, jsonObject);

    }

    @Override
    public Observable<CreditInfoModel> getCreditInfo(String xAccessToken){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getCreditInfo(xAccessToken);

    }

    /**
     * limit and offset pass through unchanged. getCredits(t, 20, 40) sends 20 and 40, and no
     * page-to-offset conversion happens here.
     */
    @Override
    public Observable<CreditsModel> getCredits(String xAccessToken, int limit, int offset){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getCredits(xAccessToken, limit, offset);

    }

    /**
     * cacheTimeInMins is a boxed Integer and may be null. getFeeRecord,
     * getStudentAttendanceMonths, getStudentBatchTests, getFeeSettings, getStudentDashboard and
     * getCourseOverview all take it last. This class applies no caching itself.
     */
    @Override
    public Observable<FeeRecordModel> getFeeRecord(String xAccessToken, int recordId, Integer cacheTimeInMins) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getFeeRecord(xAccessToken, recordId, cacheTimeInMins);


    }

    /**
     * parentId is an int, so a top level cannot be shown as null here. The caller picks whatever
     * number the server expects.
     */
    @Override
    public Observable<FolderDetailModel> getAttachmentFolder(String xAccessToken, int parentId) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getAttachmentFolder(xAccessToken, parentId);

    }

    @Override
    public Observable<StudentAttendanceMonthsModel> getStudentAttendanceMonths(String xAccessToken, String filter, Integer cacheTimeInMins) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getStudentAttendanceMonths(xAccessToken, filter, cacheTimeInMins);

    }

    @Override
    public Observable<BatchTestModel> getStudentBatchTests(String xAccessToken, String filter, Integer cacheTimeInMins) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getStudentBatchTests(xAccessToken, filter, cacheTimeInMins);

    }

    /**
     * getBatchDetailsForStudent returns the same BatchDetailsModel but adds a trailing Integer.
     * The two differ in arguments, not in result type.
     */
    @Override
    public Observable<BatchDetailsModel> getBatchDetails(String xAccessToken, String type) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getBatchDetails(xAccessToken, type);

    }

    @Override
    public Observable<BaseResponseModel> updateBatchInfo(String xAccessToken, String action, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).updateBatchInfo(xAccessToken, action, jsonObject);

    }

    @Override
    public Observable<FeeSettingsModel> getFeeSettings(String xAccessToken, Integer cacheTimeInMins){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getFeeSettings(xAccessToken, cacheTimeInMins);
    }

    /**
     * deleteBatchResource takes (action String, batchId int) and no body. deleteBatchResources
     * takes (param String, JsonObject). One letter in the name decides the argument shape.
     */
    @Override
    public Observable<BaseResponseModel> deleteBatchResource(String xAccessToken, String action, int batchId) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).deleteBatchResource(xAccessToken, action, batchId);

    }

    /**
     * The boxed Integer named limit comes after the body, as in createFeeRecord and
     * updateFeeRecord. Passing it in place of the body does not compile, since the types differ.
     */
    @Override
    public Observable<BaseResponseModel> recordFeePayment(String xAccessToken, JsonObject jsonObject, Integer limit){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).recordFeePayment(xAccessToken,jsonObject, limit);

    }

    @Override
    public Observable<BaseResponseModel> updateVideoFolder(String xAccessToken, int folderId, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).updateVideoFolder(xAccessToken, folderId, jsonObject);
    }

    /**
     * batchId and scheduleId are boxed Integers, so either may be null. key, status and filter are
     * Strings, so mixing up those three still compiles.
     */
    @Override
    public Observable<StudentListModel> getBatchStudents(String xAccessToken, String key, Integer limit, String status, Integer batchId, Integer scheduleId, String filter) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getBatchStudents(xAccessToken, key,limit,status,batchId,scheduleId, filter);

    }

    /**
     * batchId is an int here, and filter is the third argument.
     */
    @Override
    public Observable<StudentDetailsModel> getStudentBatchDetails(String xAccessToken, int batchId, String filter) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getStudentBatchDetails(xAccessToken, batchId, filter);
    }

    @Override
    public Observable<UnpaidSummaryModel> getUnpaidFeeSummary(String xAccessToken, String searchTerm, String startDate, String endDate, Integer batchId) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getUnpaidFeeSummary(xAccessToken, searchTerm, startDate, endDate, batchId);

    }

    @Override
    public Observable<EnquiryListActivityModel> getEnquiryActivities(String xAccessToken, int enquiryId, Integer enquiryAdviceId){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getEnquiryActivities(xAccessToken, enquiryId, enquiryAdviceId);

    }

    @Override
    public Observable<BaseResponseModel> addParentStudent(String xAccessToken, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).addParentStudent(xAccessToken, jsonObject);

    }

    /**
     * filter comes before batchId. getBatchStudents puts batchId after status, so the order
     * differs between the two student lists.
     */
    @Override
    public Observable<StudentsArrayModel> getBatchTestStudents(String xAccessToken, String filter, Integer batchId){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getBatchTestStudents(xAccessToken, filter, batchId);

    }

    /**
     * page, limit and organizationId are three ints. getCourseStudents(t, 1, 20, 57, f) sends page
     * 1, limit 20 and organizationId 57.
     */
    @Override
    public Observable<StudentListModel> getCourseStudents(String xAccessToken, int page, int limit, int organizationId, String filter){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getCourseStudents(xAccessToken, page, limit, organizationId, filter);

    }

    /**
     * The body sits between enquiryId and the optional enquiryAdviceId. addEnquiryActivity and
     * updateEnquiryStatus also put the body before their trailing Integer.
     */
    @Override
    public Observable<BaseResponseModel> updateEnquiry(String xAccessToken, int enquiryId, JsonObject jsonObject, Integer enquiryAdviceId){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).updateEnquiry(xAccessToken, enquiryId,jsonObject, enquiryAdviceId);

    }

    /**
     * createFeeRecord and updateFeeRecord have the identical signature (String, JsonObject,
     * Integer). The method name alone tells create from update.
     */
    @Override
    public Observable<BaseResponseModel> createFeeRecord(String xAccessToken, JsonObject jsonObject, Integer limit) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).createFeeRecord(xAccessToken,jsonObject, limit);
    }


    @Override
    public Observable<BaseResponseModel> updateFeeRecord(String xAccessToken, JsonObject jsonObject, Integer limit) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).updateFeeRecord(xAccessToken,jsonObject, limit);
    }

    @Override
    public Observable<StudentDashboardModel> getStudentDashboard(String xAccessToken, Integer cacheTimeInMins) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getStudentDashboard(xAccessToken,cacheTimeInMins);
    }

    /**
     * deleteBatch takes a filter String and no body. Whatever selects the batch reaches the
     * request only through that string and the token.
     */
    @Override
    public Observable<BaseResponseModel> deleteBatch(String xAccessToken, String filter){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).deleteBatch(xAccessToken, filter);

    }

    @Override
    public Observable<BaseResponseModel> updateBatchRequests(String xAccessToken, String filter, JsonObject jsonObject){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).updateBatchRequests(xAccessToken, filter,jsonObject);

    }

    /**
     * userId is a primitive int here. getTutorBatches returns the same GetBatchesModel but takes a
     * boxed Integer.
     */
    @Override
    public Observable<GetBatchesModel> getManagedBatches(String xAccessToken, int userId) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getManagedBatches(xAccessToken, userId);

    }

    /**
     * parentUserId comes first and studentUserId second, both ints. removeParentFromStudent(t, 5,
     * 9) treats 5 as the parent and 9 as the student, and reversing them still compiles.
     */
    @Override
    public Observable<BaseResponseModel> removeParentFromStudent(String xAccessToken, int parentUserId, int studentUserId){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).removeParentFromStudent(xAccessToken, parentUserId, studentUserId);

    }

    @Override
    public Observable<BaseResponseModel> completeHomework(String xAccessToken, int homeworkId, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).completeHomework(xAccessToken, homeworkId, jsonObject);

    }

    @Override
    public Observable<GetOverviewModel> getCourseOverview(String xAccessToken, Integer cacheTimeInMins) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getCourseOverview(xAccessToken, cacheTimeInMins);

    }

    /**
     * getBatchTests takes only a filter. getStudentBatchTests returns the same BatchTestModel and
     * adds a boxed cacheTimeInMins.
     */
    @Override
    public Observable<BatchTestModel> getBatchTests(String xAccessToken, String filter){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getBatchTests(xAccessToken, filter);

    }

    /**
     * Uses the CMS instance. quizId is a String, not an int, and orgCode comes third.
     */
    @Override
    public Observable<TestSolutionResponse> getTestSolutions(String xAccessToken, String quizId, String orgCode) {
        return RetrofitProvider.getInstance().getCmsRetrofit().create(ValmeraApiService.class).getTestSolutions(xAccessToken, quizId, orgCode);

    }

    @Override
    public Observable<UpcomingSummaryModel> getStudentUpcomingSummary(String xAccessToken, String searchTerm, String startDate, String endDate, Integer batchId) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getStudentUpcomingSummary(xAccessToken, searchTerm, startDate, endDate, batchId);

    }

    /**
     * isRenewalCase is a boxed Integer, not a boolean, so the caller passes a number or null.
     */
    @Override
    public Observable<BaseResponseModel> deleteFeeRecord(String xAccessToken, int record_id, Integer isRenewalCase){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).deleteFeeRecord(xAccessToken, record_id, isRenewalCase);

    }

    /**
     * saveFeeSettings and updateFeeSettings share the signature (String, JsonObject, Integer).
     * Here the Integer is named callDepth; it still passes through as an ordinary argument.
     */
    @Override
    public Observable<BaseResponseModel> saveFeeSettings(String xAccessToken, JsonObject jsonObject, Integer callDepth) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).saveFeeSettings(xAccessToken, jsonObject, callDepth);

    }

    @Override
    public Observable<TutorDashboardModel> getTutorDashboard(String xAccessToken){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getTutorDashboard(xAccessToken);

    }

    @Override
    public Observable<BatchTabsOrderSettings> getBatchTabs(String xAccessToken, String batchId) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getBatchTabs(xAccessToken, batchId);

    }

    /**
     * Only the token is sent. rechargeSms is the body-carrying partner call.
     */
    @Override
    public Observable<SmsDetailsModel> getSmsDetails(String xAccessToken){
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getSmsDetails(xAccessToken);
    }


    /**
     * addHomework returns a Call and uses the no-adapter instance. Other homework methods
     * (completeHomework, deleteHomework, getHomework) return Observable.
     */
    @Override
    public Call<BaseResponseModel> addHomework(String xAccessToken, JsonObject jsonObject) {
        // Calling this only builds the request; nothing reaches the server until execute() or
        // enqueue(). A failed Call is retried through clone(), not by running it again.
        return RetrofitProvider.getInstance().getApiRetrofitNoAdapter().create(ValmeraApiService.class).addHomework(xAccessToken, jsonObject);
    }

    /**
     * organizationCode is forwarded as the second argument. The returned SurveyMonkeyHash is
     * whatever the converter maps from the response.
     */
    @Override
    public Observable<SurveyMonkeyHash> getSurveyMonkeyHash(String xAccessToken, String organizationCode) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getSurveyMonkeyHash(xAccessToken, organizationCode);
    }

    /**
     * Like login, this returns raw JsonObject for responses that have no model class. The caller parses it.
     */
    @Override
    public Observable<JsonObject> checkBatch(String xAccessToken, String param) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).checkBatch(xAccessToken, param);
    }

    /**
     * filter and type are both Strings in the second and third positions, so swapping them
     * compiles. getYoutubeVideos, getFolderResources and getResourceFolder share this order.
     */
    @Override
    public Observable<GetAttendanceModel> getBatchAttendance(String xAccessToken, String filter, String type) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getBatchAttendance(xAccessToken, filter, type);
    }

    @Override
    public Observable<NameIdModel> getTutorSubjects(String xAccessToken, int id) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getTutorSubjects(xAccessToken, id);
    }

    /**
     * postJsonCall and postJsonWithIdCall are the Call counterparts of the Observable JSON posts. The
     * "Call" suffix marks the use of the no-adapter instance.
     */
    @Override
    public Call<BaseResponseModel> editHomework(String xAccessToken, JsonObject jsonObject) {
        // addHomework and editHomework both take (token, JsonObject) and return
        // Call<BaseResponseModel>, so only the method name decides which request goes out.
        return RetrofitProvider.getInstance().getApiRetrofitNoAdapter().create(ValmeraApiService.class).editHomework(xAccessToken, jsonObject);
    }

    @Override
    public Observable<MultilevelFolderResponse> getMultilevelFolder(String xAccessToken, String filter) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getMultilevelFolder(xAccessToken, filter);
    }

    /**
     * A single String param and no body is the only input beyond the token.
     */
    @Override
    public Observable<BaseResponseModel> updateTutorConversation(String xAccessToken, String param) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).updateTutorConversation(xAccessToken, param);
    }

    /**
     * getCourseUpdates(token, id) maps to GetCourseUpdatesModel, and acceptCourseUpdates takes an
     * int id in the same position. The class does not pass anything between them.
     */
    @Override
    public Observable<BaseResponseModel> acceptCourseUpdates(String xAccessToken, int id) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).acceptCourseUpdates(xAccessToken, id);
    }

    @Override
    public Observable<BaseResponseModel> updateTutorProfile(String xAccessToken, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).updateTutorProfile(xAccessToken, jsonObject);
    }

    @Override
    public Observable<BaseResponseModel> removeFeeCaretaker(String xAccessToken, int id) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).removeFeeCaretaker(xAccessToken, id);
    }

    @Override
    public Observable<GetCourseUpdatesModel> getCourseUpdates(String xAccessToken, int id) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getCourseUpdates(xAccessToken, id);
    }

    /**
     * Returns a Call, unlike updateCourseAnnouncement and deleteCourseAnnouncement, which return
     * Observable. The caller must run it with execute() or enqueue(), or nothing is sent.
     */
    @Override
    public Call<BaseResponseModel> addCourseAnnouncement(String xAccessToken, int id, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofitNoAdapter().create(ValmeraApiService.class).addCourseAnnouncement(xAccessToken, id, jsonObject);
    }

    /**
     * param, id and body come in that order. updateResourceFolder and updateBatchAnnouncement
     * share the shape (String, String, int, JsonObject).
     */
    @Override
    public Observable<BaseResponseModel> updateBatchResource(String xAccessToken, String param, int id, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).updateBatchResource(xAccessToken, param, id, jsonObject);
    }

    /**
     * getAttendanceMonths maps to TutorAttendanceForStudentMonthsModel and takes an int id.
     * getStudentAttendanceMonths maps to StudentAttendanceMonthsModel and takes a boxed Integer.
     */
    @Override
    public Observable<TutorAttendanceForStudentMonthsModel> getAttendanceMonths(String xAccessToken, String filter, int id) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getAttendanceMonths(xAccessToken, filter, id);
    }

    /**
     * deleteUsers sends one String param. getUserList returns DeleteUserApiModel with paging
     * arguments, and neither call depends on the other here.
     */
    @Override
    public Observable<BaseResponseModel> deleteUsers(String xAccessToken, String param) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).deleteUsers(xAccessToken, param);
    }

    @Override
    public Observable<BaseResponseModel> updateBatchTimings(String xAccessToken, String param, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).updateBatchTimings(xAccessToken, param, jsonObject);
    }

    @Override
    public Observable<BatchSettingsModel> getBatchSettings(String xAccessToken, String batchId) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getBatchSettings(xAccessToken, batchId);
    }

    @Override
    public Observable<BaseResponseModel> deleteTutorEvent(String xAccessToken, int id) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).deleteTutorEvent(xAccessToken, id);
    }

    /**
     * The CMS instance serves this as well as startTest, submitTest and getTestSolutions.
     * getTestLink below does not use it.
     */
    @Override
    public Observable<TestInstructionsResponse> getTestInstructions(String xAccessToken, String quizId) {
        return RetrofitProvider.getInstance().getCmsRetrofit().create(ValmeraApiService.class).getTestInstructions(xAccessToken, quizId);
    }

    /**
     * It goes through the main API instance even though its name is close to the CMS calls. Moving
     * it would change its base URL and client.
     */
    @Override
    public Observable<TestLinkModel> getTestLink(String xAccessToken, int id) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getTestLink(xAccessToken, id);
    }

    /**
     * videoId is a String forwarded as given. The result maps to JWVideoData through the main API
     * instance's converter.
     */
    @Override
    public Observable<JWVideoData> getJwVideoUrl(String xAccessToken, String videoId) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getJwVideoUrl(xAccessToken, videoId);
    }

    @Override
    public Observable<BaseResponseModel> addAttachment(String xAccessToken, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).addAttachment(xAccessToken, jsonObject);
    }

    /**
     * addResource and addBatchResource share the signature (String, String, JsonObject), so the
     * method name alone decides the request.
     */
    @Override
    public Observable<BaseResponseModel> addResource(String xAccessToken, String param, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).addResource(xAccessToken, param, jsonObject);
    }

    @Override
    public Observable<GetTutorsModel> getFeeCaretakerTutors(String xAccessToken) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getFeeCaretakerTutors(xAccessToken);
    }

    @Override
    public Observable<BaseResponseModel> addVideoFolder(String xAccessToken, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).addVideoFolder(xAccessToken, jsonObject);
    }

    @Override
    public Observable<BaseResponseModel> deleteBatchAnnouncement(String xAccessToken, String param, int id) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).deleteBatchAnnouncement(xAccessToken, param, id);
    }

    /**
     * id is an int. The result maps to ChannelNameModel, not to the ConversationModel that
     * getAllConversations returns.
     */
    @Override
    public Observable<ChannelNameModel> getUserConversation(String xAccessToken, int id) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getUserConversation(xAccessToken, id);
    }

    /**
     * The body comes before the trailing Integer value. sendEnquiryReply has the same types in the
     * order (id, value, body), so copying one call's order to the other will not compile, because
     * JsonObject and Integer differ.
     */
    @Override
    public Observable<BaseResponseModel> addEnquiryActivity(String xAccessToken, int id, JsonObject jsonObject, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).addEnquiryActivity(xAccessToken, id, jsonObject, value);
    }

    @Override
    public Observable<BatchStatsModel> getBatchTestStats(String xAccessToken, int id) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getBatchTestStats(xAccessToken, id);
    }

    /**
     * firstId and secondId are both ints, so swapped values compile and go out in the swapped
     * positions. updateEnquiryActivity and getFeeReminder use the same pair naming.
     */
    @Override
    public Observable<BaseResponseModel> deleteCourseAnnouncement(String xAccessToken, int firstId, int secondId) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).deleteCourseAnnouncement(xAccessToken, firstId, secondId);
    }

    @Override
    public Observable<BaseResponseModel> deleteBatchResources(String xAccessToken, String param, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).deleteBatchResources(xAccessToken, param, jsonObject);
    }

    /**
     * limit, offset and value are boxed Integers and search is a String, so any of them may be
     * null at the caller's choice.
     */
    @Override
    public Observable<SignUpsModel> getSignUps(String xAccessToken, Integer limit, Integer offset, String search, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getSignUps(xAccessToken, limit, offset, search, value);
    }

    @Override
    public Observable<BaseResponseModel> updateBatchPermissions(String xAccessToken, String param, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).updateBatchPermissions(xAccessToken, param, jsonObject);
    }

    @Override
    public Observable<BaseResponseModel> addBatchResource(String xAccessToken, String param, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).addBatchResource(xAccessToken, param, jsonObject);
    }

    @Override
    public Observable<TimetableEventModel> getTimetableEvents(String xAccessToken, String filter, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getTimetableEvents(xAccessToken, filter, value);
    }

    @Override
    public Observable<PaidSummaryModel> getPaidFeeSummary(String xAccessToken, String searchTerm, String startDate, String endDate, Integer batchId) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getPaidFeeSummary(xAccessToken, searchTerm, startDate, endDate, batchId);
    }

    @Override
    public Observable<BaseResponseModel> updateBatchAnnouncement(String xAccessToken, String param, int id, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).updateBatchAnnouncement(xAccessToken, param, id, jsonObject);
    }

    @Override
    public Observable<BaseResponseModel> requestBatchJoin(String xAccessToken, String param, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).requestBatchJoin(xAccessToken, param, value);
    }

    /**
     * The order is id then param (int, String), the reverse of deleteBatchAnnouncement's (String,
     * int). The types differ, so a swapped call does not compile.
     */
    @Override
    public Observable<BaseResponseModel> removeStudentFromBatch(String xAccessToken, int id, String param) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).removeStudentFromBatch(xAccessToken, id, param);
    }

    /**
     * This takes eight arguments. searchTerm, startDate, filter and sort are Strings, page and
     * limit are ints, and batchId is a boxed Integer. getStudentFeeTransactionList has the
     * identical signature, so only the method name separates them.
     */
    @Override
    public Observable<FeeTransactionModel> getFeeTransactions(String xAccessToken, String searchTerm, String startDate, int page, int limit, String filter, String sort, Integer batchId) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getFeeTransactions(xAccessToken, searchTerm, startDate, page, limit, filter, sort, batchId);
    }

    @Override
    public Observable<StudentBatchTestModel> getStudentDashboardBatch(String xAccessToken, String filter, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getStudentDashboardBatch(xAccessToken, filter, value);
    }

    @Override
    public Observable<UnpaidSummaryModel> getStudentUnpaidSummary(String xAccessToken, String searchTerm, String startDate, String endDate, Integer batchId) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getStudentUnpaidSummary(xAccessToken, searchTerm, startDate, endDate, batchId);
    }

    @Override
    public Observable<YoutubeItemModel> getYoutubeVideos(String xAccessToken, String filter, String type) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getYoutubeVideos(xAccessToken, filter, type);
    }

    @Override
    public Observable<BaseResponseModel> deleteVideos(String xAccessToken, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).deleteVideos(xAccessToken, jsonObject);
    }

    /**
     * id is an int and value a boxed Integer. getStudentFeeTransactions takes the same two plus a
     * filter placed between them.
     */
    @Override
    public Observable<StudentSummaryModel> getStudentFeeSummary(String xAccessToken, int id, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getStudentFeeSummary(xAccessToken, id, value);
    }

    @Override
    public Observable<FeeTransactionModel> getStudentFeeTransactionList(String xAccessToken, String searchTerm, String startDate, int page, int limit, String filter, String sort, Integer batchId) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getStudentFeeTransactionList(xAccessToken, searchTerm, startDate, page, limit, filter, sort, batchId);
    }

    @Override
    public Observable<BaseResponseModel> addCourseToLibrary(String xAccessToken, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).addCourseToLibrary(xAccessToken, jsonObject);
    }

    /**
     * startDate and endDate are both Strings after the int id, so swapping them compiles. No date
     * formatting or range check happens here.
     */
    @Override
    public Observable<TutorAttendanceModel> getTutorStudentAttendance(String xAccessToken, int id, String startDate, String endDate) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getTutorStudentAttendance(xAccessToken, id, startDate, endDate);
    }

    @Override
    public Observable<BaseResponseModel> addEnquiry(String xAccessToken, JsonObject jsonObject, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).addEnquiry(xAccessToken, jsonObject, value);
    }

    @Override
    public Observable<ForceUpdateModel> checkForceUpdate(String xAccessToken, String filter, String type) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).checkForceUpdate(xAccessToken, filter, type);
    }

    /**
     * Here the body comes before the int id, while updateFolder puts the id first. The types
     * differ, so a swap fails to compile.
     */
    @Override
    public Observable<BaseResponseModel> addStudentParents(String xAccessToken, JsonObject jsonObject, int id) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).addStudentParents(xAccessToken, jsonObject, id);
    }

    /**
     * jsonBody is a Gson JsonElement, so a JsonArray, a JsonObject or any other element can be
     * passed. createFeeStructure takes the same type.
     */
    @Override
    public Observable<BaseResponseModel> updateFeeStructure(String xAccessToken, com.google.gson.JsonElement jsonBody, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).updateFeeStructure(xAccessToken, jsonBody, value);
    }

    @Override
    public Observable<CounsellingModel> getCounselling(String xAccessToken, int page, int limit) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getCounselling(xAccessToken, page, limit);
    }

    /**
     * page and limit come before search and sort here. getCourses puts them last, after value,
     * search and sort, and getFolders puts search before page and limit.
     */
    @Override
    public Observable<ResourceItemModel> getBatchResources(String xAccessToken, String filter, String type, int page, int limit, String search, String sort) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getBatchResources(xAccessToken, filter, type, page, limit, search, sort);
    }

    @Override
    public Observable<BaseResponseModel> updateFolder(String xAccessToken, int id, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).updateFolder(xAccessToken, id, jsonObject);
    }

    @Override
    public Observable<BaseResponseModel> updateBatchTest(String xAccessToken, int id, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).updateBatchTest(xAccessToken, id, jsonObject);
    }

    @Override
    public Observable<BaseResponseModel> removeEnquiryCaretaker(String xAccessToken, int id) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).removeEnquiryCaretaker(xAccessToken, id);
    }

    @Override
    public Observable<BaseResponseModel> updateResourceFolder(String xAccessToken, String param, int id, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).updateResourceFolder(xAccessToken, param, id, jsonObject);
    }

    @Override
    public Observable<FreeResourceV2ApiModel> getVideoFolder(String xAccessToken, String filter) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getVideoFolder(xAccessToken, filter);
    }

    @Override
    public Observable<BaseResponseModel> updateFeeSettings(String xAccessToken, JsonObject jsonObject, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).updateFeeSettings(xAccessToken, jsonObject, value);
    }

    @Override
    public Observable<FreeResourceV2ApiModel> getFolderResources(String xAccessToken, String filter, String type) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getFolderResources(xAccessToken, filter, type);
    }

    /**
     * This takes ten arguments. limit, offset and value are boxed Integers, and search, filter,
     * startDate, endDate, sort and type are Strings. Six Strings in a row means a misplaced one
     * still compiles.
     */
    @Override
    public Observable<EnquiryListModel> getEnquiries(String xAccessToken, Integer limit, Integer offset, String search, String filter, String startDate, String endDate, Integer value, String sort, String type) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getEnquiries(xAccessToken, limit, offset, search, filter, startDate, endDate, value, sort, type);
    }

    @Override
    public Observable<BatchDetailsModel> getBatchDetailsForStudent(String xAccessToken, String type, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getBatchDetailsForStudent(xAccessToken, type, value);
    }

    /**
     * enquiryId is a primitive int, while limit, offset and value are boxed and may be null.
     */
    @Override
    public Observable<EnquiryHistoryList> getEnquiryHistory(String xAccessToken, int enquiryId, Integer limit, Integer offset, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getEnquiryHistory(xAccessToken, enquiryId, limit, offset, value);
    }

    @Override
    public Observable<StudentTestStatsModel> getStudentBatchTestStats(String xAccessToken, String filter, int id, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getStudentBatchTestStats(xAccessToken, filter, id, value);
    }

    @Override
    public Observable<BaseResponseModel> updateEnquiryActivity(String xAccessToken, int firstId, int secondId, JsonObject jsonObject, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).updateEnquiryActivity(xAccessToken, firstId, secondId, jsonObject, value);
    }

    @Override
    public Observable<BatchTabsOrderSettings> getCourseTabOrder(String xAccessToken, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getCourseTabOrder(xAccessToken, value);
    }

    @Override
    public Observable<BaseResponseModel> updateEnquiryStatus(String xAccessToken, int id, JsonObject jsonObject, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).updateEnquiryStatus(xAccessToken, id, jsonObject, value);
    }

    @Override
    public Observable<AllStudentsResponse> getStudentUsers(String xAccessToken, Integer limit, Integer offset, String search, String filter) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getStudentUsers(xAccessToken, limit, offset, search, filter);
    }

    /**
     * batchId and value are boxed Integers next to each other, so swapping them compiles.
     * getTutorStudents(t, 20, 0, "a", 7, 1, f) sends batchId 7 and value 1.
     */
    @Override
    public Observable<SearchStudentModel> getTutorStudents(String xAccessToken, Integer limit, Integer offset, String search, Integer batchId, Integer value, String filter) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getTutorStudents(xAccessToken, limit, offset, search, batchId, value, filter);
    }

    @Override
    public Observable<FeeStructureModel> getFeeStructures(String xAccessToken, Integer limit, Integer offset, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getFeeStructures(xAccessToken, limit, offset, value);
    }

    /**
     * The body is a JsonElement, as in updateFeeStructure, but the result maps to
     * FeeStructurePostModel rather than BaseResponseModel.
     */
    @Override
    public Observable<FeeStructurePostModel> createFeeStructure(String xAccessToken, com.google.gson.JsonElement jsonBody, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).createFeeStructure(xAccessToken, jsonBody, value);
    }

    @Override
    public Observable<FeeTransactionModel> getStudentFeeTransactions(String xAccessToken, int id, String filter, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getStudentFeeTransactions(xAccessToken, id, filter, value);
    }

    /**
     * firstId and secondId are ints and value is a boxed Integer. The result maps to
     * SendReminderModel, although the method name begins with get.
     */
    @Override
    public Observable<SendReminderModel> getFeeReminder(String xAccessToken, int firstId, int secondId, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getFeeReminder(xAccessToken, firstId, secondId, value);
    }

    @Override
    public Observable<BaseResponseModel> deleteFeeStructure(String xAccessToken, int id, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).deleteFeeStructure(xAccessToken, id, value);
    }

    @Override
    public Observable<GetBatchesModel> getTutorBatches(String xAccessToken, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getTutorBatches(xAccessToken, value);
    }

    /**
     * page and limit are ints, and filter, type and search are Strings. getStudentResources
     * follows a similar order but adds sort and puts value last.
     */
    @Override
    public Observable<HomeworkModel> getBatchHomeworks(String xAccessToken, String filter, String type, int page, int limit, String search, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getBatchHomeworks(xAccessToken, filter, type, page, limit, search, value);
    }

    @Override
    public Observable<HomeworkDetailModel> getHomeworkDetail(String xAccessToken, String filter, int homeworkId, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getHomeworkDetail(xAccessToken, filter, homeworkId, value);
    }

    /**
     * search comes before page and limit. getFolders(t, f, ty, "q", 1, 20) sends search "q", page
     * 1 and limit 20.
     */
    @Override
    public Observable<GetFoldersModel> getFolders(String xAccessToken, String filter, String type, String search, int page, int limit) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getFolders(xAccessToken, filter, type, search, page, limit);
    }

    /**
     * value comes before search here, unlike getSignUps and getUserList, where search precedes
     * value.
     */
    @Override
    public Observable<TagsListModel> getTags(String xAccessToken, Integer value, String search) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getTags(xAccessToken, value, search);
    }

    @Override
    public Observable<GetCaretakersModel> getFeeCaretakers(String xAccessToken) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getFeeCaretakers(xAccessToken);
    }

    @Override
    public Observable<DeleteUserApiModel> getUserList(String xAccessToken, Integer limit, Integer offset, String search, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getUserList(xAccessToken, limit, offset, search, value);
    }

    /**
     * The order is id, value, then body. The boxed value may be null while id cannot.
     */
    @Override
    public Observable<BaseResponseModel> sendEnquiryReply(String xAccessToken, int id, Integer value, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).sendEnquiryReply(xAccessToken, id, value, jsonObject);
    }

    /**
     * The body comes before param here, unlike updateBatchTimings and updateBatchPermissions,
     * which put param first. String and JsonObject differ, so a swapped call fails to compile.
     */
    @Override
    public Observable<BaseResponseModel> updateBatchTabs(String xAccessToken, JsonObject jsonObject, String param) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).updateBatchTabs(xAccessToken, jsonObject, param);
    }

    @Override
    public Observable<FreeResourceV2ApiModel> getResourceFolder(String xAccessToken, String filter, String type) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getResourceFolder(xAccessToken, filter, type);
    }

    @Override
    public Observable<StudentAttendanceModel> getStudentAttendance(String xAccessToken, String filter, String type, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getStudentAttendance(xAccessToken, filter, type, value);
    }

    @Override
    public Observable<StudentBatchListModel> getStudentBatches(String xAccessToken, Integer limit, Integer offset) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getStudentBatches(xAccessToken, limit, offset);
    }

    /**
     * The order is firstId, filter, secondId, so the two ints are split by a String.
     * getCourseTestStats(t, 3, f, 8, null) sends firstId 3 and secondId 8.
     */
    @Override
    public Observable<StudentTestStatsModel> getCourseTestStats(String xAccessToken, int firstId, String filter, int secondId, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getCourseTestStats(xAccessToken, firstId, filter, secondId, value);
    }

    @Override
    public Observable<NoticeHistoryModel> getStudentAnnouncements(String xAccessToken, String orgCode, int typeAnnouncement, int page, String fetchType, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getStudentAnnouncements(xAccessToken, orgCode, typeAnnouncement, page, fetchType, value);
    }

    @Override
    public Observable<ResourceItemModel> getStudentResources(String xAccessToken, String filter, String type, int page, int limit, String search, String sort, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getStudentResources(xAccessToken, filter, type, page, limit, search, sort, value);
    }

    @Override
    public Observable<PaidSummaryModel> getStudentPaidFees(String xAccessToken, String searchTerm, String startDate, String endDate, Integer batchId) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getStudentPaidFees(xAccessToken, searchTerm, startDate, endDate, batchId);
    }

    /**
     * value comes before the body here. payStudentFee(t, null, body) passes a null Integer through
     * unchanged.
     */
    @Override
    public Observable<BaseResponseModel> payStudentFee(String xAccessToken, Integer value, JsonObject jsonObject) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).payStudentFee(xAccessToken, value, jsonObject);
    }

    /**
     * value, search and sort come before page and limit, which are last. getCourses(t, f, ty, 2,
     * "q", s, 1, 20) sends page 1 and limit 20.
     */
    @Override
    public Observable<CourseListModel> getCourses(String xAccessToken, String filter, String type, Integer value, String search, String sort, int page, int limit) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getCourses(xAccessToken, filter, type, value, search, sort, page, limit);
    }

    @Override
    public Observable<GetCourseDetailModel> getCourseDetail(String xAccessToken, int courseId) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getCourseDetail(xAccessToken, courseId);
    }

    /**
     * batchId is a boxed Integer here and may be null, unlike the int courseId in getCourseDetail.
     * page and limit follow as ints.
     */
    @Override
    public Observable<GetBatchContentModel> getCourseContent(String xAccessToken, Integer batchId, int page, int limit, String search, Integer value) {
        return RetrofitProvider.getInstance().getApiRetrofit().create(ValmeraApiService.class).getCourseContent(xAccessToken, batchId, page, limit, search, value);
    }


}
