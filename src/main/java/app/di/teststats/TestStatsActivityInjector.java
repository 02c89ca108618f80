/*
 * Fills the presenter field of a StoreTestStatsActivity from a provider of TestStatsPresenterHost
 * values. Each injectMembers call reads one value from the provider and assigns it, and create is
 * a static shortcut for the constructor.
 */
package app.di.teststats;

import co.valmera.app.ui.common.videostore.teststats.StoreTestStatsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestStatsActivityInjector implements MembersInjector<StoreTestStatsActivity> {
  public final Provider<TestStatsPresenterHost<TestStatsView>> presenterProvider;

  public TestStatsActivityInjector(Provider<TestStatsPresenterHost<TestStatsView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StoreTestStatsActivity> create(
      Provider<TestStatsPresenterHost<TestStatsView>> presenterProvider) {
    return new TestStatsActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StoreTestStatsActivity instance) {
    // A null activity fails with a NullPointerException, so the provider is not called for a
    // target that cannot receive the value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((StoreTestStatsActivity) instance).presenter = presenterProvider.get();
  }
}
