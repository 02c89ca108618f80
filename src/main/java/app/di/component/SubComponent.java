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

    // Chat (issue 7)
    @Override
    @SuppressWarnings("unchecked")
    public void injectChatsListFragment(co.valmera.app.ui.tutor.home.chatslist.ChatsListFragment chatsListFragment) {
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
