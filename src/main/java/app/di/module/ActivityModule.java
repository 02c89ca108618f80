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

    // Chat (issue 7)
    public app.chat.send.listener.ChatPresenterContract<app.chat.send.listener.ChatView> provideChatPresenter(app.chat.send.listener.ChatPresenter<app.chat.send.listener.ChatView> presenter) {
        return presenter;
    }

    public app.tutor.chats.ChatsPresenter<app.tutor.chats.ChatsView> provideChatsPresenter(app.tutor.chats.ChatsPresenterImpl<app.tutor.chats.ChatsView> presenter) {
        return presenter;
    }

    public chatcontacts.ChatContactsMvpPresenter<chatcontacts.ChatContactsMvpView> provideChatContactsPresenter(chatcontacts.ChatContactsPresenter<chatcontacts.ChatContactsMvpView> presenter) {
        return presenter;
    }

    public conversationinfo.ConversationInfoMvpPresenter<conversationinfo.ConversationInfoMvpView> provideConversationInfoPresenter(conversationinfo.ConversationInfoPresenter<conversationinfo.ConversationInfoMvpView> presenter) {
        return presenter;
    }
}
