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

import io.reactivex.disposables.CompositeDisposable;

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

    public tutor.timetable.create.CreateEventMvpPresenter<tutor.timetable.create.CreateEventMvpView> provideCreateEventMvpPresenter(
            tutor.timetable.create.CreateEventPresenter<tutor.timetable.create.CreateEventMvpView> presenter) {
        return presenter;
    }

    public app.ui.signups.SignUpsPresenter<app.ui.signups.SignUpsView> provideSignUpsPresenter(
            app.ui.signups.SignUpsPresenterImpl<app.ui.signups.SignUpsView> presenter) {
        return presenter;
    }
}
