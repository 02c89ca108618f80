/*
 * Yields a CourseListContract<CourseListView> by passing a CourseListPresenter<CourseListView>
 * from the provider to ActivityModule.provideCourseListContract.
 */
package app.di.module;

import app.course.list.CourseListContract;
import app.course.list.CourseListPresenter;
import app.course.list.CourseListView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentFactory implements Factory<CourseListContract<CourseListView>> {
  public final ActivityModule module;

  public final Provider<CourseListPresenter<CourseListView>> providerProvider;

  public ContentFactory(
      ActivityModule module,
      Provider<CourseListPresenter<CourseListView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  /**
   * There is no caching. Two get() calls ask the provider twice and call the module twice, and
   * whether they return the same object depends on those two.
   */
  @Override
  public CourseListContract<CourseListView> get() {
    CourseListContract<CourseListView> provided =
        module.provideCourseListContract(providerProvider.get());
    // A null from the module ends in NullPointerException.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CourseListContract<CourseListView>> create(
      ActivityModule module,
      Provider<CourseListPresenter<CourseListView>> providerProvider) {
    return new ContentFactory(module, providerProvider);
  }
}
