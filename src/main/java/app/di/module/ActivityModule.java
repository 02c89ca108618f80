/*
 * Hands each screen the objects its presenters are built from. The scheduler and disposable
 * providers make a new instance on every call. Every other method receives a presenter
 * implementation that is already built and returns that same reference, typed as the contract
 * interface the screen depends on. Nothing here creates, caches or configures a presenter, so the
 * caller that supplies a presenter decides how it is built and how long it lives. Each return
 * statement widens an implementation to its contract, so the compiler rejects a binding as soon as
 * an implementation stops implementing that contract with that exact view type.
 */
package app.di.module;

import co.valmera.app.ui.base.BaseActivity;

import app.checkuser.mvp.CheckUserPresenter;
import app.checkuser.mvp.CheckUserPresenterContract;
import app.checkuser.mvp.CheckUserView;
import app.course.list.CourseListContract;
import app.course.list.CourseListPresenter;
import app.course.list.CourseListView;
import app.constants.rx.AppSchedulerProvider;
import app.constants.rx.SchedulerProvider;
import app.home.presenter.HomePresenter;
import app.home.presenter.HomePresenterImpl;
import app.home.presenter.HomeView;
import app.otp.ui.OtpMvpPresenter;
import app.otp.ui.OtpMvpView;
import app.otp.ui.OtpPresenter;
import app.signup.SignupMvpPresenter;
import app.signup.SignupMvpView;
import app.signup.SignupPresenter;
import app.signuptype.SignUpTypeMvpPresenter;
import app.signuptype.SignUpTypeMvpView;
import app.signuptype.SignUpTypePresenter;
import app.tutor.batches.BatchListPresenter;
import app.tutor.batches.BatchListPresenterImpl;
import app.tutor.batches.BatchListView;
import app.tutor.batches.allbatches.AllBatchesPresenter;
import app.tutor.batches.allbatches.AllBatchesPresenterImpl;
import app.tutor.batches.allbatches.AllBatchesView;
import app.ui.common.videostore.tabs.TabsPresenter;
import app.ui.common.videostore.tabs.VideoStorePresenter;
import app.ui.common.videostore.tabs.VideoStoreView;

import app.counselling.mvp.CounsellingPresenter;
import app.counselling.mvp.CounsellingPresenterContract;
import app.counselling.mvp.CounsellingView;
import app.selecttags.SelectTagsPresenter;
import app.selecttags.SelectTagsPresenterImpl;
import app.selecttags.SelectTagsView;
import app.settings.SettingsPresenter;
import app.settings.SettingsPresenterImpl;
import app.settings.SettingsView;
import app.studymaterial.StudyMaterialMvpPresenter;
import app.studymaterial.StudyMaterialPresenter;
import app.studymaterial.StudyMaterialView;
import studymaterial.folderdetail.FolderDetailMvpPresenter;
import studymaterial.folderdetail.FolderDetailMvpView;
import studymaterial.folderdetail.FolderDetailPresenter;
import studymaterial.newfolder.NewFolderMvpView;
import studymaterial.newfolder.NewFolderPresenter;
import studymaterial.newfolder.NewFolderRequest;
import app.course.purchase.CourseDetailMvpPresenter;
import app.course.purchase.CourseDetailPresenter;
import app.course.purchase.CourseDetailView;
import app.courses.overview.ui.CourseOverviewPresenter;
import app.courses.overview.ui.OverviewPresenterContract;
import app.courses.overview.ui.OverviewView;
import batchdetail.tabs.BatchTabsOrderPresenter;
import batchdetail.tabs.BatchTabsOrderPresenterImpl;
import batchdetail.tabs.BatchTabsOrderView;

import io.reactivex.disposables.CompositeDisposable;
import app.feemanagement.mvp.StudentListMvpPresenter;
import app.feemanagement.mvp.StudentListMvpView;
import app.feemanagement.mvp.StudentListPresenter;
import app.feemanagement.students.paymentdetails.PaymentDetailsMvpPresenter;
import app.feemanagement.students.paymentdetails.PaymentDetailsMvpView;
import app.feemanagement.students.paymentdetails.PaymentDetailsPresenter;
import app.tutor.payments.ui.CaretakerTutorsMvpPresenter;
import app.tutor.payments.ui.CaretakerTutorsMvpView;
import app.tutor.payments.ui.CaretakerTutorsPresenter;
import d.a.a.d.f.i.unpaid.UnpaidContract;
import d.a.a.d.f.i.unpaid.UnpaidPresenter;
import d.a.a.d.f.i.unpaid.UnpaidView;
import d.a.a.d.f.i.upcoming.UpcomingContract;
import d.a.a.d.f.i.upcoming.UpcomingPresenter;
import d.a.a.d.f.i.upcoming.UpcomingView;
import feerecord.paid.PaidMvpPresenter;
import feerecord.paid.PaidMvpView;
import feerecord.paid.PaidPresenter;

import app.home.ui.BaseView;
import app.home.ui.MvpView;
import app.main.core.home.screens.credit.info.CreditInfoMvpPresenter;
import app.main.core.home.screens.credit.info.CreditInfoMvpView;
import app.main.core.home.screens.credit.info.CreditInfoPresenter;
import co.edu.app.ui.home.explore.batch.BatchMvpPresenter;
import co.edu.app.ui.home.explore.batch.BatchMvpView;
import co.edu.app.ui.home.explore.batch.BatchPresenter;
import co.edu.app.ui.home.explore.course.CourseMvpPresenter;
import co.edu.app.ui.home.explore.course.CourseMvpView;
import co.edu.app.ui.home.explore.course.CoursePresenter;
import co.edu.app.ui.tutor.smsrecharge.SmsRechargeMvpPresenter;
import co.edu.app.ui.tutor.smsrecharge.SmsRechargeMvpView;
import co.edu.app.ui.tutor.smsrecharge.SmsRechargePresenter;
import co.valmera.app.ui.base.BasePresenter;
import credit.management.view.CreditManagementMvpPresenter;
import credit.management.view.CreditManagementMvpView;
import credit.management.view.CreditManagementPresenter;
import app.attendance.AttendancePresenter;
import app.attendance.AttendancePresenterImpl;
import app.attendance.AttendanceView;
import app.batch.overview.BatchOverviewPresenter;
import app.batch.overview.BatchOverviewPresenterImpl;
import app.batch.overview.BatchOverviewView;
import app.student.home.batches.BatchesPresenter;
import app.student.home.batches.BatchesPresenterImpl;
import app.student.home.batches.BatchesView;
import d.a.a.d.e.attendance.AttendanceContractPresenter;
import d.a.a.d.e.batchdetails.BatchDetailsMvpPresenter;
import d.a.a.d.e.batchdetails.BatchDetailsPresenter;
import d.a.a.d.e.batchdetails.BatchDetailsView;

/**
 * The bindings of one screen: its schedulers, its disposables and, per screen, the presenter
 * implementation behind the contract that the screen holds.
 */
public class ActivityModule {

    /**
     * Set once in the constructor and public, so code holding the module reads the activity
     * directly but cannot reassign it. The constructor does not check it, so a null activity is
     * stored as is.
     */
    public final BaseActivity activity;

    public ActivityModule(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new AppSchedulerProvider on every call, not a shared one, so two separate calls
     * give two distinct providers. The SchedulerProvider return type keeps callers tied to the
     * interface and not to this class.
     */
    public SchedulerProvider provideSchedulerProvider() {
        return new AppSchedulerProvider();
    }

    /**
     * Each call yields a new, empty CompositeDisposable, so a presenter and its screen share
     * subscriptions only if both are handed the same instance. Once dispose() has been called on a
     * CompositeDisposable, anything added to it later is disposed at once, so a disposed container
     * cannot carry a new run of subscriptions.
     */
    public CompositeDisposable provideCompositeDisposable() {
        return new CompositeDisposable();
    }

    /**
     * Every binding below follows one pattern. The parameter is the concrete presenter, the return
     * type is its contract, and the body returns the very same object without wrapping it. A
     * request for CheckUserPresenterContract<CheckUserView> therefore gets back exactly the
     * CheckUserPresenter that was passed in, and a null argument comes back as null.
     */
    public CheckUserPresenterContract<CheckUserView> provideCheckUserPresenter(CheckUserPresenter<CheckUserView> presenter) {
        return presenter;
    }

    /**
     * The view type argument must be identical on both sides because Java generics are invariant.
     * An OtpPresenter declared for a subtype of OtpMvpView would not satisfy
     * OtpMvpPresenter<OtpMvpView>, and this line would stop compiling.
     */
    public OtpMvpPresenter<OtpMvpView> provideOtpPresenter(OtpPresenter<OtpMvpView> presenter) {
        return presenter;
    }

    public SignupMvpPresenter<SignupMvpView> provideSignupMvpPresenter(SignupPresenter<SignupMvpView> presenter) {
        return presenter;
    }

    public SignUpTypeMvpPresenter<SignUpTypeMvpView> provideSignUpTypePresenter(SignUpTypePresenter<SignUpTypeMvpView> presenter) {
        return presenter;
    }

    /**
     * BatchListPresenterImpl and AllBatchesPresenterImpl come from app.tutor.batches and its
     * allbatches subpackage. Each contract has its own Impl class, so a request for one list's
     * contract never yields the other list's presenter.
     */
    public BatchListPresenter<BatchListView> provideBatchListPresenter(BatchListPresenterImpl<BatchListView> presenter) {
        return presenter;
    }

    public AllBatchesPresenter<AllBatchesView> provideAllBatchesPresenter(AllBatchesPresenterImpl<AllBatchesView> presenter) {
        return presenter;
    }

    /**
     * The implementation's name does not match the contract's here. The VideoStorePresenter
     * contract is backed by TabsPresenter, so a change to video store behaviour made through this
     * binding lands in TabsPresenter.
     */
    public VideoStorePresenter<VideoStoreView> provideVideoStorePresenter(TabsPresenter<VideoStoreView> presenter) {
        return presenter;
    }

    public CourseListContract<CourseListView> provideCourseListContract(CourseListPresenter<CourseListView> presenter) {
        return presenter;
    }

    public HomePresenter<HomeView> provideHomePresenter(HomePresenterImpl<HomeView> presenter) {
        return presenter;
    }

    // Chat
    public app.chat.send.listener.ChatPresenterContract<app.chat.send.listener.ChatView> provideChatPresenter(app.chat.send.listener.ChatPresenter<app.chat.send.listener.ChatView> presenter) {
        // The chat contract, view and implementation are written with full package names because
        // none of them is imported. If any of these types moves to another package, this signature
        // must be edited directly.
        return presenter;
    }

    public app.tutor.chats.ChatsPresenter<app.tutor.chats.ChatsView> provideChatsPresenter(app.tutor.chats.ChatsPresenterImpl<app.tutor.chats.ChatsView> presenter) {
        return presenter;
    }

    /**
     * ChatContactsPresenter and ConversationInfoPresenter sit in the top-level packages
     * chatcontacts and conversationinfo. Each compiles only while it implements its MvpPresenter
     * contract for that exact view type.
     */
    public chatcontacts.ChatContactsMvpPresenter<chatcontacts.ChatContactsMvpView> provideChatContactsPresenter(chatcontacts.ChatContactsPresenter<chatcontacts.ChatContactsMvpView> presenter) {
        return presenter;
    }

    public conversationinfo.ConversationInfoMvpPresenter<conversationinfo.ConversationInfoMvpView> provideConversationInfoPresenter(conversationinfo.ConversationInfoPresenter<conversationinfo.ConversationInfoMvpView> presenter) {
        return presenter;
    }

    public SettingsPresenter<SettingsView> provideSettingsPresenter(SettingsPresenterImpl<SettingsView> presenter) {
        return presenter;
    }

    public CounsellingPresenterContract<CounsellingView> provideCounsellingPresenter(CounsellingPresenter<CounsellingView> presenter) {
        return presenter;
    }

    public SelectTagsPresenter<SelectTagsView> provideSelectTagsPresenter(SelectTagsPresenterImpl<SelectTagsView> presenter) {
        return presenter;
    }

    public StudyMaterialMvpPresenter<StudyMaterialView> provideStudyMaterialPresenter(StudyMaterialPresenter<StudyMaterialView> presenter) {
        return presenter;
    }

    /**
     * The study material bindings mix package roots. The list presenter comes from
     * app.studymaterial, while folder detail and new folder come from the studymaterial package
     * without the app prefix.
     */
    public FolderDetailMvpPresenter<FolderDetailMvpView> provideFolderDetailPresenter(FolderDetailPresenter<FolderDetailMvpView> presenter) {
        return presenter;
    }

    /**
     * The contract returned here is NewFolderRequest, typed by NewFolderMvpView. A caller must ask
     * for NewFolderRequest<NewFolderMvpView> to receive the NewFolderPresenter, not a type named
     * after the presenter.
     */
    public NewFolderRequest<NewFolderMvpView> provideNewFolderPresenter(NewFolderPresenter<NewFolderMvpView> presenter) {
        return presenter;
    }

    // ---- course detail, overview ----

    public BatchTabsOrderPresenter<BatchTabsOrderView> provideBatchTabsOrderPresenter(BatchTabsOrderPresenterImpl<BatchTabsOrderView> presenter) {
        return presenter;
    }

    /**
     * OverviewPresenterContract is implemented by CourseOverviewPresenter. Its OverviewView
     * argument ties it to the app.courses.overview.ui view, not to the BatchOverviewView bound
     * further down.
     */
    public OverviewPresenterContract<OverviewView> provideOverviewPresenter(CourseOverviewPresenter<OverviewView> presenter) {
        return presenter;
    }

    public CourseDetailMvpPresenter<CourseDetailView> provideCourseDetailPresenter(CourseDetailPresenter<CourseDetailView> presenter) {
        return presenter;
    }

    // credits, refer and earn, explore, SMS recharge

    public CreditManagementMvpPresenter<CreditManagementMvpView> provideCreditManagementMvpPresenter(CreditManagementPresenter<CreditManagementMvpView> presenter) {
        return presenter;
    }

    public CreditInfoMvpPresenter<CreditInfoMvpView> provideCreditInfoMvpPresenter(CreditInfoPresenter<CreditInfoMvpView> presenter) {
        return presenter;
    }

    /**
     * Unlike its neighbours, this binding takes the shared BasePresenter parameterised with
     * BaseView and returns it as MvpView<BaseView>. It compiles only while BasePresenter is an
     * MvpView. A caller must request MvpView<BaseView> to receive this object.
     */
    public MvpView<BaseView> provideReferEarnPresenter(BasePresenter<BaseView> presenter) {
        return presenter;
    }

    public BatchMvpPresenter<BatchMvpView> provideBatchMvpPresenter(BatchPresenter<BatchMvpView> presenter) {
        return presenter;
    }

    public CourseMvpPresenter<CourseMvpView> provideCourseMvpPresenter(CoursePresenter<CourseMvpView> presenter) {
        return presenter;
    }

    /**
     * SmsRechargePresenter, like the explore batch and course presenters just above it, lives
     * under co.edu.app.ui, a different root from most bindings. The import, not the simple name,
     * decides which class is bound.
     */
    public SmsRechargeMvpPresenter<SmsRechargeMvpView> provideSmsRechargeMvpPresenter(SmsRechargePresenter<SmsRechargeMvpView> presenter) {
        return presenter;
    }

    // timetable, dashboards, parent linking
    public app.ui.tests.TimeTablePresenter<app.ui.tests.TestView> provideTimeTablePresenter(app.ui.tests.TimeTablePresenterImpl<app.ui.tests.TestView> presenter) {
        // TimeTablePresenter is bound with TestView as its view type, both from app.ui.tests. A
        // caller must request exactly TimeTablePresenter<TestView>. Any other view argument names
        // a different type, and this method does not supply it.
        return presenter;
    }

    public tutor.timetable.create.CreateEventMvpPresenter<tutor.timetable.create.CreateEventMvpView> provideCreateEventMvpPresenter(tutor.timetable.create.CreateEventPresenter<tutor.timetable.create.CreateEventMvpView> presenter) {
        return presenter;
    }

    /**
     * Two dashboard contracts exist side by side. In tutor.dashboard.mvp, DashboardPresenter is
     * the implementation. In app.student.dashboard, used by the next method, DashboardPresenter is
     * the contract and DashboardPresenterImpl is the implementation. Both are fully qualified
     * because the simple names collide.
     */
    public tutor.dashboard.mvp.DashboardMvpPresenter<tutor.dashboard.mvp.DashboardMvpView> provideDashboardMvpPresenter(tutor.dashboard.mvp.DashboardPresenter<tutor.dashboard.mvp.DashboardMvpView> presenter) {
        return presenter;
    }

    public app.student.dashboard.DashboardPresenter<app.student.dashboard.DashboardView> provideStudentDashboardPresenter(app.student.dashboard.DashboardPresenterImpl<app.student.dashboard.DashboardView> presenter) {
        return presenter;
    }

    public app.parent.linkstudent.SearchStudentPresenter<app.parent.linkstudent.SearchStudentView> provideSearchStudentPresenter(app.parent.linkstudent.SearchStudentPresenterImpl<app.parent.linkstudent.SearchStudentView> presenter) {
        return presenter;
    }

    // ---- batch lists, batch details, attendance ----

    public BatchesPresenter<BatchesView> provideBatchesPresenter(BatchesPresenterImpl<BatchesView> presenter) {
        // BatchesPresenter comes from app.student.home.batches. It is a different contract from
        // BatchListPresenter and AllBatchesPresenter above, which come from the tutor packages, so
        // none of these can be requested in place of another.
        return presenter;
    }

    public BatchDetailsMvpPresenter<BatchDetailsView> provideBatchDetailsPresenter(BatchDetailsPresenter<BatchDetailsView> presenter) {
        return presenter;
    }

    /**
     * BatchOverviewPresenter pairs with BatchOverviewView, not with the OverviewView used for
     * CourseOverviewPresenter. A request for one overview contract therefore never receives the
     * other presenter.
     */
    public BatchOverviewPresenter<BatchOverviewView> provideBatchOverviewPresenter(BatchOverviewPresenterImpl<BatchOverviewView> presenter) {
        return presenter;
    }

    /**
     * The imported AttendancePresenter from app.attendance is the contract here. It is implemented
     * by AttendancePresenterImpl and typed with the imported app.attendance.AttendanceView.
     */
    public AttendancePresenter<AttendanceView> provideAttendancePresenter(AttendancePresenterImpl<AttendanceView> presenter) {
        return presenter;
    }

    /**
     * A second attendance binding comes from d.a.a.d.e.attendance. There, AttendancePresenter is
     * the implementation and AttendanceContractPresenter is the contract. Its view is written in
     * full so it does not clash with the imported app.attendance.AttendanceView. Using the other
     * AttendanceView on either side would fail to compile, because the type arguments must match
     * exactly.
     */
    public AttendanceContractPresenter<d.a.a.d.e.attendance.AttendanceView> provideAttendanceContractPresenter(
            d.a.a.d.e.attendance.AttendancePresenter<d.a.a.d.e.attendance.AttendanceView> presenter) {
        return presenter;
    }

    // ---- enquiries and sign-ups ----

    public app.tutor.enquiry.listeners.EnquiryListMvpPresenter<app.tutor.enquiry.listeners.EnquiryListMvpView> provideEnquiryListMvpPresenter(
            app.tutor.enquiry.listeners.EnquiryListPresenter<app.tutor.enquiry.listeners.EnquiryListMvpView> presenter) {
        return presenter;
    }

    /**
     * The enquiry bindings span several packages: the list comes from app.tutor.enquiry.listeners,
     * details and history from app.enquiry.details, editing from app.enquiry.edit and creation
     * from app.ui.tutor.enquiry.create.mvp. In each signature the contract, the implementation and
     * the view come from the same package.
     */
    public app.enquiry.details.EnquiryDetailPresenter<app.enquiry.details.EnquiryDetailsView> provideEnquiryDetailPresenter(
            app.enquiry.details.EnquiryDetailPresenterImpl<app.enquiry.details.EnquiryDetailsView> presenter) {
        return presenter;
    }

    public app.enquiry.details.history.EnquiryHistoryMvpPresenter<app.enquiry.details.history.EnquiryHistoryMvpView> provideEnquiryHistoryMvpPresenter(
            app.enquiry.details.history.EnquiryHistoryPresenter<app.enquiry.details.history.EnquiryHistoryMvpView> presenter) {
        return presenter;
    }

    public app.enquiry.edit.EditEnquiryMvpPresenter<app.enquiry.edit.EditEnquiryMvpView> provideEditEnquiryMvpPresenter(
            app.enquiry.edit.EditEnquiryPresenter<app.enquiry.edit.EditEnquiryMvpView> presenter) {
        return presenter;
    }

    /**
     * AddEnquiryPresenter is the contract and AddEnquiryPresenterImpl the implementation, as with
     * the details binding. The list, history and edit bindings run the other way: there the name
     * without a suffix is the implementation.
     */
    public app.ui.tutor.enquiry.create.mvp.AddEnquiryPresenter<app.ui.tutor.enquiry.create.mvp.AddEnquiryView> provideAddEnquiryPresenter(
            app.ui.tutor.enquiry.create.mvp.AddEnquiryPresenterImpl<app.ui.tutor.enquiry.create.mvp.AddEnquiryView> presenter) {
        return presenter;
    }


    public app.ui.signups.SignUpsPresenter<app.ui.signups.SignUpsView> provideSignUpsPresenter(
            app.ui.signups.SignUpsPresenterImpl<app.ui.signups.SignUpsView> presenter) {
        return presenter;
    }

    // fees: payments tabs, students, a student's fee details
    public CaretakerTutorsMvpPresenter<CaretakerTutorsMvpView> provideCaretakerTutorsPresenter(CaretakerTutorsPresenter<CaretakerTutorsMvpView> presenter) {
        return presenter;
    }

    public PaidMvpPresenter<PaidMvpView> providePaidPresenter(PaidPresenter<PaidMvpView> presenter) {
        return presenter;
    }

    /**
     * The unpaid and upcoming contracts, imported from d.a.a.d.f.i.unpaid and
     * d.a.a.d.f.i.upcoming, end in Contract rather than MvpPresenter. Callers must request
     * UnpaidContract<UnpaidView> and UpcomingContract<UpcomingView> to receive these presenters.
     */
    public UnpaidContract<UnpaidView> provideUnpaidPresenter(UnpaidPresenter<UnpaidView> presenter) {
        return presenter;
    }

    public UpcomingContract<UpcomingView> provideUpcomingPresenter(UpcomingPresenter<UpcomingView> presenter) {
        return presenter;
    }

    /**
     * This StudentListMvpPresenter is the one imported from app.feemanagement.mvp. A different
     * StudentListMvpPresenter from app.tutor.batchstudents.mvp is bound further down. That one
     * must stay fully qualified so the two simple names do not collide.
     */
    public StudentListMvpPresenter<StudentListMvpView> provideStudentListPresenter(StudentListPresenter<StudentListMvpView> presenter) {
        return presenter;
    }

    public PaymentDetailsMvpPresenter<PaymentDetailsMvpView> providePaymentDetailsPresenter(PaymentDetailsPresenter<PaymentDetailsMvpView> presenter) {
        return presenter;
    }

    // students of a batch
    public app.tutor.students.mvp.StudentsMvpPresenter<app.tutor.students.mvp.StudentsMvpView> provideStudentsMvpPresenter(
            app.tutor.students.mvp.StudentsPresenter<app.tutor.students.mvp.StudentsMvpView> presenter) {
        return presenter;
    }

    public app.addstudent.di.contacts.AddStudentFromContactsPresenter<app.addstudent.di.contacts.AddStudentFromContactsView> provideAddStudentFromContactsPresenter(
            app.addstudent.di.contacts.AddStudentFromContactsPresenterImpl<app.addstudent.di.contacts.AddStudentFromContactsView> presenter) {
        // AddStudentFromContactsPresenterImpl lives in a package named di.contacts. It is still
        // passed in like every other implementation, not built here.
        return presenter;
    }

    // batch resources and YouTube resources
    public resources.listeners.ResourcesPresenter<resources.listeners.ResourceListView> provideResourcesPresenter(
            resources.listeners.ResourcesPresenterImpl<resources.listeners.ResourceListView> presenter) {
        return presenter;
    }

    public ui.resources.injection.addresource.AddResourcePresenter<ui.resources.injection.addresource.AddResourceView> provideAddResourcePresenter(
            ui.resources.injection.addresource.AddResourcePresenterImpl<ui.resources.injection.addresource.AddResourceView> presenter) {
        return presenter;
    }

    // ---- compose: broadcasts and enquiry SMS ----

    public app.composemessage.ComposeMessageView<app.composemessage.ComposeMessageCallbacks> provideComposeMessageView(
            app.composemessage.ComposeMessagePresenter<app.composemessage.ComposeMessageCallbacks> presenter) {
        // This binding is named the other way round. It takes ComposeMessagePresenter
        // parameterised with ComposeMessageCallbacks and returns it as
        // ComposeMessageView<ComposeMessageCallbacks>. A caller asks for ComposeMessageView and
        // receives the presenter object.
        return presenter;
    }

    public app.ui.notices.history.NoticeHistoryMvpPresenter<app.ui.notices.history.NoticeHistoryView> provideNoticeHistoryMvpPresenter(
            app.ui.notices.history.NoticeHistoryPresenter<app.ui.notices.history.NoticeHistoryView> presenter) {
        return presenter;
    }
    // ---- course content, updates, online batch settings, players ----
    public app.course.content.BatchContentPresenter<app.course.content.BatchContentView> provideBatchContentPresenter(
            app.course.content.CourseContentPresenter<app.course.content.BatchContentView> presenter) {
        // BatchContentPresenter is implemented by CourseContentPresenter, both from
        // app.course.content. A request for BatchContentPresenter<BatchContentView> is satisfied
        // by a CourseContentPresenter.
        return presenter;
    }

    public app.courses.online.presenter.CourseUpdatesPresenter<app.courses.online.presenter.OnlineCoursesView> provideCourseUpdatesPresenter(
            app.courses.online.presenter.OnlineCoursesPresenter<app.courses.online.presenter.OnlineCoursesView> presenter) {
        // CourseUpdatesPresenter is likewise satisfied by OnlineCoursesPresenter. The view type it
        // is declared for is OnlineCoursesView.
        return presenter;
    }
    // ---- create batch ----

    public app.tutor.createbatch.CreateBatchMvpPresenter<app.tutor.createbatch.CreateBatchMvpView> provideCreateBatchMvpPresenter(
            app.tutor.createbatch.CreateBatchPresenter<app.tutor.createbatch.CreateBatchMvpView> presenter) {
        return presenter;
    }

    /**
     * CreateBatchPresenter and BatchInfoPresenter are distinct classes bound by separate methods,
     * so a request for one of the two create-batch contracts never yields the other.
     */
    public app.tutor.createbatch.batchinfo.BatchInfoMvpPresenter<app.tutor.createbatch.batchinfo.BatchInfoMvpView> provideBatchInfoMvpPresenter(
            app.tutor.createbatch.batchinfo.BatchInfoPresenter<app.tutor.createbatch.batchinfo.BatchInfoMvpView> presenter) {
        return presenter;
    }

    public app.ui.batchtiming.di.BatchTimingMvpPresenter<app.ui.batchtiming.di.BatchTimingMvpView> provideBatchTimingMvpPresenter(
            app.ui.batchtiming.di.BatchTimingPresenter<app.ui.batchtiming.di.BatchTimingMvpView> presenter) {
        return presenter;
    }

    public app.ui.batchupdate.di.UpdateBatchMvpPresenter<app.ui.batchupdate.di.UpdateBatchMvpView> provideUpdateBatchMvpPresenter(
            app.ui.batchupdate.di.UpdateBatchPresenter<app.ui.batchupdate.di.UpdateBatchMvpView> presenter) {
        return presenter;
    }
    // ---- batch tests ----

    public app.tutor.batchtests.BatchTestsPresenter<app.tutor.batchtests.BatchTestsView> provideBatchTestsPresenter(
            app.tutor.batchtests.BatchTestsPresenterImpl<app.tutor.batchtests.BatchTestsView> presenter) {
        return presenter;
    }

    public app.ui.onlinebatch.settings.BatchSettingsPresenter<app.ui.onlinebatch.settings.BatchSettingsView> provideBatchSettingsPresenter(
            app.ui.onlinebatch.settings.BatchSettingsPresenterImpl<app.ui.onlinebatch.settings.BatchSettingsView> presenter) {
        return presenter;
    }

    /**
     * The tab settings binding comes from app.tutor.batchdetails.settings.batchtabs. It has no
     * type relation to BatchTabsOrderPresenter in batchdetail.tabs, so neither can be requested in
     * place of the other.
     */
    public app.tutor.batchdetails.settings.batchtabs.BatchTabsSettingsMvpPresenter<app.tutor.batchdetails.settings.batchtabs.BatchTabsSettingsMvpView> provideBatchTabsSettingsPresenter(
            app.tutor.batchdetails.settings.batchtabs.BatchTabsSettingsPresenter<app.tutor.batchdetails.settings.batchtabs.BatchTabsSettingsMvpView> presenter) {
        return presenter;
    }

    public app.video.player.VideoDataPresenter<app.video.player.VideoDataView> provideVideoDataPresenter(
            app.video.player.VideoDataPresenterImpl<app.video.player.VideoDataView> presenter) {
        return presenter;
    }

    public app.freeresources.folder.FreeResourcesMvpPresenter<app.freeresources.folder.FreeResourcesView> provideFreeResourcesPresenter(
            app.freeresources.folder.FreeResourcesPresenter<app.freeresources.folder.FreeResourcesView> presenter) {
        return presenter;
    }

    public app.tutor.batchdetails.settings.coowner.CownerDetailsMvpPresenter<app.tutor.batchdetails.settings.coowner.CownerDetailsMvpView> provideCownerDetailsMvpPresenter(
            app.tutor.batchdetails.settings.coowner.CownerDetailsPresenter<app.tutor.batchdetails.settings.coowner.CownerDetailsMvpView> presenter) {
        return presenter;
    }

    public app.ui.selectitem.di.SelectItemMvpPresenter<app.ui.selectitem.di.SelectItemMvpView> provideSelectItemMvpPresenter(
            app.ui.selectitem.di.SelectItemPresenter<app.ui.selectitem.di.SelectItemMvpView> presenter) {
        return presenter;
    }

    /**
     * This StudentListMvpPresenter is typed with SelectStudentsView and backed by
     * SelectStudentsPresenter from app.tutor.batchstudents.mvp. It is a different type from the
     * imported fee-management StudentListMvpPresenter and from the SelectStudentsPresenter bound
     * next.
     */
    public app.tutor.batchstudents.mvp.StudentListMvpPresenter<app.tutor.batchstudents.mvp.SelectStudentsView> provideStudentListMvpPresenter(
            app.tutor.batchstudents.mvp.SelectStudentsPresenter<app.tutor.batchstudents.mvp.SelectStudentsView> presenter) {
        return presenter;
    }

    /**
     * The view comes from co.valmera.app.ui.tutor.composemessage.selectstudents, while the
     * contract and implementation come from app.tutor.composemessage.selectstudents. All three are
     * spelled out in full because the previous binding already uses the simple name
     * SelectStudentsPresenter for a different class.
     */
    public app.tutor.composemessage.selectstudents.SelectStudentsMvpPresenter<co.valmera.app.ui.tutor.composemessage.selectstudents.SelectStudentFromBatchesView> provideSelectStudentsMvpPresenter(
            app.tutor.composemessage.selectstudents.SelectStudentsPresenter<co.valmera.app.ui.tutor.composemessage.selectstudents.SelectStudentFromBatchesView> presenter) {
        return presenter;
    }

    public app.injection.studentdetails.StudentDetailsMvpPresenter<app.injection.studentdetails.StudentDetailsMvpView> provideStudentDetailsMvpPresenter(
            app.injection.studentdetails.StudentDetailsPresenterImpl<app.injection.studentdetails.StudentDetailsMvpView> presenter) {
        return presenter;
    }

    public app.ui.tutor.editstudentparent.mvp.EditStudentParentPresenter<app.ui.tutor.editstudentparent.mvp.EditStudentParentView> provideEditStudentParentPresenter(
            app.ui.tutor.editstudentparent.mvp.EditStudentParentPresenterImpl<app.ui.tutor.editstudentparent.mvp.EditStudentParentView> presenter) {
        return presenter;
    }

    public app.tutor.deleteuser.inject.DeleteUserMvpPresenter<app.tutor.deleteuser.inject.DeleteUserMvpView> provideDeleteUserMvpPresenter(
            app.tutor.deleteuser.inject.DeleteUserPresenter<app.tutor.deleteuser.inject.DeleteUserMvpView> presenter) {
        return presenter;
    }

    /**
     * Homework has three presenter contracts: one in createupdate.inject, and one each under
     * create.inject and update.inject. Each is satisfied by its own Impl class, and a screen
     * receives only the one whose contract type it requests.
     */
    public app.homework.createupdate.inject.HomeworkCreateUpdatePresenter<app.homework.createupdate.inject.HomeworkCreateUpdateView> provideHomeworkCreateUpdatePresenter(
            app.homework.createupdate.inject.HomeworkCreateUpdatePresenterImpl<app.homework.createupdate.inject.HomeworkCreateUpdateView> presenter) {
        return presenter;
    }

    public app.homework.createupdate.create.inject.AddHomeworkPresenter<app.homework.createupdate.create.inject.AddHomeworkView> provideAddHomeworkPresenter(
            app.homework.createupdate.create.inject.AddHomeworkPresenterImpl<app.homework.createupdate.create.inject.AddHomeworkView> presenter) {
        return presenter;
    }

    public app.homework.createupdate.update.inject.EditHomeworkPresenter<app.homework.createupdate.update.inject.EditHomeworkView> provideEditHomeworkPresenter(
            app.homework.createupdate.update.inject.EditHomeworkPresenterImpl<app.homework.createupdate.update.inject.EditHomeworkView> presenter) {
        return presenter;
    }

    public app.homework.detail.HomeworkDetailPresenter<app.homework.detail.HomeworkDetailView> provideHomeworkDetailPresenter(
            app.homework.detail.HomeworkDetailPresenterImpl<app.homework.detail.HomeworkDetailView> presenter) {
        return presenter;
    }

    public app.homework.studenthw.StudentHwPresenter<app.homework.studenthw.StudentHwView> provideStudentHwPresenter(
            app.homework.studenthw.StudentHwPresenterImpl<app.homework.studenthw.StudentHwView> presenter) {
        return presenter;
    }

    // fees: records, instalments, structures, tax, reminders, paying
    public app.tutor.payments.feerecord.FeeRecordMvpPresenter<app.tutor.payments.feerecord.FeeRecordMvpView> provideFeeRecordMvpPresenter(
            app.tutor.payments.feerecord.FeeRecordPresenter<app.tutor.payments.feerecord.FeeRecordMvpView> presenter) {
        // Two FeeRecord bindings appear with full names. In app.tutor.payments.feerecord,
        // FeeRecordPresenter implements FeeRecordMvpPresenter. In app.fee.installments, the next
        // method uses FeeRecordPresenter as the contract with FeeRecordPresenterImpl behind it.
        // Neither is imported, so the same simple name means different roles in the two methods.
        return presenter;
    }

    public app.fee.installments.FeeRecordPresenter<app.fee.installments.FeeRecordView> provideFeeRecordPresenter(
            app.fee.installments.FeeRecordPresenterImpl<app.fee.installments.FeeRecordView> presenter) {
        return presenter;
    }

    public app.feemanagement.structures.StructuresSettingsPresenter<app.feemanagement.structures.StructuresSettingsView> provideStructuresSettingsPresenter(
            app.feemanagement.structures.StructuresSettingsPresenterImpl<app.feemanagement.structures.StructuresSettingsView> presenter) {
        return presenter;
    }

    public app.feestructure.BatchSelectionPresenter<app.feestructure.BatchSelectionView> provideBatchSelectionPresenter(
            app.feestructure.BatchSelectionPresenterImpl<app.feestructure.BatchSelectionView> presenter) {
        return presenter;
    }

    public app.feestructure.installments.StructureInstallmentsPresenter<app.feestructure.installments.StructureInstallmentsView> provideStructureInstallmentsPresenter(
            app.feestructure.installments.StructureInstallmentsPresenterImpl<app.feestructure.installments.StructureInstallmentsView> presenter) {
        return presenter;
    }

    public app.feemanagement.taxdetails.TaxDetailsPresenter<app.feemanagement.taxdetails.TaxDetailsView> provideTaxDetailsPresenter(
            app.feemanagement.taxdetails.TaxDetailsPresenterImpl<app.feemanagement.taxdetails.TaxDetailsView> presenter) {
        return presenter;
    }

    public app.feemanagement.notifications.PaymentNotificationsPresenter<app.feemanagement.notifications.PaymentNotificationsView> providePaymentNotificationsPresenter(
            app.feemanagement.notifications.PaymentNotificationsPresenterImpl<app.feemanagement.notifications.PaymentNotificationsView> presenter) {
        return presenter;
    }

    public app.payfee.PayFeePresenter<app.payfee.PayFeeView> providePayFeePresenter(
            app.payfee.PayFeePresenterImpl<app.payfee.PayFeeView> presenter) {
        return presenter;
    }

    /**
     * The test bindings cover creating a test, choosing type, students, chapter, topic and
     * timings, and then performance, marks, update and stats. Each pairs one contract with one
     * implementation, and none calls another here, so their order in the class has no effect.
     */
    public app.tutor.createtest.mvp.CreateTestMvpPresenter<app.tutor.createtest.mvp.CreateTestView> provideCreateTestMvpPresenter(
            app.tutor.createtest.mvp.CreateTestPresenter<app.tutor.createtest.mvp.CreateTestView> presenter) {
        return presenter;
    }

    public app.tutor.testtype.inject.TestTypeMvpPresenter<app.tutor.testtype.inject.TestTypeMvpView> provideTestTypePresenter(
            app.tutor.testtype.inject.TestTypePresenter<app.tutor.testtype.inject.TestTypeMvpView> presenter) {
        return presenter;
    }

    /**
     * AssignTestStudentsContract and its view come from app.tutor.testtype.assign.inject, while
     * the implementation AssignTestStudentsPresenter comes from app.tutor.createtest.di. The view
     * type on both sides must be that inject package's AssignTestStudentsView.
     */
    public app.tutor.testtype.assign.inject.AssignTestStudentsContract<app.tutor.testtype.assign.inject.AssignTestStudentsView> provideAssignTestStudentsPresenter(
            app.tutor.createtest.di.AssignTestStudentsPresenter<app.tutor.testtype.assign.inject.AssignTestStudentsView> presenter) {
        return presenter;
    }

    public app.tutor.createtest.selectchapter.mvp.SelectChapterMvpPresenter<app.tutor.createtest.selectchapter.mvp.SelectChapterView> provideSelectChapterPresenter(
            app.tutor.createtest.selectchapter.mvp.SelectChapterPresenter<app.tutor.createtest.selectchapter.mvp.SelectChapterView> presenter) {
        return presenter;
    }

    public app.tutor.selecttopic.SelectTopicMvpPresenter<app.tutor.selecttopic.SelectTopicMvpView> provideSelectTopicPresenter(
            app.tutor.selecttopic.SelectTopicPresenter<app.tutor.selecttopic.SelectTopicMvpView> presenter) {
        return presenter;
    }

    public app.tutor.testtimings.TestTimingsMvpPresenter<app.tutor.testtimings.TestTimingsMvpView> provideTestTimingsPresenter(
            app.tutor.testtimings.TestTimingsPresenter<app.tutor.testtimings.TestTimingsMvpView> presenter) {
        return presenter;
    }

    public app.injection.testperformance.TestPerformanceMvpPresenter<app.injection.testperformance.TestPerformanceView> provideTestPerformancePresenter(
            app.injection.testperformance.TestPerformancePresenterImpl<app.injection.testperformance.TestPerformanceView> presenter) {
        return presenter;
    }

    public app.tutor.testdetails.editmarks.EditTestMarksPresenter<app.tutor.testdetails.editmarks.EditTestMarksView> provideEditTestMarksPresenter(
            app.tutor.testdetails.editmarks.EditTestMarksPresenterImpl<app.tutor.testdetails.editmarks.EditTestMarksView> presenter) {
        return presenter;
    }

    public app.tutor.testdetails.testupdate.UpdateTestPresenter<app.tutor.testdetails.testupdate.UpdateTestView> provideUpdateTestPresenter(
            app.tutor.testdetails.testupdate.UpdateTestPresenterImpl<app.tutor.testdetails.testupdate.UpdateTestView> presenter) {
        return presenter;
    }

    /**
     * The last binding hands out TestStatsPresenterBase as TestStatsPresenterHost, both typed with
     * TestStatsView from app.di.teststats. Like every method above, it returns its argument
     * unchanged and adds no state of its own.
     */
    public app.di.teststats.TestStatsPresenterHost<app.di.teststats.TestStatsView> provideTestStatsPresenterHost(
            app.di.teststats.TestStatsPresenterBase<app.di.teststats.TestStatsView> presenter) {
        return presenter;
    }
}
