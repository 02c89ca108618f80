/*
 * Fills the presenter field of a TestTypeFragment from a Provider, under Dagger's MembersInjector
 * contract. create wraps one provider, and each injectMembers call takes a new value from it.
 */
package app.tutor.testtype.inject;

import co.valmera.app.ui.tutor.createtest.testtype.TestTypeFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestTypeFragment_MembersInjector implements MembersInjector<TestTypeFragment> {
  public final Provider<TestTypeMvpPresenter<TestTypeMvpView>> presenterProvider;

  public TestTypeFragment_MembersInjector(Provider<TestTypeMvpPresenter<TestTypeMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TestTypeFragment> create(
      Provider<TestTypeMvpPresenter<TestTypeMvpView>> presenterProvider) {
    return new TestTypeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TestTypeFragment instance) {
    // A null target fails with a NullPointerException before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
