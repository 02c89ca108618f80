/*
 * Supplies a CourseUpdatesPresenter<OnlineCoursesView> by taking an OnlineCoursesPresenter from
 * the given provider and passing it to ActivityModule.provideCourseUpdatesPresenter. Nothing is
 * cached, so every get() asks the provider again and calls the module again. A caller that wants
 * one shared instance must wrap the factory, for example in DoubleCheck.
 */
package app.di.module;

import app.courses.online.presenter.CourseUpdatesPresenter;
import app.courses.online.presenter.OnlineCoursesPresenter;
import app.courses.online.presenter.OnlineCoursesView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnnouncementDataFactory implements Factory<CourseUpdatesPresenter<OnlineCoursesView>> {
  public final ActivityModule module;

  public final Provider<OnlineCoursesPresenter<OnlineCoursesView>> providerProvider;

  public AnnouncementDataFactory(
      ActivityModule module,
      Provider<OnlineCoursesPresenter<OnlineCoursesView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public CourseUpdatesPresenter<OnlineCoursesView> get() {
    CourseUpdatesPresenter<OnlineCoursesView> provided =
        module.provideCourseUpdatesPresenter(providerProvider.get());
    // A null from the module becomes a NullPointerException at once, so callers never receive
    // null.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CourseUpdatesPresenter<OnlineCoursesView>> create(
      ActivityModule module,
      Provider<OnlineCoursesPresenter<OnlineCoursesView>> providerProvider) {
    return new AnnouncementDataFactory(module, providerProvider);
  }
}
