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

    public VideoStorePresenter<VideoStoreView> provideVideoStorePresenter(TabsPresenter<VideoStoreView> presenter) {
        return presenter;
    }

    public CourseListContract<CourseListView> provideCourseListContract(CourseListPresenter<CourseListView> presenter) {
        return presenter;
    }
}
