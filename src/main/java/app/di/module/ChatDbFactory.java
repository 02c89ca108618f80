/*
 * Produces the AnnouncementSendContract from AppModule2.provideAnnouncementSendContract, fed an
 * AnnouncementSendPresenter from the provider. DaggerServiceComponent wraps this factory in
 * DoubleCheck, so there the module method runs only on first use.
 */
package app.di.module;

import tutor.announcement.send.AnnouncementSendContract;
import tutor.announcement.send.AnnouncementSendPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatDbFactory implements Factory<AnnouncementSendContract> {
  public final AppModule2 module;

  public final Provider<AnnouncementSendPresenter> providerProvider;

  public ChatDbFactory(
      AppModule2 module,
      Provider<AnnouncementSendPresenter> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public AnnouncementSendContract get() {
    AnnouncementSendContract provided =
        module.provideAnnouncementSendContract(providerProvider.get());
    // Null is rejected here rather than passed on to the caller or to a memoizing wrapper.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AnnouncementSendContract> create(
      AppModule2 module,
      Provider<AnnouncementSendPresenter> providerProvider) {
    return new ChatDbFactory(module, providerProvider);
  }
}
