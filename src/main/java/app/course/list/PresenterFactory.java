/*
 * Builds CourseListPresenter instances for dependency injection. Each get() call takes a
 * DataManager, SchedulerProvider and CompositeDisposable from the stored providers, builds the
 * presenter with them, and then runs the members injector on it before returning it. The static
 * create method only wraps the constructor, so both ways of making the factory hold the same four
 * inputs.
 */
package app.course.list;

import app.data.DataManager;
import app.constants.rx.SchedulerProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PresenterFactory<V extends CourseListView>
    implements dagger.internal.Factory<CourseListPresenter<V>> {
  /**
   * Used in get() only after the presenter has been constructed, so it sets fields on an object
   * whose constructor has already run.
   */
  public final MembersInjector<CourseListPresenter<V>> injector;
  public final Provider<DataManager> dataManagerProvider;
  public final Provider<SchedulerProvider> schedulerProvider;
  public final Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider;

  public PresenterFactory(MembersInjector<CourseListPresenter<V>> injector,
                          Provider<DataManager> dataManagerProvider,
                          Provider<SchedulerProvider> schedulerProvider,
                          Provider<io.reactivex.disposables.CompositeDisposable> disposables) {
    this.injector = injector;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.disposablesProvider = disposables;
  }

  public static <V extends CourseListView> dagger.internal.Factory<CourseListPresenter<V>> create(
      MembersInjector<CourseListPresenter<V>> injector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> disposables) {
    return new PresenterFactory<V>(injector, dataManagerProvider, schedulerProvider, disposables);
  }

  @Override
  public CourseListPresenter<V> get() {
    // Each provider is asked once per get() call. Whether presenters share these objects depends
    // on how the providers are scoped.
    CourseListPresenter<V> presenter = new CourseListPresenter<V>(dataManagerProvider.get(),
        schedulerProvider.get(),
        disposablesProvider.get());
    // Member injection finishes before the presenter is returned, so callers receive it with its
    // injected fields already set.
    dagger.internal.MembersInjectors.injectMembers(injector, presenter);
    return presenter;
  }
}
