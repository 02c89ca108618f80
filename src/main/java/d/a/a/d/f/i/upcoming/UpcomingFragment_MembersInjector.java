/*
 * Fills UpcomingFragment's presenter field from presenterProvider. The field is typed as the
 * UpcomingContract interface, so the fragment sees only contract methods. injectMembers rejects a
 * null fragment with NullPointerException and otherwise assigns whatever the provider returns.
 */
package d.a.a.d.f.i.upcoming;

import co.valmera.app.ui.tutor.feemanagement.upcoming.UpcomingFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpcomingFragment_MembersInjector implements MembersInjector<UpcomingFragment> {
  public final Provider<UpcomingContract<UpcomingView>> presenterProvider;

  public UpcomingFragment_MembersInjector(
      Provider<UpcomingContract<UpcomingView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UpcomingFragment> create(
      Provider<UpcomingContract<UpcomingView>> presenterProvider) {
    return new UpcomingFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UpcomingFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again. Whether it returns a new or a shared presenter depends on
    // how the provider is bound.
    instance.presenter = presenterProvider.get();
  }
}
