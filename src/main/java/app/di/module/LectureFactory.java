/*
 * Returns a TestStatsPresenterHost<TestStatsView> made by
 * ActivityModule.provideTestStatsPresenterHost from a TestStatsPresenterBase<TestStatsView>
 * supplied by the provider.
 */
package app.di.module;

import app.di.teststats.TestStatsPresenterBase;
import app.di.teststats.TestStatsPresenterHost;
import app.di.teststats.TestStatsView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LectureFactory implements Factory<TestStatsPresenterHost<TestStatsView>> {
  public final ActivityModule module;

  public final Provider<TestStatsPresenterBase<TestStatsView>> providerProvider;

  public LectureFactory(
      ActivityModule module,
      Provider<TestStatsPresenterBase<TestStatsView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  /**
   * The provider is consulted on every call; nothing is stored between calls.
   */
  @Override
  public TestStatsPresenterHost<TestStatsView> get() {
    TestStatsPresenterHost<TestStatsView> provided =
        module.provideTestStatsPresenterHost(providerProvider.get());
    // A module that returns null triggers NullPointerException, so a returned value is never null.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TestStatsPresenterHost<TestStatsView>> create(
      ActivityModule module,
      Provider<TestStatsPresenterBase<TestStatsView>> providerProvider) {
    return new LectureFactory(module, providerProvider);
  }
}
