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

    public final BaseActivity activity;

    public ActivityModule(BaseActivity activity) {
        this.activity = activity;
    }

    public SchedulerProvider provideSchedulerProvider() {
        return new AppSchedulerProvider();
    }

    public CompositeDisposable provideCompositeDisposable() {
        return new CompositeDisposable();
    }

    public CheckUserPresenterContract<CheckUserView> provideCheckUserPresenter(CheckUserPresenter<CheckUserView> presenter) {
        return presenter;
    }

    public OtpMvpPresenter<OtpMvpView> provideOtpPresenter(OtpPresenter<OtpMvpView> presenter) {
        return presenter;
    }

    public SignupMvpPresenter<SignupMvpView> provideSignupMvpPresenter(SignupPresenter<SignupMvpView> presenter) {
        return presenter;
    }

    public SignUpTypeMvpPresenter<SignUpTypeMvpView> provideSignUpTypePresenter(SignUpTypePresenter<SignUpTypeMvpView> presenter) {
        return presenter;
    }

    public BatchListPresenter<BatchListView> provideBatchListPresenter(BatchListPresenterImpl<BatchListView> presenter) {
        return presenter;
    }

    public AllBatchesPresenter<AllBatchesView> provideAllBatchesPresenter(AllBatchesPresenterImpl<AllBatchesView> presenter) {
        return presenter;
    }

    public VideoStorePresenter<VideoStoreView> provideVideoStorePresenter(TabsPresenter<VideoStoreView> presenter) {
        return presenter;
    }

    public CourseListContract<CourseListView> provideCourseListContract(CourseListPresenter<CourseListView> presenter) {
        return presenter;
    }

    public HomePresenter<HomeView> provideHomePresenter(HomePresenterImpl<HomeView> presenter) {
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

    public FolderDetailMvpPresenter<FolderDetailMvpView> provideFolderDetailPresenter(FolderDetailPresenter<FolderDetailMvpView> presenter) {
        return presenter;
    }

    public NewFolderRequest<NewFolderMvpView> provideNewFolderPresenter(NewFolderPresenter<NewFolderMvpView> presenter) {
        return presenter;
    }

    // ---- course detail, overview (issue 9) ----

    public BatchTabsOrderPresenter<BatchTabsOrderView> provideBatchTabsOrderPresenter(BatchTabsOrderPresenterImpl<BatchTabsOrderView> presenter) {
        return presenter;
    }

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

    public MvpView<BaseView> provideReferEarnPresenter(BasePresenter<BaseView> presenter) {
        return presenter;
    }

    public BatchMvpPresenter<BatchMvpView> provideBatchMvpPresenter(BatchPresenter<BatchMvpView> presenter) {
        return presenter;
    }

    public CourseMvpPresenter<CourseMvpView> provideCourseMvpPresenter(CoursePresenter<CourseMvpView> presenter) {
        return presenter;
    }

    public SmsRechargeMvpPresenter<SmsRechargeMvpView> provideSmsRechargeMvpPresenter(SmsRechargePresenter<SmsRechargeMvpView> presenter) {
        return presenter;
    }

    // timetable, dashboards, parent linking (issue 14)
    public app.ui.tests.TimeTablePresenter<app.ui.tests.TestView> provideTimeTablePresenter(app.ui.tests.TimeTablePresenterImpl<app.ui.tests.TestView> presenter) {
        return presenter;
    }

    public tutor.timetable.create.CreateEventMvpPresenter<tutor.timetable.create.CreateEventMvpView> provideCreateEventMvpPresenter(tutor.timetable.create.CreateEventPresenter<tutor.timetable.create.CreateEventMvpView> presenter) {
        return presenter;
    }

    public tutor.dashboard.mvp.DashboardMvpPresenter<tutor.dashboard.mvp.DashboardMvpView> provideDashboardMvpPresenter(tutor.dashboard.mvp.DashboardPresenter<tutor.dashboard.mvp.DashboardMvpView> presenter) {
        return presenter;
    }

    public app.student.dashboard.DashboardPresenter<app.student.dashboard.DashboardView> provideStudentDashboardPresenter(app.student.dashboard.DashboardPresenterImpl<app.student.dashboard.DashboardView> presenter) {
        return presenter;
    }

    public app.parent.linkstudent.SearchStudentPresenter<app.parent.linkstudent.SearchStudentView> provideSearchStudentPresenter(app.parent.linkstudent.SearchStudentPresenterImpl<app.parent.linkstudent.SearchStudentView> presenter) {
        return presenter;
    }

    // ---- batch lists, batch details, attendance (issue 11) ----

    public BatchesPresenter<BatchesView> provideBatchesPresenter(BatchesPresenterImpl<BatchesView> presenter) {
        return presenter;
    }

    public BatchDetailsMvpPresenter<BatchDetailsView> provideBatchDetailsPresenter(BatchDetailsPresenter<BatchDetailsView> presenter) {
        return presenter;
    }

    public BatchOverviewPresenter<BatchOverviewView> provideBatchOverviewPresenter(BatchOverviewPresenterImpl<BatchOverviewView> presenter) {
        return presenter;
    }

    public AttendancePresenter<AttendanceView> provideAttendancePresenter(AttendancePresenterImpl<AttendanceView> presenter) {
        return presenter;
    }

    public AttendanceContractPresenter<d.a.a.d.e.attendance.AttendanceView> provideAttendanceContractPresenter(
            d.a.a.d.e.attendance.AttendancePresenter<d.a.a.d.e.attendance.AttendanceView> presenter) {
        return presenter;
    }

    // ---- enquiries and sign-ups (issue 18) ----

    public app.tutor.enquiry.listeners.EnquiryListMvpPresenter<app.tutor.enquiry.listeners.EnquiryListMvpView> provideEnquiryListMvpPresenter(
            app.tutor.enquiry.listeners.EnquiryListPresenter<app.tutor.enquiry.listeners.EnquiryListMvpView> presenter) {
        return presenter;
    }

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

    public app.ui.tutor.enquiry.create.mvp.AddEnquiryPresenter<app.ui.tutor.enquiry.create.mvp.AddEnquiryView> provideAddEnquiryPresenter(
            app.ui.tutor.enquiry.create.mvp.AddEnquiryPresenterImpl<app.ui.tutor.enquiry.create.mvp.AddEnquiryView> presenter) {
        return presenter;
    }


    public app.ui.signups.SignUpsPresenter<app.ui.signups.SignUpsView> provideSignUpsPresenter(
            app.ui.signups.SignUpsPresenterImpl<app.ui.signups.SignUpsView> presenter) {
        return presenter;
    }

    // ---- course content, updates, online batch settings, players (issue 10) ----
    public app.course.content.BatchContentPresenter<app.course.content.BatchContentView> provideBatchContentPresenter(
            app.course.content.CourseContentPresenter<app.course.content.BatchContentView> presenter) {
        return presenter;
    }

    public app.courses.online.presenter.CourseUpdatesPresenter<app.courses.online.presenter.OnlineCoursesView> provideCourseUpdatesPresenter(
            app.courses.online.presenter.OnlineCoursesPresenter<app.courses.online.presenter.OnlineCoursesView> presenter) {
        return presenter;
    }

    public app.ui.onlinebatch.settings.BatchSettingsPresenter<app.ui.onlinebatch.settings.BatchSettingsView> provideBatchSettingsPresenter(
            app.ui.onlinebatch.settings.BatchSettingsPresenterImpl<app.ui.onlinebatch.settings.BatchSettingsView> presenter) {
        return presenter;
    }

    public app.tutor.batchdetails.settings.batchtabs.BatchTabsSettingsMvpPresenter<app.tutor.batchdetails.settings.batchtabs.BatchTabsSettingsMvpView> provideBatchTabsSettingsPresenter(
            app.tutor.batchdetails.settings.batchtabs.BatchTabsSettingsPresenter<app.tutor.batchdetails.settings.batchtabs.BatchTabsSettingsMvpView> presenter) {
        return presenter;
    }

    public app.video.player.VideoDataPresenter<app.video.player.VideoDataView> provideVideoDataPresenter(
            app.video.player.VideoDataPresenterImpl<app.video.player.VideoDataView> presenter) {
        return presenter;
    }

    public app.di.teststats.TestStatsPresenterHost<app.di.teststats.TestStatsView> provideTestStatsPresenterHost(
            app.di.teststats.TestStatsPresenterBase<app.di.teststats.TestStatsView> presenter) {
        return presenter;
    }
}
