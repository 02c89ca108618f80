/*
 * Fills UnpaidFragment's presenter field from presenterProvider. The field is typed as the
 * UnpaidContract interface, so the fragment sees only contract methods. injectMembers rejects a
 * null fragment with NullPointerException and otherwise assigns whatever the provider returns.
 */
package d.a.a.d.f.i.unpaid;

import co.valmera.app.ui.tutor.feemanagement.unpaid.UnpaidFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnpaidFragment_MembersInjector implements MembersInjector<UnpaidFragment> {
  public final Provider<UnpaidContract<UnpaidView>> presenterProvider;

  public UnpaidFragment_MembersInjector(Provider<UnpaidContract<UnpaidView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UnpaidFragment> create(
      Provider<UnpaidContract<UnpaidView>> presenterProvider) {
    return new UnpaidFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UnpaidFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again. Whether it returns a new or a shared presenter depends on
    // how the provider is bound.
    instance.presenter = presenterProvider.get();
  }
}
