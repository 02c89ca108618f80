package app.course.list;

import app.data.DataManager;
import app.constants.rx.SchedulerProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Builds a CourseListPresenter from three providers, then runs member injection on it before
 * handing it out.
 */
public final class PresenterFactory<V extends CourseListView>
    implements f.a.b_2<CourseListPresenter<V>> {
  public final MembersInjector<CourseListPresenter<V>> injector;
  public final Provider<DataManager> dataManagerProvider;
  public final Provider<SchedulerProvider> schedulerProvider;
  public final Provider<j.c.b.a_2> disposablesProvider;

  public PresenterFactory(MembersInjector<CourseListPresenter<V>> injector,
                          Provider<DataManager> dataManagerProvider,
                          Provider<SchedulerProvider> schedulerProvider,
                          Provider<j.c.b.a_2> disposables) {
    this.injector = injector;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.disposablesProvider = disposables;
  }

  public static <V extends CourseListView> f.a.b_2<CourseListPresenter<V>> create(
      MembersInjector<CourseListPresenter<V>> injector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<j.c.b.a_2> disposables) {
    return new PresenterFactory<V>(injector, dataManagerProvider, schedulerProvider, disposables);
  }

  @Override
  public CourseListPresenter<V> get() {
    // The three dependencies are fetched in this order on every get, so each call yields a new
    // presenter.
    CourseListPresenter<V> presenter = new CourseListPresenter<V>(dataManagerProvider.get(),
        schedulerProvider.get(),
        disposablesProvider.get());
    // Member injection runs after construction, so injected fields are not yet set inside the
    // constructor.
    f.a.c_2.a(injector, presenter);
    return presenter;
  }
}
