/*
 * Wires a presenter into each activity or fragment of the app. Every inject method builds its
 * presenter from three providers (the DataManager, the module's scheduler provider and its
 * CompositeDisposable), then passes it through the matching ActivityModule provide method, which
 * returns the interface the screen holds. Most methods wrap this in a Provider lambda and give it
 * to a Dagger MembersInjector, which fills the screen's fields. Others set a presenter field
 * directly. Instances come from Builder.build(), which requires both the app component and the
 * module. A screen's presenter field stays unset until its inject method has run.
 */
package app.di.component;

import co.valmera.app.ui.common.checkUser.CheckUserActivity;
import co.valmera.app.ui.parent.home.ParentHomeActivity;
import co.valmera.app.ui.student.home.StudentHomeActivity;
import co.valmera.app.ui.tutor.home.HomeActivity;

import app.home.presenter.HomeActivityMembersInjector;
import app.home.presenter.HomePresenter;
import app.home.presenter.HomePresenterImpl_Factory;
import app.home.presenter.HomeView;
import app.parent.home.ParentHomeInjector;
import app.student.home.StudentHomeActivity_MembersInjector;
import co.valmera.app.ui.common.otp.OtpActivity;
import co.valmera.app.ui.common.signup.SignupActivity;
import co.valmera.app.ui.common.signupType.SignUpTypeActivity;
import co.valmera.app.ui.tutor.home.batcheslist.BatchesFragment;
import co.valmera.app.ui.tutor.home.batcheslist.allbatches.AllBatchesActivity;

import app.checkuser.mvp.CheckUserActivity_MembersInjector;
import app.checkuser.mvp.CheckUserPresenterContract;
import app.checkuser.mvp.CheckUserPresenter_Factory;
import app.checkuser.mvp.CheckUserView;
import app.constants.rx.SchedulerProvider;
import app.course.list.CourseListContract;
import app.course.list.CourseListView;
import app.course.list.CoursesFragment;
import app.course.list.PresenterFactory;
import app.course.list.PresenterMembersInjector;
import app.data.DataManager;
import app.di.module.ActivityModule;
import app.di.module.QuizFactory;
import app.otp.ui.OtpActivityMembersInjector;
import app.otp.ui.OtpMvpPresenter;
import app.otp.ui.OtpMvpView;
import app.otp.ui.OtpPresenterFactory;
import app.signup.SignupActivity_MembersInjector;
import app.signup.SignupMvpView;
import app.signup.SignupPresenter_Factory;
import app.signuptype.SignUpTypeActivity_MembersInjector;
import app.signuptype.SignUpTypeMvpPresenter;
import app.signuptype.SignUpTypeMvpView;
import app.signuptype.SignUpTypePresenter_Factory;
import app.tutor.batches.BatchListPresenter;
import app.tutor.batches.BatchListPresenterImpl_Factory;
import app.tutor.batches.BatchListView;
import app.tutor.batches.BatchesFragmentMembersInjector;
import app.tutor.batches.allbatches.AllBatchesActivityMembersInjector;
import app.tutor.batches.allbatches.AllBatchesPresenter;
import app.tutor.batches.allbatches.AllBatchesPresenterImpl;
import app.tutor.batches.allbatches.AllBatchesView;
import app.di.module.ContentFactory;
import app.ui.common.videostore.tabs.TabsPresenter;
import app.ui.common.videostore.tabs.VideoStoreFragment;

import co.valmera.app.ui.common.counselling.CounsellingActivity;
import co.valmera.app.ui.common.freeresources.FreeResourcesActivity;
import co.valmera.app.ui.common.freeresources.selecttags.SelectTagsActivity;
import co.valmera.app.ui.common.freeresources.studymaterial.StudyMaterialFragment;
import co.valmera.app.ui.common.freeresources.studymaterial.folderdetail.FolderDetailActivity;
import co.valmera.app.ui.common.freeresources.studymaterial.newfolder.NewFolderActivity;
import co.valmera.app.ui.common.settings.SettingsActivity;
import co.valmera.app.ui.common.profile.EditProfileActivity;
import co.valmera.app.ui.common.surveymonkey.SMSurveyActivity;
import co.valmera.app.ui.student.cms.instructions.InstructionsActivity;
import co.valmera.app.ui.tutor.batchdetails.homework.HomeworkFragment;
import app.counselling.mvp.CounsellingActivity_MembersInjector;
import app.counselling.mvp.CounsellingPresenterContract;
import app.counselling.mvp.CounsellingPresenter_Factory;
import app.counselling.mvp.CounsellingView;
import app.selecttags.SelectTagsMembersInjector;
import app.selecttags.SelectTagsPresenter;
import app.selecttags.SelectTagsPresenterImpl_Factory;
import app.selecttags.SelectTagsView;
import app.settings.SettingsActivityInjector;
import app.settings.SettingsPresenter;
import app.settings.SettingsPresenterFactory;
import app.settings.SettingsView;
import app.studymaterial.StudyMaterialFragment_MembersInjector;
import app.studymaterial.StudyMaterialMvpPresenter;
import app.studymaterial.StudyMaterialPresenter_Factory;
import app.studymaterial.StudyMaterialView;
import studymaterial.folderdetail.FolderDetailMembersInjector;
import studymaterial.folderdetail.FolderDetailMvpPresenter;
import studymaterial.folderdetail.FolderDetailMvpView;
import studymaterial.folderdetail.FolderDetailPresenter_Factory;
import studymaterial.newfolder.NewFolderMembersInjector;
import studymaterial.newfolder.NewFolderMvpView;
import studymaterial.newfolder.NewFolderPresenter;
import studymaterial.newfolder.NewFolderRequest;
import app.course.purchase.CourseDetailMvpPresenter;
import app.course.purchase.CourseDetailPresenter;
import app.course.purchase.CourseDetailView;
import app.courses.overview.ui.CourseOverviewPresenter;
import app.courses.overview.ui.OnlineOverviewFragment;
import batchdetail.tabs.BatchTabsOrderPresenterImpl;
import co.valmera.app.ui.common.utils.CommonOnlinePayActivity;
import co.valmera.app.ui.common.videostore.batchdetail.OnlineBatchDetailActivity;
import co.valmera.app.ui.common.videostore.batchdetail.overview.permissions.CourseResellPermissionsActivity;
import co.valmera.app.ui.common.videostore.coursedetail.CourseDetailActivity;
// timetable, dashboards, parent linking
import co.valmera.app.ui.parent.linkstudent.SearchStudentActivity;
import co.valmera.app.ui.student.dashboard.StudentDashboardFragment;
import co.valmera.app.ui.tutor.home.dashboard.DashboardFragment;
import co.valmera.app.ui.tutor.home.timetable.create.CreateEventActivity;
import co.valmera.app.ui.tutor.home.timetable.list.TimeTableFragment;
import app.di.module.ProfileFactory;
import app.parent.linkstudent.SearchStudentInjector;
import app.parent.linkstudent.SearchStudentPresenter;
import app.parent.linkstudent.SearchStudentPresenterImpl;
import app.parent.linkstudent.SearchStudentView;
import app.student.dashboard.DashboardFragment_MembersInjector;
import app.student.dashboard.DashboardPresenterImpl;
import app.student.dashboard.DashboardView;
import app.ui.tests.TestPresenterFactory;
import app.ui.tests.TestView;
import app.ui.tests.TimeTableFragmentMembersInjector;
import app.ui.tests.TimeTablePresenter;
import tutor.dashboard.mvp.DashboardFragmentMembersInjector;
import tutor.dashboard.mvp.DashboardMvpPresenter;
import tutor.dashboard.mvp.DashboardMvpView;
import tutor.dashboard.mvp.DashboardPresenter;
import tutor.timetable.create.CreateEventMembersInjector;
import tutor.timetable.create.CreateEventMvpView;
import tutor.timetable.create.CreateEventPresenter;
import co.valmera.app.ui.student.attendance.StudentAttendanceFragment;
import co.valmera.app.ui.student.batchdetails.StudentBatchDetailsActivity;
import co.valmera.app.ui.tutor.attendance.AttendanceActivity;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity;
import co.valmera.app.ui.tutor.batchdetails.overview.OverviewFragment;
import app.attendance.AttendanceActivityInjector;
import app.attendance.AttendancePresenter;
import app.attendance.AttendancePresenterFactory;
import app.attendance.AttendanceView;
import app.batch.overview.BatchOverviewPresenter;
import app.batch.overview.BatchOverviewPresenterImpl;
import app.batch.overview.BatchOverviewView;
import app.batch.overview.OverviewFragment_MembersInjector;
import app.student.home.batches.BatchesFragment_MembersInjector;
import app.student.home.batches.BatchesPresenter;
import app.student.home.batches.BatchesPresenter_Factory;
import app.student.home.batches.BatchesView;
import d.a.a.d.e.attendance.AttendanceContractPresenter;
import d.a.a.d.e.attendance.AttendanceFragmentMembersInjector;
import d.a.a.d.e.batchdetails.BatchDetailsActivityMembersInjector;
import d.a.a.d.e.batchdetails.BatchDetailsMvpPresenter;
import d.a.a.d.e.batchdetails.BatchDetailsPresenter;
import d.a.a.d.e.batchdetails.BatchDetailsView;

import dagger.MembersInjector;

import app.di.module.PaymentFactory;
import app.di.module.TestFactory;
import app.home.ui.BaseView;
import app.home.ui.MvpView;
import app.injection.smsrecharge.SmsRechargeActivityInjector;
import app.main.core.home.screens.credit.info.CreditInfoActivity_MembersInjector;
import app.main.core.home.screens.credit.info.CreditInfoMvpView;
import app.main.core.home.screens.credit.info.CreditInfoPresenter_Factory;
import app.ui.referearn.ReferEarnActivityMembersInjector;
import co.edu.app.ui.tutor.smsrecharge.SmsRechargeMvpView;
import co.edu.app.ui.tutor.smsrecharge.SmsRechargePresenter;
import co.valmera.app.ui.common.creditmanagement.CreditManagementActivity;
import co.valmera.app.ui.common.creditmanagement.info.CreditInfoActivity;
import co.valmera.app.ui.tutor.referearn.ReferEarnActivity;
import co.valmera.app.ui.tutor.smsrecharge.SmsRechargeActivity;
import credit.management.view.CreditManagementActivity_MembersInjector;
import credit.management.view.CreditManagementMvpPresenter;
import credit.management.view.CreditManagementMvpView;
import credit.management.view.CreditManagementPresenter;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;
import co.valmera.app.ui.tutor.feemanagement.PaymentsActivity;
import co.valmera.app.ui.tutor.feemanagement.feerecord.studentlist.StudentListActivity;
import co.valmera.app.ui.tutor.feemanagement.paid.PaidFragment;
import co.valmera.app.ui.tutor.feemanagement.students.list.PaymentStudentsFragment;
import co.valmera.app.ui.tutor.feemanagement.students.paymentdetails.StudentPaymentDetailsActivity;
import co.valmera.app.ui.tutor.feemanagement.unpaid.UnpaidFragment;
import co.valmera.app.ui.tutor.feemanagement.upcoming.UpcomingFragment;
import app.feemanagement.mvp.StudentListActivity_MembersInjector;
import app.feemanagement.mvp.StudentListPresenter;
import app.feemanagement.students.list.PaymentStudentsFragment_MembersInjector;
import app.feemanagement.students.paymentdetails.PaymentDetailsPresenter;
import app.feemanagement.students.paymentdetails.StudentPaymentDetailsActivity_MembersInjector;
import app.tutor.payments.ui.CaretakerTutorsMvpView;
import app.tutor.payments.ui.CaretakerTutorsPresenter_Factory;
import app.tutor.payments.ui.PaymentsActivity_MembersInjector;
import d.a.a.d.f.i.unpaid.UnpaidFragment_MembersInjector;
import d.a.a.d.f.i.unpaid.UnpaidPresenter_Factory;
import d.a.a.d.f.i.unpaid.UnpaidView;
import d.a.a.d.f.i.upcoming.UpcomingFragment_MembersInjector;
import d.a.a.d.f.i.upcoming.UpcomingPresenter_Factory;
import d.a.a.d.f.i.upcoming.UpcomingView;
import feerecord.paid.PaidFragment_MembersInjector;
import feerecord.paid.PaidMvpView;
import feerecord.paid.PaidPresenter_Factory;

/**
 * The ActivityComponent of one screen: presenters are built from the app graph's DataManager and
 * the screen's ActivityModule, one new presenter per injection.
 */
public final class SubComponent implements ActivityComponent {

    /**
     * The screen's module. Almost every presenter passes through one of its provide methods before
     * it reaches a field.
     */
    public final ActivityModule activityModule;
    /**
     * Every presenter asks this provider for the DataManager at the moment it is built, rather
     * than receiving one stored in this component.
     */
    public final Provider<DataManager> dataManagerProvider;
    /**
     * A bound method reference: each get() calls activityModule.provideSchedulerProvider() again,
     * and whether that returns the same object every time is up to the module.
     */
    public final Provider<SchedulerProvider> schedulerProvider;
    /**
     * Same shape as the scheduler provider. Each presenter gets whatever
     * provideCompositeDisposable() returns at that moment, so whether presenters share one
     * disposable depends only on the module.
     */
    public final Provider<CompositeDisposable> compositeDisposableProvider;

    /**
     * build() checks both Builder fields first. A Builder passed straight to this public
     * constructor gets no such check, and a null module then throws NullPointerException here,
     * because the method references below bind activityModule as they are evaluated.
     */
    public SubComponent(Builder builder) {
        this.activityModule = builder.activityModule;
        // The DataManager provider is the only one made from the Builder rather than from the
        // module. AppComponentProvider is given this component and the builder.
        this.dataManagerProvider = new AppComponentProvider(this, builder);
        this.schedulerProvider = activityModule::provideSchedulerProvider;
        this.compositeDisposableProvider = activityModule::provideCompositeDisposable;
    }

    /**
     * Set both applicationComponent and activityModule on the returned Builder before calling
     * build().
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void injectCheckUserActivity(CheckUserActivity checkUserActivity) {
        // The factory and the presenter are made only when the Provider's get() runs, not when
        // this method starts. MembersInjectors.noOp() is a Dagger injector that does nothing, so
        // no fields of the presenter itself are injected after construction.
        Provider<CheckUserPresenterContract<CheckUserView>> presenter = () -> activityModule.provideCheckUserPresenter(
                CheckUserPresenter_Factory.<CheckUserView>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider).get());
        // Nothing reaches the activity until injectMembers runs; create only takes the Provider.
        CheckUserActivity_MembersInjector.create(presenter).injectMembers(checkUserActivity);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void injectOtpActivity(OtpActivity otpActivity) {
        // The OTP presenter factory receives the providers themselves, not their values, so the
        // DataManager, scheduler provider and disposable are read only when get() runs.
        Provider<OtpMvpPresenter<OtpMvpView>> presenter = () -> activityModule.provideOtpPresenter(
                OtpPresenterFactory.<OtpMvpView>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider).get());
        OtpActivityMembersInjector.create(presenter).injectMembers(otpActivity);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void injectSignupActivity(SignupActivity signupActivity) {
        // No lambda calls the module here. QuizFactory.create receives the module and the sign-up
        // presenter factory without calling it, so this method calls no provide method itself.
        SignupActivity_MembersInjector.create(QuizFactory.create(activityModule,
                SignupPresenter_Factory.<SignupMvpView>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider)))
                .injectMembers(signupActivity);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void injectSignUpTypeActivity(SignUpTypeActivity signUpTypeActivity) {
        // The type witness <SignUpTypeMvpView> fixes the view type the presenter factory builds
        // for.
        Provider<SignUpTypeMvpPresenter<SignUpTypeMvpView>> presenter = () -> activityModule.provideSignUpTypePresenter(
                SignUpTypePresenter_Factory.<SignUpTypeMvpView>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider).get());
        SignUpTypeActivity_MembersInjector.create(presenter).injectMembers(signUpTypeActivity);
    }

    @Override
    public void injectBatchesFragment(BatchesFragment batchesFragment) {
        // This is the tutor's BatchesFragment. The student's fragment of the same simple name goes
        // through injectStudentBatchesFragment and gets a different presenter type.
        Provider<BatchListPresenter<BatchListView>> presenter = () -> activityModule.provideBatchListPresenter(
                BatchListPresenterImpl_Factory.<BatchListView>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider).get());
        BatchesFragmentMembersInjector.create(presenter).injectMembers(batchesFragment);
    }

    @Override
    public void injectAllBatchesActivity(AllBatchesActivity allBatchesActivity) {
        // Built with the constructor inside the lambda instead of a factory. Each call reads the
        // three providers once and passes their values.
        Provider<AllBatchesPresenter<AllBatchesView>> presenter = () -> activityModule.provideAllBatchesPresenter(
                new AllBatchesPresenterImpl<AllBatchesView>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()));
        // The lambda body runs only when the injector calls get(). A throw from the constructor or
        // the module therefore comes out of injectMembers, not out of creating the Provider.
        AllBatchesActivityMembersInjector.create(presenter).injectMembers(allBatchesActivity);
    }

    @Override
    public void injectVideoStoreFragment(VideoStoreFragment videoStoreFragment) {
        // No Provider here: the presenter is built and assigned at once, so the fragment's
        // presenter field must be visible from this package. Calling this again replaces the
        // earlier presenter.
        videoStoreFragment.presenter = activityModule.provideVideoStorePresenter(
                new TabsPresenter<>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()));
    }

    @Override
    public void injectCoursesFragment(CoursesFragment coursesFragment) {
        // ContentFactory.create combines the module and the course list presenter factory into the
        // Provider, so this method calls no provide method directly.
        Provider<CourseListContract<CourseListView>> presenter = ContentFactory.create(activityModule,
                PresenterFactory.<CourseListView>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider));
        PresenterMembersInjector.create(presenter).injectMembers(coursesFragment);
    }

    /**
     * Shared by the tutor, student and parent home screens. Each call returns a new lambda, and
     * each get() on it builds a separate HomePresenter, so the three homes never share an instance
     * through this method.
     */
    public Provider<HomePresenter<HomeView>> homePresenterProvider() {
        return () -> activityModule.provideHomePresenter(HomePresenterImpl_Factory.<HomeView>create(MembersInjectors.noOp(),
                dataManagerProvider, schedulerProvider, compositeDisposableProvider).get());
    }

    @Override
    public void injectHomeActivity(HomeActivity homeActivity) {
        HomeActivityMembersInjector.create(homePresenterProvider()).injectMembers(homeActivity);
    }

    @Override
    public void injectStudentHomeActivity(StudentHomeActivity studentHomeActivity) {
        // The student home gets the same HomePresenter<HomeView> type as the tutor home, through
        // its own injector.
        StudentHomeActivity_MembersInjector.create(homePresenterProvider()).injectMembers(studentHomeActivity);
    }

    @Override
    public void injectParentHomeActivity(ParentHomeActivity parentHomeActivity) {
        ParentHomeInjector.create(homePresenterProvider()).injectMembers(parentHomeActivity);
    }

    // Chat
    @Override
    @SuppressWarnings("unchecked")
    public void injectChatsListFragment(co.valmera.app.ui.tutor.home.chatslist.ChatsListFragment chatsListFragment) {
        // The chats list fragment and the chat window each get their own presenter type; no
        // instance built here is used by both.
        Provider<app.tutor.chats.ChatsPresenter<app.tutor.chats.ChatsView>> presenter = () -> activityModule.provideChatsPresenter(
                app.tutor.chats.ChatsPresenterImpl_Factory.<app.tutor.chats.ChatsView>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider).get());
        app.tutor.chats.ChatsListFragmentMembersInjector.create(presenter).injectMembers(chatsListFragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void injectChatWindowActivity(co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity chatWindowActivity) {
        Provider<app.chat.send.listener.ChatPresenterContract<app.chat.send.listener.ChatView>> presenter = () -> activityModule.provideChatPresenter(
                app.chat.send.listener.ChatPresenterFactory.<app.chat.send.listener.ChatView>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider).get());
        app.chat.send.listener.ChatWindowActivity_MembersInjector.create(presenter).injectMembers(chatWindowActivity);
    }

    @Override
    public void injectChatContactsActivity(co.valmera.app.ui.common.chat.contacts.ChatContactsActivity chatContactsActivity) {
        // Contacts and conversation info use the constructor form. A presenter made here keeps the
        // DataManager and disposable it was given when built.
        Provider<chatcontacts.ChatContactsMvpPresenter<chatcontacts.ChatContactsMvpView>> presenter = () -> activityModule.provideChatContactsPresenter(
                new chatcontacts.ChatContactsPresenter<>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()));
        chatcontacts.ChatContactsActivity_MembersInjector.create(presenter).injectMembers(chatContactsActivity);
    }

    @Override
    public void injectConversationInfoActivity(co.valmera.app.ui.common.chat.conversationinfo.ConversationInfoActivity conversationInfoActivity) {
        Provider<conversationinfo.ConversationInfoMvpPresenter<conversationinfo.ConversationInfoMvpView>> presenter = () -> activityModule.provideConversationInfoPresenter(
                new conversationinfo.ConversationInfoPresenter<>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()));
        conversationinfo.ConversationInfoActivity_MembersInjector.create(presenter).injectMembers(conversationInfoActivity);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void injectSettingsActivity(SettingsActivity settingsActivity) {
        Provider<SettingsPresenter<SettingsView>> presenter = () -> activityModule.provideSettingsPresenter(
                SettingsPresenterFactory.<SettingsView>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider).get());
        SettingsActivityInjector.create(presenter).injectMembers(settingsActivity);
    }

    // ---- enquiries and sign-ups ----

    @Override
    public void injectEnquiriesActivity(co.valmera.app.ui.tutor.enquiry.list.EnquiriesActivity enquiriesActivity) {
        // The list, details, history and edit enquiry screens each build their own presenter
        // instance. Anything they share must come through the DataManager that all of them
        // receive.
        app.tutor.enquiry.listeners.EnquiriesActivityMembersInjector.create(() -> activityModule.provideEnquiryListMvpPresenter(
                app.tutor.enquiry.listeners.EnquiryListPresenter_Factory.<app.tutor.enquiry.listeners.EnquiryListMvpView>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider).get()))
                .injectMembers(enquiriesActivity);
    }

    @Override
    public void injectEnquiryDetailsActivity(co.valmera.app.ui.tutor.enquiry.details.EnquiryDetailsActivity enquiryDetailsActivity) {
        // The diamond lets the presenter's view type be inferred from the parameter type of
        // provideEnquiryDetailPresenter.
        app.enquiry.details.EnquiryDetailsActivityMembersInjector.create(() -> activityModule.provideEnquiryDetailPresenter(
                new app.enquiry.details.EnquiryDetailPresenterImpl<>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get())))
                .injectMembers(enquiryDetailsActivity);
    }

    @Override
    public void injectEnquiryHistoryActivity(co.valmera.app.ui.tutor.enquiry.details.history.EnquiryHistoryActivity enquiryHistoryActivity) {
        app.enquiry.details.history.EnquiryHistoryActivityMembersInjector.create(() -> activityModule.provideEnquiryHistoryMvpPresenter(
                new app.enquiry.details.history.EnquiryHistoryPresenter<>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get())))
                .injectMembers(enquiryHistoryActivity);
    }

    @Override
    public void injectEditEnquiryActivity(co.valmera.app.ui.tutor.enquiry.edit.EditEnquiryActivity editEnquiryActivity) {
        app.enquiry.edit.EditEnquiryActivityMembersInjector.create(() -> activityModule.provideEditEnquiryMvpPresenter(
                new app.enquiry.edit.EditEnquiryPresenter<>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get())))
                .injectMembers(editEnquiryActivity);
    }

    // fees: payments tabs, students, a student's fee details
    @Override
    @SuppressWarnings("unchecked")
    public void injectPaymentsActivity(PaymentsActivity paymentsActivity) {
        // The payments screen gets a caretaker-tutors presenter. Its paid, unpaid and upcoming tab
        // fragments are injected separately, with presenters of their own.
        PaymentsActivity_MembersInjector.create(() -> activityModule.provideCaretakerTutorsPresenter(
                CaretakerTutorsPresenter_Factory.<CaretakerTutorsMvpView>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider).get()))
                .injectMembers(paymentsActivity);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void injectCounsellingActivity(CounsellingActivity counsellingActivity) {
        Provider<CounsellingPresenterContract<CounsellingView>> presenter = () -> activityModule.provideCounsellingPresenter(
                CounsellingPresenter_Factory.<CounsellingView>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider).get());
        CounsellingActivity_MembersInjector.create(presenter).injectMembers(counsellingActivity);
    }

    public void injectAddEnquiryActivity(co.valmera.app.ui.tutor.enquiry.create.AddEnquiryActivity addEnquiryActivity) {
        // Unlike most methods here, this one has no @Override, so the compiler does not check it
        // against ActivityComponent. The same is true of the paid, unpaid, sign-ups and upcoming
        // methods.
        app.ui.tutor.enquiry.create.mvp.AddEnquiryMembersInjector.create(() -> activityModule.provideAddEnquiryPresenter(
                app.ui.tutor.enquiry.create.mvp.AddEnquiryPresenterFactory.<app.ui.tutor.enquiry.create.mvp.AddEnquiryView>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider).get()))
                .injectMembers(addEnquiryActivity);
    }

    @Override
    public void injectEnquiryEnterDetailsFragment(co.valmera.app.ui.tutor.enquiry.enterdetails.EnquiryDetailsFragment enquiryDetailsFragment) {
        // The enquiry details fragment receives a CreateEventPresenter through
        // provideCreateEventMvpPresenter: the same presenter type injectCreateEventActivity
        // builds, which that method passes through ProfileFactory instead.
        enquiry.details.EnquiryDetailsFragmentMembersInjector.create(() -> activityModule.provideCreateEventMvpPresenter(
                new tutor.timetable.create.CreateEventPresenter<>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get())))
                .injectMembers(enquiryDetailsFragment);
    }

    public void injectPaidFragment(PaidFragment paidFragment) {
        // Paid tab: each injection builds a new PaidPresenter, so a re-created fragment gets a
        // presenter different from its previous one.
        PaidFragment_MembersInjector.create(() -> activityModule.providePaidPresenter(
                PaidPresenter_Factory.<PaidMvpView>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider).get()))
                .injectMembers(paidFragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void injectSelectTagsActivity(SelectTagsActivity selectTagsActivity) {
        Provider<SelectTagsPresenter<SelectTagsView>> presenter = () -> activityModule.provideSelectTagsPresenter(
                SelectTagsPresenterImpl_Factory.<SelectTagsView>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider).get());
        SelectTagsMembersInjector.create(presenter).injectMembers(selectTagsActivity);
    }

    @Override
    public void injectFreeResourcesActivity(FreeResourcesActivity freeResourcesActivity) {
        // the screen only holds the folder list, which is injected on its own
    }

    public void injectUnpaidFragment(UnpaidFragment unpaidFragment) {
        // Unpaid tab, built the same way as the paid tab but from UnpaidPresenter_Factory typed to
        // UnpaidView.
        UnpaidFragment_MembersInjector.create(() -> activityModule.provideUnpaidPresenter(
                UnpaidPresenter_Factory.<UnpaidView>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider).get()))
                .injectMembers(unpaidFragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void injectStudyMaterialFragment(StudyMaterialFragment studyMaterialFragment) {
        Provider<StudyMaterialMvpPresenter<StudyMaterialView>> presenter = () -> activityModule.provideStudyMaterialPresenter(
                StudyMaterialPresenter_Factory.<StudyMaterialView>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider).get());
        StudyMaterialFragment_MembersInjector.create(presenter).injectMembers(studyMaterialFragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void injectFolderDetailActivity(FolderDetailActivity folderDetailActivity) {
        Provider<FolderDetailMvpPresenter<FolderDetailMvpView>> presenter = () -> activityModule.provideFolderDetailPresenter(
                FolderDetailPresenter_Factory.<FolderDetailMvpView>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider).get());
        FolderDetailMembersInjector.create(presenter).injectMembers(folderDetailActivity);
    }

    @Override
    public void injectNewFolderActivity(NewFolderActivity newFolderActivity) {
        // The module method returns the NewFolderRequest<NewFolderMvpView> view of a
        // NewFolderPresenter, and that interface is what the activity receives.
        Provider<NewFolderRequest<NewFolderMvpView>> presenter = () -> activityModule.provideNewFolderPresenter(
                new NewFolderPresenter<NewFolderMvpView>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()));
        NewFolderMembersInjector.create(presenter).injectMembers(newFolderActivity);
    }

    // ---- course detail, overview, payment, resell permissions ----

    @Override
    public void injectOnlineBatchDetailActivity(OnlineBatchDetailActivity onlineBatchDetailActivity) {
        // Set directly on the activity's presenter field. The batch tabs order presenter is built
        // within this call, so it exists before the method returns.
        onlineBatchDetailActivity.presenter = activityModule.provideBatchTabsOrderPresenter(
                new BatchTabsOrderPresenterImpl<>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()));
    }

    @Override
    public void injectOnlineOverviewFragment(OnlineOverviewFragment onlineOverviewFragment) {
        // The overview fragment's presenter is assigned the same way, directly from
        // provideOverviewPresenter with a CourseOverviewPresenter.
        onlineOverviewFragment.presenter = activityModule.provideOverviewPresenter(
                new CourseOverviewPresenter<>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()));
    }

    @Override
    public void injectCourseDetailActivity(CourseDetailActivity courseDetailActivity) {
        // The local has the interface type CourseDetailMvpPresenter<CourseDetailView>, which
        // declares fetchCourseDetail, purchaseCourse and getUserId. The concrete
        // CourseDetailPresenter passes through the module first.
        CourseDetailMvpPresenter<CourseDetailView> presenter = activityModule.provideCourseDetailPresenter(
                new CourseDetailPresenter<>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()));
        // The field is assigned only after the module returns, so a throw from
        // provideCourseDetailPresenter leaves the activity's presenter field as it was.
        courseDetailActivity.presenter = presenter;
    }

    @Override
    public void injectCommonOnlinePayActivity(CommonOnlinePayActivity commonOnlinePayActivity) {
        // the checkout screen has no presenter: nothing to inject
    }

    /** The profile, survey, test instructions and homework tab screens have no presenter: nothing to inject. */
    @Override
    public void injectEditProfileActivity(EditProfileActivity editProfileActivity) {
    }

    @Override
    public void injectSMSurveyActivity(SMSurveyActivity smSurveyActivity) {
    }

    @Override
    public void injectInstructionsActivity(InstructionsActivity instructionsActivity) {
    }

    @Override
    public void injectHomeworkFragment(HomeworkFragment homeworkFragment) {
    }

    @Override
    public void injectCourseResellPermissionsActivity(CourseResellPermissionsActivity activity) {
        // a read-only list handed over by the overview: nothing to inject
    }

    // credits, refer and earn, SMS recharge

    @Override
    public void injectCreditManagementActivity(CreditManagementActivity activity) {
        // Credit management uses the constructor form. Credit info, below, passes the presenter
        // factory through PaymentFactory instead.
        Provider<CreditManagementMvpPresenter<CreditManagementMvpView>> presenter = () -> activityModule.provideCreditManagementMvpPresenter(
                new CreditManagementPresenter<CreditManagementMvpView>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()));
        CreditManagementActivity_MembersInjector.create(presenter).injectMembers(activity);
    }

    @Override
    public void injectCreditInfoActivity(CreditInfoActivity activity) {
        // PaymentFactory.create receives the module and CreditInfoPresenter_Factory without
        // calling either, so no provide call appears in this method.
        CreditInfoActivity_MembersInjector.create(PaymentFactory.create(activityModule,
                CreditInfoPresenter_Factory.<CreditInfoMvpView>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider)))
                .injectMembers(activity);
    }

    @Override
    public void injectReferEarnActivity(ReferEarnActivity referEarnActivity) {
        // app.home.ui.PresenterFactory.create takes only the three providers, with no members
        // injector, and the result has type MvpView<BaseView>. injectSelectContactsFragment builds
        // the same thing through provideReferEarnPresenter.
        Provider<MvpView<BaseView>> presenter = () -> activityModule.provideReferEarnPresenter(
                app.home.ui.PresenterFactory.<BaseView>create(dataManagerProvider, schedulerProvider, compositeDisposableProvider).get());
        ReferEarnActivityMembersInjector.create(presenter).injectMembers(referEarnActivity);
    }

    @Override
    public void injectSmsRechargeActivity(SmsRechargeActivity smsRechargeActivity) {
        // This lambda calls no provide method. The SmsRechargePresenter it builds is passed to
        // TestFactory.create together with the module, and the injector gets whatever that
        // returns.
        Provider<SmsRechargePresenter<SmsRechargeMvpView>> presenter = () ->
                new SmsRechargePresenter<SmsRechargeMvpView>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
        SmsRechargeActivityInjector.create(TestFactory.create(activityModule, presenter)).injectMembers(smsRechargeActivity);
    }

    // timetable, dashboards, parent linking
    @Override
    public void injectTimeTableFragment(TimeTableFragment timeTableFragment) {
        // The timetable list fragment gets a TimeTablePresenter<TestView> from
        // TestPresenterFactory.
        Provider<TimeTablePresenter<TestView>> presenter = () -> activityModule.provideTimeTablePresenter(
                TestPresenterFactory.<TestView>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider).get());
        TimeTableFragmentMembersInjector.create(presenter).injectMembers(timeTableFragment);
    }

    @Override
    public void injectCreateEventActivity(CreateEventActivity createEventActivity) {
        // ProfileFactory.create receives the module and a lambda that builds a
        // CreateEventPresenter. Each call of that lambda makes a new presenter; when it is called
        // depends on ProfileFactory and the injector.
        CreateEventMembersInjector.create(ProfileFactory.create(activityModule,
                () -> new CreateEventPresenter<CreateEventMvpView>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get())))
                .injectMembers(createEventActivity);
    }

    @Override
    public void injectDashboardFragment(DashboardFragment dashboardFragment) {
        // Tutor dashboard, using tutor.dashboard.mvp types. The student dashboard below uses
        // app.student.dashboard types; the two share only the three providers.
        Provider<DashboardMvpPresenter<DashboardMvpView>> presenter = () -> activityModule.provideDashboardMvpPresenter(
                new DashboardPresenter<DashboardMvpView>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()));
        DashboardFragmentMembersInjector.create(presenter).injectMembers(dashboardFragment);
    }

    @Override
    public void injectStudentDashboardFragment(StudentDashboardFragment studentDashboardFragment) {
        Provider<app.student.dashboard.DashboardPresenter<DashboardView>> presenter = () -> activityModule.provideStudentDashboardPresenter(
                new DashboardPresenterImpl<DashboardView>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()));
        // This DashboardFragment_MembersInjector is the app.student.dashboard one, not the tutor's
        // DashboardFragmentMembersInjector.
        DashboardFragment_MembersInjector.create(presenter).injectMembers(studentDashboardFragment);
    }

    @Override
    public void injectSearchStudentActivity(SearchStudentActivity searchStudentActivity) {
        Provider<SearchStudentPresenter<SearchStudentView>> presenter = () -> activityModule.provideSearchStudentPresenter(
                new SearchStudentPresenterImpl<SearchStudentView>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()));
        SearchStudentInjector.create(presenter).injectMembers(searchStudentActivity);
    }

    // ---- batch lists, batch details, attendance ----

    @Override
    public void injectStudentBatchesFragment(co.valmera.app.ui.student.home.batcheslist.BatchesFragment batchesFragment) {
        // The student's batches fragment is a different class from the tutor's BatchesFragment of
        // the same simple name, which is why the parameter type is fully qualified.
        Provider<BatchesPresenter<BatchesView>> presenter = () -> activityModule.provideBatchesPresenter(
                BatchesPresenter_Factory.<BatchesView>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider).get());
        BatchesFragment_MembersInjector.create(presenter).injectMembers(batchesFragment);
    }

    @Override
    public void injectStudentBatchDetailsActivity(StudentBatchDetailsActivity studentBatchDetailsActivity) {
        // Only the student's batch details activity takes a presenter, a BatchDetailsPresenter
        // built by constructor.
        Provider<BatchDetailsMvpPresenter<BatchDetailsView>> presenter = () -> activityModule.provideBatchDetailsPresenter(
                new BatchDetailsPresenter<BatchDetailsView>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()));
        BatchDetailsActivityMembersInjector.create(presenter).injectMembers(studentBatchDetailsActivity);
    }

    /** The tutor's batch details screen has no presenter of its own; its tabs have theirs. */
    @Override
    public void injectBatchDetailsActivity(BatchDetailsActivity batchDetailsActivity) {
    }

    @Override
    public void injectOverviewFragment(OverviewFragment overviewFragment) {
        Provider<BatchOverviewPresenter<BatchOverviewView>> presenter = () -> activityModule.provideBatchOverviewPresenter(
                new BatchOverviewPresenterImpl<BatchOverviewView>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()));
        OverviewFragment_MembersInjector.create(presenter).injectMembers(overviewFragment);
    }

    @Override
    public void injectAttendanceActivity(AttendanceActivity attendanceActivity) {
        // Tutor attendance comes from AttendancePresenterFactory. The student attendance fragment
        // uses the AttendancePresenter and AttendanceView of d.a.a.d.e.attendance, which share
        // only their simple names with these.
        Provider<AttendancePresenter<AttendanceView>> presenter = () -> activityModule.provideAttendancePresenter(
                AttendancePresenterFactory.<AttendanceView>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider).get());
        AttendanceActivityInjector.create(presenter).injectMembers(attendanceActivity);
    }

    @Override
    public void injectStudentAttendanceFragment(StudentAttendanceFragment studentAttendanceFragment) {
        Provider<AttendanceContractPresenter<d.a.a.d.e.attendance.AttendanceView>> presenter = () -> activityModule.provideAttendanceContractPresenter(
                new d.a.a.d.e.attendance.AttendancePresenter<d.a.a.d.e.attendance.AttendanceView>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()));
        AttendanceFragmentMembersInjector.create(presenter).injectMembers(studentAttendanceFragment);
    }

    public void injectSignUpsActivity(co.valmera.app.ui.tutor.signups.SignUpsActivity signUpsActivity) {
        // LiveDataFactory.create wraps the module and the sign-ups presenter factory, handed over
        // in the same way as with QuizFactory and PaymentFactory.
        app.ui.signups.SignUpsActivityMembersInjector.create(app.di.module.LiveDataFactory.create(activityModule,
                app.ui.signups.SignUpsPresenterFactory.<app.ui.signups.SignUpsView>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider)))
                .injectMembers(signUpsActivity);
    }

    public void injectUpcomingFragment(UpcomingFragment upcomingFragment) {
        // Upcoming tab, the third fee tab, built like the paid and unpaid tabs from
        // UpcomingPresenter_Factory.
        UpcomingFragment_MembersInjector.create(() -> activityModule.provideUpcomingPresenter(
                UpcomingPresenter_Factory.<UpcomingView>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider).get()))
                .injectMembers(upcomingFragment);
    }

    @Override
    public void injectPaymentStudentsFragment(PaymentStudentsFragment paymentStudentsFragment) {
        // The payments students fragment and the student list activity both use
        // provideStudentListPresenter with a new StudentListPresenter, so each screen gets its own
        // instance.
        PaymentStudentsFragment_MembersInjector.create(() -> activityModule.provideStudentListPresenter(
                new StudentListPresenter<>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get())))
                .injectMembers(paymentStudentsFragment);
    }

    @Override
    public void injectStudentListActivity(StudentListActivity studentListActivity) {
        StudentListActivity_MembersInjector.create(() -> activityModule.provideStudentListPresenter(
                new StudentListPresenter<>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get())))
                .injectMembers(studentListActivity);
    }

    @Override
    public void injectStudentPaymentDetailsActivity(StudentPaymentDetailsActivity studentPaymentDetailsActivity) {
        // A student's fee details screen gets a PaymentDetailsPresenter built by constructor.
        StudentPaymentDetailsActivity_MembersInjector.create(() -> activityModule.providePaymentDetailsPresenter(
                new PaymentDetailsPresenter<>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get())))
                .injectMembers(studentPaymentDetailsActivity);
    }

    // ---- students of a batch ----
    @Override
    public void injectStudentsFragment(co.valmera.app.ui.tutor.batchdetails.students.StudentsFragment studentsFragment) {
        // The students tab and the add-students screen share provideStudentsMvpPresenter and
        // StudentsPresenter, but each injection builds its own instance. The add-students screen
        // is filled by AddStudentsMembersInjector from app.addstudent.di.
        Provider<app.tutor.students.mvp.StudentsMvpPresenter<app.tutor.students.mvp.StudentsMvpView>> presenter = () -> activityModule.provideStudentsMvpPresenter(
                new app.tutor.students.mvp.StudentsPresenter<app.tutor.students.mvp.StudentsMvpView>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()));
        app.tutor.students.mvp.StudentsFragmentMembersInjector.create(presenter).injectMembers(studentsFragment);
    }

    @Override
    public void injectAddStudentsActivity(co.valmera.app.ui.tutor.batchdetails.students.addstudent.AddStudentsActivity addStudentsActivity) {
        Provider<app.tutor.students.mvp.StudentsMvpPresenter<app.tutor.students.mvp.StudentsMvpView>> presenter = () -> activityModule.provideStudentsMvpPresenter(
                new app.tutor.students.mvp.StudentsPresenter<app.tutor.students.mvp.StudentsMvpView>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()));
        app.addstudent.di.AddStudentsMembersInjector.create(presenter).injectMembers(addStudentsActivity);
    }

    @Override
    public void injectAddContactManuallyActivity(co.valmera.app.ui.tutor.batchdetails.students.addstudent.addmanually.AddContactManuallyActivity addContactManuallyActivity) {
        // Builds inline the same presenter that addFromContactsPresenter() returns, so the
        // manual-entry screen gets the contacts presenter type.
        Provider<app.addstudent.di.contacts.AddStudentFromContactsPresenter<app.addstudent.di.contacts.AddStudentFromContactsView>> presenter = () -> activityModule.provideAddStudentFromContactsPresenter(
                app.addstudent.di.contacts.AddStudentFromContactsPresenterFactory.<app.addstudent.di.contacts.AddStudentFromContactsView>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider).get());
        app.addstudent.di.manual.AddContactManuallyMembersInjector.create(presenter).injectMembers(addContactManuallyActivity);
    }

    // batch resources and YouTube resources
    @Override
    public void injectResourcesFragment(co.valmera.app.ui.tutor.batchdetails.resources.ResourcesFragment resourcesFragment) {
        // Batch resources list, with ResourcePresenterFactory typed to ResourceListView. The
        // add-resource screen below builds its own presenter by constructor.
        resources.listeners.ResourcesFragmentMembersInjector.create(() -> activityModule.provideResourcesPresenter(
                resources.listeners.ResourcePresenterFactory.<resources.listeners.ResourceListView>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider).get()))
                .injectMembers(resourcesFragment);
    }

    @Override
    public void injectAddResourceActivity(co.valmera.app.ui.tutor.batchdetails.resources.addresource.AddResourceActivity addResourceActivity) {
        ui.resources.injection.addresource.AddResourceActivityMembersInjector.create(() -> activityModule.provideAddResourcePresenter(
                new ui.resources.injection.addresource.AddResourcePresenterImpl<ui.resources.injection.addresource.AddResourceView>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get())))
                .injectMembers(addResourceActivity);
    }

    // ---- compose: broadcasts and enquiry SMS ----

    @Override
    public void injectCreateMessageActivity(co.valmera.app.ui.tutor.composemessage.CreateMessageActivity createMessageActivity) {
        // The presenter factory's view type is ComposeMessageCallbacks. The module method
        // provideComposeMessageView turns the presenter into what the activity holds.
        app.composemessage.CreateMessageActivity_MembersInjector.create(() -> activityModule.provideComposeMessageView(
                app.composemessage.ComposeMessagePresenter_Factory.<app.composemessage.ComposeMessageCallbacks>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider).get()))
                .injectMembers(createMessageActivity);
    }

    @Override
    public void injectAnnouncementHistoryFragment(co.valmera.app.ui.tutor.batchdetails.announcements.history.AnnouncementHistoryFragment announcementHistoryFragment) {
        // Announcement history uses NoticeHistoryPresenter_Factory typed to NoticeHistoryView,
        // through provideNoticeHistoryMvpPresenter.
        app.ui.notices.history.AnnouncementHistoryFragment_MembersInjector.create(() -> activityModule.provideNoticeHistoryMvpPresenter(
                app.ui.notices.history.NoticeHistoryPresenter_Factory.<app.ui.notices.history.NoticeHistoryView>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider).get()))
                .injectMembers(announcementHistoryFragment);
    }
    // ---- course content, updates, online batch settings, players ----
    @Override
    public void injectContentFragment(app.course.content.ContentFragment contentFragment) {
        // Course content fragment: the presenter field is set directly from
        // provideBatchContentPresenter with a CourseContentPresenter.
        contentFragment.presenter = activityModule.provideBatchContentPresenter(
                new app.course.content.CourseContentPresenter<>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()));
    }

    @Override
    public void injectCourseUpdatesFragment(app.courses.online.presenter.CourseUpdatesFragment courseUpdatesFragment) {
        // A new AnnouncementDataFactory is built and its get() is called on the spot, so the
        // OnlineCoursesPresenter exists when this method returns. Nothing keeps the factory
        // afterwards.
        courseUpdatesFragment.presenter = new app.di.module.AnnouncementDataFactory(activityModule, () -> new app.courses.online.presenter.OnlineCoursesPresenter<>(
                dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get())).get();
    }
    // ---- batch tests ----

    @Override
    public void injectBatchDetailsTestsFragment(co.valmera.app.ui.tutor.batchdetails.tests.BatchDetailsTestsFragment batchDetailsTestsFragment) {
        // Batch tests fragment, using BatchTestsPresenterImpl_Factory typed to BatchTestsView.
        Provider<app.tutor.batchtests.BatchTestsPresenter<app.tutor.batchtests.BatchTestsView>> presenter = () -> activityModule.provideBatchTestsPresenter(
                app.tutor.batchtests.BatchTestsPresenterImpl_Factory.<app.tutor.batchtests.BatchTestsView>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider).get());
        app.tutor.batchtests.BatchDetailsTestsFragmentMembersInjector.create(presenter).injectMembers(batchDetailsTestsFragment);
    }

    @Override
    public void injectOnlineBatchSettingsActivity(co.valmera.app.ui.common.videostore.batchdetail.settings.OnlineBatchSettingsActivity onlineBatchSettingsActivity) {
        // Online batch settings: the field is assigned directly, as on the other online batch
        // screens.
        onlineBatchSettingsActivity.presenter = activityModule.provideBatchSettingsPresenter(
                new app.ui.onlinebatch.settings.BatchSettingsPresenterImpl<>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()));
    }

    @Override
    public void injectBatchTabsSettingsActivity(co.valmera.app.ui.tutor.batchdetails.settings.batchTabsSettings.BatchTabsSettingsActivity batchTabsSettingsActivity) {
        app.tutor.batchdetails.settings.batchtabs.BatchTabsSettingsActivityInjector.create(() -> activityModule.provideBatchTabsSettingsPresenter(
                new app.tutor.batchdetails.settings.batchtabs.BatchTabsSettingsPresenter<>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get())))
                .injectMembers(batchTabsSettingsActivity);
    }

    @Override
    public void injectJWPlayerActivity(co.valmera.app.ui.common.jwplayer.JWPlayerActivity jwPlayerActivity) {
        // The player activity gets a VideoDataPresenterImpl through provideVideoDataPresenter,
        // assigned directly.
        jwPlayerActivity.presenter = activityModule.provideVideoDataPresenter(
                new app.video.player.VideoDataPresenterImpl<>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()));
    }

    @Override
    public void injectMultilevelFolderDetailsActivity(co.valmera.app.ui.common.freeresources.multilevelFolderDetails.MultilevelFolderDetailsActivity activity) {
        // The free resources presenter factory is called at once inside the assignment. The study
        // material screen's factory, by contrast, sits inside a Provider lambda.
        activity.presenter = activityModule.provideFreeResourcesPresenter(app.freeresources.folder.FreeResourcesPresenterFactory.<app.freeresources.folder.FreeResourcesView>create(
                MembersInjectors.noOp(), dataManagerProvider, schedulerProvider, compositeDisposableProvider).get());
    }

    @Override
    public void injectSelectStudentFromBatchesActivity(co.valmera.app.ui.tutor.composemessage.selectstudents.SelectStudentFromBatchesActivity selectStudentFromBatchesActivity) {
        // no factory or members injector was generated for this screen: the @Inject constructor and field, by hand
        selectStudentFromBatchesActivity.presenter = activityModule.provideSelectStudentsMvpPresenter(
                new app.tutor.composemessage.selectstudents.SelectStudentsPresenter<>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()));
    }

    /**
     * Returns a new lambda on every call. The add-from-contacts and add-parent screens each call
     * this, so each gets its own presenter built the same way; injectAddContactManuallyActivity
     * writes the same construction inline.
     */
    public Provider<app.addstudent.di.contacts.AddStudentFromContactsPresenter<app.addstudent.di.contacts.AddStudentFromContactsView>> addFromContactsPresenter() {
        return () -> activityModule.provideAddStudentFromContactsPresenter(
                app.addstudent.di.contacts.AddStudentFromContactsPresenterFactory.<app.addstudent.di.contacts.AddStudentFromContactsView>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider).get());
    }

    @Override
    public void injectAddStudentFromContactsActivity(co.valmera.app.ui.tutor.batchdetails.students.addstudent.addfromcontacts.AddStudentFromContactsActivity addStudentFromContactsActivity) {
        app.addstudent.di.contacts.AddStudentFromContactsMembersInjector.create(addFromContactsPresenter()).injectMembers(addStudentFromContactsActivity);
    }

    @Override
    public void injectAddParentFromContactsActivity(co.valmera.app.ui.tutor.studentDetails.addparent.AddParentFromContactsActivity addParentFromContactsActivity) {
        app.injection.studentdetails.addparent.AddParentFromContactsActivityInjector.create(addFromContactsPresenter()).injectMembers(addParentFromContactsActivity);
    }

    @Override
    public void injectStudentDetailsActivity(co.valmera.app.ui.tutor.studentDetails.StudentDetailsActivity studentDetailsActivity) {
        // Student details screen: a StudentDetailsPresenterImpl built by constructor through
        // provideStudentDetailsMvpPresenter.
        Provider<app.injection.studentdetails.StudentDetailsMvpPresenter<app.injection.studentdetails.StudentDetailsMvpView>> presenter = () -> activityModule.provideStudentDetailsMvpPresenter(
                new app.injection.studentdetails.StudentDetailsPresenterImpl<app.injection.studentdetails.StudentDetailsMvpView>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()));
        app.injection.studentdetails.StudentDetailsActivityInjector.create(presenter).injectMembers(studentDetailsActivity);
    }

    @Override
    public void injectEditStudentParentActivity(co.valmera.app.ui.tutor.editstudentparent.EditStudentParentActivity editStudentParentActivity) {
        // Edit student or parent screen: an EditStudentParentPresenterImpl through
        // provideEditStudentParentPresenter.
        Provider<app.ui.tutor.editstudentparent.mvp.EditStudentParentPresenter<app.ui.tutor.editstudentparent.mvp.EditStudentParentView>> presenter = () -> activityModule.provideEditStudentParentPresenter(
                new app.ui.tutor.editstudentparent.mvp.EditStudentParentPresenterImpl<app.ui.tutor.editstudentparent.mvp.EditStudentParentView>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()));
        app.ui.tutor.editstudentparent.mvp.EditStudentParentMembersInjector.create(presenter).injectMembers(editStudentParentActivity);
    }

    @Override
    public void injectDeleteUserActivity(co.valmera.app.ui.tutor.deleteuser.DeleteUserActivity deleteUserActivity) {
        // Delete-user screen, using DeleteUserPresenter_Factory typed to DeleteUserMvpView.
        Provider<app.tutor.deleteuser.inject.DeleteUserMvpPresenter<app.tutor.deleteuser.inject.DeleteUserMvpView>> presenter = () -> activityModule.provideDeleteUserMvpPresenter(
                app.tutor.deleteuser.inject.DeleteUserPresenter_Factory.<app.tutor.deleteuser.inject.DeleteUserMvpView>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider).get());
        app.tutor.deleteuser.inject.DeleteUserActivity_MembersInjector.create(presenter).injectMembers(deleteUserActivity);
    }

    @Override
    public void injectHomeworkCreateUpdateFragment(co.valmera.app.ui.tutor.batchdetails.homework.createupdate.HomeworkCreateUpdateFragment homeworkCreateUpdateFragment) {
        // The homework create/update fragment, add homework and edit homework each get a separate
        // presenter type. Only the fragment's comes from a factory class; the other two are built
        // by constructor.
        Provider<app.homework.createupdate.inject.HomeworkCreateUpdatePresenter<app.homework.createupdate.inject.HomeworkCreateUpdateView>> presenter = () -> activityModule.provideHomeworkCreateUpdatePresenter(
                app.homework.createupdate.inject.HomeworkCreateUpdatePresenterImpl_Factory.<app.homework.createupdate.inject.HomeworkCreateUpdateView>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider).get());
        app.homework.createupdate.inject.HomeworkCreateUpdateFragmentMembersInjector.create(presenter).injectMembers(homeworkCreateUpdateFragment);
    }

    @Override
    public void injectAddHomeworkActivity(co.valmera.app.ui.tutor.batchdetails.homework.createupdate.create.AddHomeworkActivity addHomeworkActivity) {
        Provider<app.homework.createupdate.create.inject.AddHomeworkPresenter<app.homework.createupdate.create.inject.AddHomeworkView>> presenter = () -> activityModule.provideAddHomeworkPresenter(
                new app.homework.createupdate.create.inject.AddHomeworkPresenterImpl<app.homework.createupdate.create.inject.AddHomeworkView>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()));
        app.homework.createupdate.create.inject.AddHomeworkActivityMembersInjector.create(presenter).injectMembers(addHomeworkActivity);
    }

    @Override
    public void injectEditHomeworkActivity(co.valmera.app.ui.tutor.batchdetails.homework.createupdate.update.EditHomeworkActivity editHomeworkActivity) {
        Provider<app.homework.createupdate.update.inject.EditHomeworkPresenter<app.homework.createupdate.update.inject.EditHomeworkView>> presenter = () -> activityModule.provideEditHomeworkPresenter(
                new app.homework.createupdate.update.inject.EditHomeworkPresenterImpl<app.homework.createupdate.update.inject.EditHomeworkView>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()));
        app.homework.createupdate.update.inject.EditHomeworkActivityMembersInjector.create(presenter).injectMembers(editHomeworkActivity);
    }

    @Override
    public void injectHomeworkDetailActivity(co.valmera.app.ui.tutor.batchdetails.homework.detail.HomeworkDetailActivity homeworkDetailActivity) {
        // Homework detail and a student's homework screen each get their own presenter, built by
        // constructor.
        Provider<app.homework.detail.HomeworkDetailPresenter<app.homework.detail.HomeworkDetailView>> presenter = () -> activityModule.provideHomeworkDetailPresenter(
                new app.homework.detail.HomeworkDetailPresenterImpl<app.homework.detail.HomeworkDetailView>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()));
        app.homework.detail.HomeworkDetailActivity_MembersInjector.create(presenter).injectMembers(homeworkDetailActivity);
    }

    @Override
    public void injectStudentHwActivity(co.valmera.app.ui.tutor.batchdetails.homework.studenthw.StudentHwActivity studentHwActivity) {
        Provider<app.homework.studenthw.StudentHwPresenter<app.homework.studenthw.StudentHwView>> presenter = () -> activityModule.provideStudentHwPresenter(
                new app.homework.studenthw.StudentHwPresenterImpl<app.homework.studenthw.StudentHwView>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()));
        app.homework.studenthw.StudentHwActivity_MembersInjector.create(presenter).injectMembers(studentHwActivity);
    }

    // ---- fees: records, instalments, structures, tax, reminders, paying ----
    @Override
    @SuppressWarnings("unchecked")
    public void injectFeeRecordActivity(co.valmera.app.ui.tutor.feemanagement.feerecord.FeeRecordActivity feeRecordActivity) {
        // Fee record screen, using FeeRecordPresenter_Factory typed to FeeRecordMvpView.
        app.tutor.payments.feerecord.FeeRecordActivity_MembersInjector.create(() -> activityModule.provideFeeRecordMvpPresenter(
                app.tutor.payments.feerecord.FeeRecordPresenter_Factory.<app.tutor.payments.feerecord.FeeRecordMvpView>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider).get()))
                .injectMembers(feeRecordActivity);
    }

    @Override
    public void injectPaymentsInstallmentsActivity(co.valmera.app.ui.tutor.feemanagement.feerecord.installments.PaymentsInstallmentsActivity paymentsInstallmentsActivity) {
        // The instalments screen uses provideFeeRecordPresenter with FeeRecordPresenterImpl from
        // app.fee.installments, not the FeeRecordPresenter_Factory used just above.
        app.fee.installments.InstalmentsActivityMembersInjector.create(() -> activityModule.provideFeeRecordPresenter(
                new app.fee.installments.FeeRecordPresenterImpl<>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get())))
                .injectMembers(paymentsInstallmentsActivity);
    }

    @Override
    public void injectStructuresSettingsActivity(co.valmera.app.ui.tutor.feemanagement.settings.structures.StructuresSettingsActivity structuresSettingsActivity) {
        app.feemanagement.structures.StructuresSettingsActivityMembersInjector.create(() -> activityModule.provideStructuresSettingsPresenter(
                new app.feemanagement.structures.StructuresSettingsPresenterImpl<>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get())))
                .injectMembers(structuresSettingsActivity);
    }

    @Override
    public void injectFeeStructureActivity(co.valmera.app.ui.tutor.feemanagement.structure.FeeStructureActivity feeStructureActivity) {
        // The fee structure screen gets a batch selection presenter through
        // provideBatchSelectionPresenter.
        app.feestructure.FeeStructureInjector.create(() -> activityModule.provideBatchSelectionPresenter(
                new app.feestructure.BatchSelectionPresenterImpl<>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get())))
                .injectMembers(feeStructureActivity);
    }

    @Override
    public void injectStructureInstallmentsActivity(co.valmera.app.ui.tutor.feemanagement.structure.installments.StructureInstallmentsActivity structureInstallmentsActivity) {
        app.feestructure.installments.StructureInstallmentsInjector.create(() -> activityModule.provideStructureInstallmentsPresenter(
                new app.feestructure.installments.StructureInstallmentsPresenterImpl<>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get())))
                .injectMembers(structureInstallmentsActivity);
    }

    @Override
    public void injectTaxDetailsActivity(co.valmera.app.ui.tutor.feemanagement.settings.taxdetails.TaxDetailsActivity taxDetailsActivity) {
        // Tax details and payment notifications settings each build a presenter impl by
        // constructor.
        app.feemanagement.taxdetails.TaxDetailsActivityMembersInjector.create(() -> activityModule.provideTaxDetailsPresenter(
                new app.feemanagement.taxdetails.TaxDetailsPresenterImpl<>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get())))
                .injectMembers(taxDetailsActivity);
    }

    @Override
    public void injectPaymentNotificationsActivity(co.valmera.app.ui.tutor.feemanagement.settings.notifications.PaymentNotificationsActivity paymentNotificationsActivity) {
        app.feemanagement.notifications.PaymentNotificationsActivityMembersInjector.create(() -> activityModule.providePaymentNotificationsPresenter(
                new app.feemanagement.notifications.PaymentNotificationsPresenterImpl<>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get())))
                .injectMembers(paymentNotificationsActivity);
    }

    @Override
    public void injectPayFeeActivity(co.valmera.app.ui.student.payfee.PayFeeActivity payFeeActivity) {
        // The student's pay-fee screen gets a PayFeePresenterImpl built from the same three
        // providers as the tutor's fee screens.
        app.payfee.PayFeeActivityInjector.create(() -> activityModule.providePayFeePresenter(
                new app.payfee.PayFeePresenterImpl<>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get())))
                .injectMembers(payFeeActivity);
    }

    @Override
    public void injectCreateTestActivity(co.valmera.app.ui.tutor.createtest.CreateTestActivity createTestActivity) {
        // NotificationFactory.create receives the module and a lambda that builds a
        // CreateTestPresenter. The test type, chapter, topic and timings fragments of the same
        // flow get separate presenters below.
        app.tutor.createtest.mvp.CreateTestActivityInjector.create(app.di.module.NotificationFactory.create(activityModule, () ->
                new app.tutor.createtest.mvp.CreateTestPresenter<>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get())))
                .injectMembers(createTestActivity);
    }

    @Override
    public void injectTestTypeFragment(co.valmera.app.ui.tutor.createtest.testtype.TestTypeFragment testTypeFragment) {
        app.tutor.testtype.inject.TestTypeFragment_MembersInjector.create(() -> activityModule.provideTestTypePresenter(
                new app.tutor.testtype.inject.TestTypePresenter<>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get())))
                .injectMembers(testTypeFragment);
    }

    @Override
    public void injectAssignTestToStudentsActivity(co.valmera.app.ui.tutor.createtest.testtype.assignTest.AssignTestToStudentsActivity assignTestToStudentsActivity) {
        // This is app.tutor.createtest.di.PresenterFactory, a different class from the course list
        // PresenterFactory imported at the top and from app.home.ui.PresenterFactory.
        app.tutor.testtype.assign.inject.AssignTestToStudentsActivity_MembersInjector.create(() -> activityModule.provideAssignTestStudentsPresenter(
                app.tutor.createtest.di.PresenterFactory.<app.tutor.testtype.assign.inject.AssignTestStudentsView>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider).get()))
                .injectMembers(assignTestToStudentsActivity);
    }

    @Override
    public void injectSelectChapterFragment(co.valmera.app.ui.tutor.createtest.selectchapter.SelectChapterFragment selectChapterFragment) {
        app.tutor.createtest.selectchapter.mvp.SelectChapterFragmentInjector.create(() -> activityModule.provideSelectChapterPresenter(
                new app.tutor.createtest.selectchapter.mvp.SelectChapterPresenter<>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get())))
                .injectMembers(selectChapterFragment);
    }

    @Override
    public void injectSelectTopicFragment(co.valmera.app.ui.tutor.createtest.selecttopic.SelectTopicFragment selectTopicFragment) {
        app.tutor.selecttopic.SelectTopicFragment_MembersInjector.create(() -> activityModule.provideSelectTopicPresenter(
                new app.tutor.selecttopic.SelectTopicPresenter<>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get())))
                .injectMembers(selectTopicFragment);
    }

    @Override
    public void injectTestTimingsFragment(co.valmera.app.ui.tutor.createtest.testtimings.TestTimingsFragment testTimingsFragment) {
        // Test timings fragment, using TestTimingsPresenter_Factory typed to TestTimingsMvpView.
        app.tutor.testtimings.TestTimingsFragment_MembersInjector.create(() -> activityModule.provideTestTimingsPresenter(
                app.tutor.testtimings.TestTimingsPresenter_Factory.<app.tutor.testtimings.TestTimingsMvpView>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider).get()))
                .injectMembers(testTimingsFragment);
    }

    @Override
    public void injectTestPerformanceActivity(co.valmera.app.ui.tutor.testdetails.TestPerformanceActivity testPerformanceActivity) {
        // Test performance screen, using TestPerformancePresenterFactory typed to
        // TestPerformanceView.
        app.injection.testperformance.TestPerformanceActivity_MembersInjector.create(() -> activityModule.provideTestPerformancePresenter(
                app.injection.testperformance.TestPerformancePresenterFactory.<app.injection.testperformance.TestPerformanceView>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider).get()))
                .injectMembers(testPerformanceActivity);
    }

    @Override
    public void injectEditTestMarksFragment(co.valmera.app.ui.tutor.testdetails.editmarks.EditTestMarksFragment editTestMarksFragment) {
        // this::editTestMarksPresenter serves as the Provider, so each get() runs that method and
        // builds a new presenter. The edit marks fragment, the stats fragment and the student
        // performance screen never share one through this component.
        app.tutor.testdetails.editmarks.EditTestMarksFragment_MembersInjector.create(this::editTestMarksPresenter).injectMembers(editTestMarksFragment);
    }

    @Override
    public void injectTestStatsFragment(co.valmera.app.ui.tutor.testdetails.stats.TestStatsFragment testStatsFragment) {
        app.tutor.testdetails.stats.TestStatsFragment_MembersInjector.create(this::editTestMarksPresenter).injectMembers(testStatsFragment);
    }

    @Override
    public void injectStudentTestPerformanceActivity(co.valmera.app.ui.student.testdetails.StudentTestPerformanceActivity activity) {
        // The student's performance screen receives the tutor's presenter type,
        // EditTestMarksPresenter<EditTestMarksView>.
        app.testperformance.StudentTestPerformanceActivityInjector.create(this::editTestMarksPresenter).injectMembers(activity);
    }

    /**
     * Package-private. It builds a presenter on each call and keeps none; the three screens above
     * reach it through method references.
     */
    app.tutor.testdetails.editmarks.EditTestMarksPresenter<app.tutor.testdetails.editmarks.EditTestMarksView> editTestMarksPresenter() {
        return activityModule.provideEditTestMarksPresenter(
                app.tutor.testdetails.editmarks.EditTestMarksPresenterImpl_Factory.<app.tutor.testdetails.editmarks.EditTestMarksView>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider).get());
    }

    @Override
    public void injectUpdateTestActivity(co.valmera.app.ui.tutor.testdetails.testupdate.UpdateTestActivity updateTestActivity) {
        // Update test screen: an UpdateTestPresenterImpl built by constructor.
        app.tutor.testdetails.testupdate.UpdateTestActivity_MembersInjector.create(() -> activityModule.provideUpdateTestPresenter(
                new app.tutor.testdetails.testupdate.UpdateTestPresenterImpl<>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get())))
                .injectMembers(updateTestActivity);
    }

    @Override
    public void injectStoreTestStatsActivity(co.valmera.app.ui.common.videostore.teststats.StoreTestStatsActivity storeTestStatsActivity) {
        // The lambda presenter -> { } takes the place of MembersInjectors.noOp() used by the other
        // factories: it injects nothing into the presenter. LectureFactory.create then takes the
        // module and this factory.
        app.di.teststats.TestStatsActivityInjector.create(app.di.module.LectureFactory.create(activityModule,
                app.di.teststats.TestStatsPresenterFactory.<app.di.teststats.TestStatsView>create(presenter -> { }, dataManagerProvider, schedulerProvider, compositeDisposableProvider)))
                .injectMembers(storeTestStatsActivity);
    }

    /**
     * Collects the two inputs of a SubComponent. Each setter returns the builder so calls can
     * chain; a setter called twice keeps the last value.
     */
    public static final class Builder {
        public AppComponent appComponent;
        public ActivityModule activityModule;

        /**
         * Reads the component stored on the given builder; it is null until applicationComponent
         * has been called.
         */
        public static AppComponent getAppComponent(Builder builder) {
            return builder.appComponent;
        }

        public Builder applicationComponent(AppComponent appComponent) {
            // Preconditions.checkNotNull throws NullPointerException at once for a null argument,
            // so the field stays null only if this setter is never called.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public ActivityComponent build() {
            // Example: SubComponent.builder().activityModule(module).build() stops here, with the
            // AppComponent's canonical name followed by " must be set". The module is checked
            // second, so with neither field set only the AppComponent message appears.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            // Both fields are known to be non-null here, so the constructor's method references
            // bind a real module. The caller receives only the ActivityComponent type.
            return new SubComponent(this);
        }
    }

    // ---- create batch ----

    @Override
    public void injectCreateBatchActivity(co.valmera.app.ui.tutor.createbatch.CreateBatchActivity createBatchActivity) {
        // DoubtFactory.create takes the module and a lambda that builds a CreateBatchPresenter.
        // The batch info, timing, select and select-students screens of the same flow get their
        // own presenters below.
        app.tutor.createbatch.CreateBatchActivityInjector.create(app.di.module.DoubtFactory.create(activityModule, () ->
                new app.tutor.createbatch.CreateBatchPresenter<>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get())))
                .injectMembers(createBatchActivity);
    }

    @Override
    public void injectBatchInfoFragment(co.valmera.app.ui.tutor.createbatch.batchinfo.BatchInfoFragment batchInfoFragment) {
        app.tutor.createbatch.batchinfo.BatchInfoFragmentInjector.create(() -> activityModule.provideBatchInfoMvpPresenter(
                new app.tutor.createbatch.batchinfo.BatchInfoPresenter<>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get())))
                .injectMembers(batchInfoFragment);
    }

    @Override
    public void injectBatchTimingFragment(co.valmera.app.ui.tutor.createbatch.batchtiming.BatchTimingFragment batchTimingFragment) {
        // The batch timing presenter comes from app.ui.batchtiming.di, built by constructor
        // through provideBatchTimingMvpPresenter.
        app.ui.batchtiming.di.BatchTimingFragmentInjector.create(() -> activityModule.provideBatchTimingMvpPresenter(
                new app.ui.batchtiming.di.BatchTimingPresenter<>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get())))
                .injectMembers(batchTimingFragment);
    }

    @Override
    public void injectUpdateBatchActivity(co.valmera.app.ui.tutor.createbatch.batchupdate.UpdateBatchActivity updateBatchActivity) {
        // Update batch screen: an UpdateBatchPresenter through provideUpdateBatchMvpPresenter.
        app.ui.batchupdate.di.UpdateBatchActivityInjector.create(() -> activityModule.provideUpdateBatchMvpPresenter(
                new app.ui.batchupdate.di.UpdateBatchPresenter<>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get())))
                .injectMembers(updateBatchActivity);
    }

    @Override
    public void injectCownerDetailsActivity(co.valmera.app.ui.tutor.batchdetails.settings.coownerdetails.CownerDetailsActivity cownerDetailsActivity) {
        // ReviewFactory.create wraps the module and CownerDetailsPresenterFactory; no lambda is
        // written for the co-owner details screen.
        app.tutor.batchdetails.settings.coowner.CownerDetailsActivityInjector.create(app.di.module.ReviewFactory.create(activityModule,
                app.tutor.batchdetails.settings.coowner.CownerDetailsPresenterFactory.<app.tutor.batchdetails.settings.coowner.CownerDetailsMvpView>create(
                        MembersInjectors.noOp(), dataManagerProvider, schedulerProvider, compositeDisposableProvider)))
                .injectMembers(cownerDetailsActivity);
    }

    @Override
    public void injectCaretakerSettingsActivity(co.valmera.app.ui.tutor.feemanagement.settings.caretaker.CaretakerSettingsActivity caretakerSettingsActivity) {
        // The only presenter that skips the module: CaretakersPresenter is constructed and
        // assigned directly, so no ActivityModule method affects it.
        caretakerSettingsActivity.presenter = new co.valmera.app.ui.tutor.feemanagement.settings.caretaker.CaretakersPresenter<>(
                dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    }

    @Override
    public void injectSelectActivity(co.valmera.app.ui.tutor.createbatch.selectitem.SelectActivity selectActivity) {
        // The item picker gets a SelectItemPresenter through provideSelectItemMvpPresenter.
        app.ui.selectitem.di.SelectActivityInjector.create(() -> activityModule.provideSelectItemMvpPresenter(
                new app.ui.selectitem.di.SelectItemPresenter<>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get())))
                .injectMembers(selectActivity);
    }

    @Override
    public void injectSelectStudentsFragment(co.valmera.app.ui.tutor.createbatch.selectstudents.SelectStudentsFragment selectStudentsFragment) {
        // Here provideStudentListMvpPresenter wraps the SelectStudentsPresenter from
        // app.tutor.batchstudents, a different class from the compose-message
        // SelectStudentsPresenter built for the select-from-batches screen.
        app.tutor.batchstudents.mvp.SelectStudentsFragmentInjector.create(() -> activityModule.provideStudentListMvpPresenter(
                new app.tutor.batchstudents.mvp.SelectStudentsPresenter<>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get())))
                .injectMembers(selectStudentsFragment);
    }
    @Override
    public void injectSelectContactsFragment(co.valmera.app.ui.common.selectcontacts.SelectContactsFragment selectContactsFragment) {
        // Built the same way as for the refer-and-earn screen, an MvpView<BaseView> through
        // provideReferEarnPresenter, so the contact picker gets a refer-and-earn presenter
        // instance of its own.
        app.contacts.SelectContactsFragmentInjector.create(() -> activityModule.provideReferEarnPresenter(
                app.home.ui.PresenterFactory.<BaseView>create(dataManagerProvider, schedulerProvider, compositeDisposableProvider).get()))
                .injectMembers(selectContactsFragment);
    }

    // batch (co-owner) settings: the screen reads the application's DataManager
    @Override
    public void injectBatchSettingsActivity(co.valmera.app.ui.tutor.batchdetails.settings.BatchSettingsActivity batchSettingsActivity) {
    }
}
