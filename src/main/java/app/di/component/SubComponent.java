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

import dagger.MembersInjector;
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

    public final ActivityModule activityModule;
    public final Provider<DataManager> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<CompositeDisposable> compositeDisposableProvider;

    public SubComponent(Builder builder) {
        this.activityModule = builder.activityModule;
        this.dataManagerProvider = new AppComponentProvider(this, builder);
        this.schedulerProvider = activityModule::provideSchedulerProvider;
        this.compositeDisposableProvider = activityModule::provideCompositeDisposable;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void injectCheckUserActivity(CheckUserActivity checkUserActivity) {
        Provider<CheckUserPresenterContract<CheckUserView>> presenter = () -> activityModule.provideCheckUserPresenter(
                CheckUserPresenter_Factory.<CheckUserView>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider).get());
        CheckUserActivity_MembersInjector.create(presenter).injectMembers(checkUserActivity);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void injectOtpActivity(OtpActivity otpActivity) {
        Provider<OtpMvpPresenter<OtpMvpView>> presenter = () -> activityModule.provideOtpPresenter(
                OtpPresenterFactory.<OtpMvpView>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider).get());
        OtpActivityMembersInjector.create(presenter).injectMembers(otpActivity);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void injectSignupActivity(SignupActivity signupActivity) {
        SignupActivity_MembersInjector.create(QuizFactory.create(activityModule,
                SignupPresenter_Factory.<SignupMvpView>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider)))
                .injectMembers(signupActivity);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void injectSignUpTypeActivity(SignUpTypeActivity signUpTypeActivity) {
        Provider<SignUpTypeMvpPresenter<SignUpTypeMvpView>> presenter = () -> activityModule.provideSignUpTypePresenter(
                SignUpTypePresenter_Factory.<SignUpTypeMvpView>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider).get());
        SignUpTypeActivity_MembersInjector.create(presenter).injectMembers(signUpTypeActivity);
    }

    @Override
    public void injectBatchesFragment(BatchesFragment batchesFragment) {
        Provider<BatchListPresenter<BatchListView>> presenter = () -> activityModule.provideBatchListPresenter(
                BatchListPresenterImpl_Factory.<BatchListView>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider).get());
        BatchesFragmentMembersInjector.create(presenter).injectMembers(batchesFragment);
    }

    @Override
    public void injectAllBatchesActivity(AllBatchesActivity allBatchesActivity) {
        Provider<AllBatchesPresenter<AllBatchesView>> presenter = () -> activityModule.provideAllBatchesPresenter(
                new AllBatchesPresenterImpl<AllBatchesView>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()));
        AllBatchesActivityMembersInjector.create(presenter).injectMembers(allBatchesActivity);
    }

    @Override
    public void injectVideoStoreFragment(VideoStoreFragment videoStoreFragment) {
        videoStoreFragment.presenter = activityModule.provideVideoStorePresenter(
                new TabsPresenter<>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()));
    }

    @Override
    public void injectCoursesFragment(CoursesFragment coursesFragment) {
        Provider<CourseListContract<CourseListView>> presenter = ContentFactory.create(activityModule,
                PresenterFactory.<CourseListView>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider));
        PresenterMembersInjector.create(presenter).injectMembers(coursesFragment);
    }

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
        StudentHomeActivity_MembersInjector.create(homePresenterProvider()).injectMembers(studentHomeActivity);
    }

    @Override
    public void injectParentHomeActivity(ParentHomeActivity parentHomeActivity) {
        ParentHomeInjector.create(homePresenterProvider()).injectMembers(parentHomeActivity);
    }

    // fees: payments tabs, students, a student's fee details
    @Override
    @SuppressWarnings("unchecked")
    public void injectPaymentsActivity(PaymentsActivity paymentsActivity) {
        PaymentsActivity_MembersInjector.create(() -> activityModule.provideCaretakerTutorsPresenter(
                CaretakerTutorsPresenter_Factory.<CaretakerTutorsMvpView>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider).get()))
                .injectMembers(paymentsActivity);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void injectPaidFragment(PaidFragment paidFragment) {
        PaidFragment_MembersInjector.create(() -> activityModule.providePaidPresenter(
                PaidPresenter_Factory.<PaidMvpView>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider).get()))
                .injectMembers(paidFragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void injectUnpaidFragment(UnpaidFragment unpaidFragment) {
        UnpaidFragment_MembersInjector.create(() -> activityModule.provideUnpaidPresenter(
                UnpaidPresenter_Factory.<UnpaidView>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider).get()))
                .injectMembers(unpaidFragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void injectUpcomingFragment(UpcomingFragment upcomingFragment) {
        UpcomingFragment_MembersInjector.create(() -> activityModule.provideUpcomingPresenter(
                UpcomingPresenter_Factory.<UpcomingView>create(MembersInjectors.noOp(),
                        dataManagerProvider, schedulerProvider, compositeDisposableProvider).get()))
                .injectMembers(upcomingFragment);
    }

    @Override
    public void injectPaymentStudentsFragment(PaymentStudentsFragment paymentStudentsFragment) {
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
        StudentPaymentDetailsActivity_MembersInjector.create(() -> activityModule.providePaymentDetailsPresenter(
                new PaymentDetailsPresenter<>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get())))
                .injectMembers(studentPaymentDetailsActivity);
    }

    public static final class Builder {
        public AppComponent appComponent;
        public ActivityModule activityModule;

        public static AppComponent getAppComponent(Builder builder) {
            return builder.appComponent;
        }

        public Builder applicationComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public ActivityComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            return new SubComponent(this);
        }
    }
}
