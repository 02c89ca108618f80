/*
 * Yields CreateEventMvpPresenter<CreateEventMvpView> by handing the CreateEventPresenter from the
 * provider to ActivityModule.provideCreateEventMvpPresenter.
 */
package app.di.module;

import tutor.timetable.create.CreateEventMvpPresenter;
import tutor.timetable.create.CreateEventMvpView;
import tutor.timetable.create.CreateEventPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileFactory implements Factory<CreateEventMvpPresenter<CreateEventMvpView>> {
  public final ActivityModule module;

  public final Provider<CreateEventPresenter<CreateEventMvpView>> providerProvider;

  public ProfileFactory(
      ActivityModule module,
      Provider<CreateEventPresenter<CreateEventMvpView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  /**
   * Asks the provider and the module on every call and keeps no result, so any reuse of one
   * instance must happen outside this class.
   */
  @Override
  public CreateEventMvpPresenter<CreateEventMvpView> get() {
    CreateEventMvpPresenter<CreateEventMvpView> provided =
        module.provideCreateEventMvpPresenter(providerProvider.get());
    // Null from the module ends in NullPointerException instead of a null return.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CreateEventMvpPresenter<CreateEventMvpView>> create(
      ActivityModule module,
      Provider<CreateEventPresenter<CreateEventMvpView>> providerProvider) {
    return new ProfileFactory(module, providerProvider);
  }
}
