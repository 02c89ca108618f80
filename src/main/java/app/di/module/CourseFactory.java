/*
 * Builds a CourseMvpPresenter<CourseMvpView> on demand: the CoursePresenter from the provider goes
 * through ActivityModule.provideCourseMvpPresenter, and the result is returned as it is.
 */
package app.di.module;

import co.edu.app.ui.home.explore.course.CourseMvpPresenter;
import co.edu.app.ui.home.explore.course.CourseMvpView;
import co.edu.app.ui.home.explore.course.CoursePresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseFactory implements Factory<CourseMvpPresenter<CourseMvpView>> {
  public final ActivityModule module;

  public final Provider<CoursePresenter<CourseMvpView>> providerProvider;

  public CourseFactory(
      ActivityModule module,
      Provider<CoursePresenter<CourseMvpView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public CourseMvpPresenter<CourseMvpView> get() {
    CourseMvpPresenter<CourseMvpView> provided =
        module.provideCourseMvpPresenter(providerProvider.get());
    // A module method that returns null fails here at the first get() instead of later in whatever
    // receives the presenter.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Only calls the constructor; neither argument is checked at this point.
   */
  public static Factory<CourseMvpPresenter<CourseMvpView>> create(
      ActivityModule module,
      Provider<CoursePresenter<CourseMvpView>> providerProvider) {
    return new CourseFactory(module, providerProvider);
  }
}
