/*
 * Supplies a TestTimingsFragment with its presenter: the injector keeps a Provider, and
 * injectMembers assigns the provider's value to the fragment's presenter field.
 */
package app.tutor.testtimings;

import co.valmera.app.ui.tutor.createtest.testtimings.TestTimingsFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestTimingsFragment_MembersInjector
    implements MembersInjector<TestTimingsFragment> {
  public final Provider<TestTimingsMvpPresenter<TestTimingsMvpView>> presenterProvider;

  public TestTimingsFragment_MembersInjector(
      Provider<TestTimingsMvpPresenter<TestTimingsMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TestTimingsFragment> create(
      Provider<TestTimingsMvpPresenter<TestTimingsMvpView>> presenterProvider) {
    return new TestTimingsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TestTimingsFragment instance) {
    // A null fragment fails fast with a NullPointerException, and no presenter is requested for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get() on every injection means the provider's scope alone decides whether fragments
    // share a presenter.
    instance.presenter = presenterProvider.get();
  }
}
