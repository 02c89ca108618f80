package app.di.component;

import co.valmera.app.ui.common.checkUser.CheckUserActivity;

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
