/*
 * Builds a CreateTestMvpPresenter<CreateTestView> by taking a CreateTestPresenter<CreateTestView>
 * from the provider and letting ActivityModule.provideCreateTestMvpPresenter turn it into the
 * returned type.
 */
package app.di.module;

import app.tutor.createtest.mvp.CreateTestMvpPresenter;
import app.tutor.createtest.mvp.CreateTestPresenter;
import app.tutor.createtest.mvp.CreateTestView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationFactory implements Factory<CreateTestMvpPresenter<CreateTestView>> {
  public final ActivityModule module;

  public final Provider<CreateTestPresenter<CreateTestView>> providerProvider;

  public NotificationFactory(
      ActivityModule module,
      Provider<CreateTestPresenter<CreateTestView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  /**
   * Nothing is cached: each call goes through both the provider and the module again.
   */
  @Override
  public CreateTestMvpPresenter<CreateTestView> get() {
    CreateTestMvpPresenter<CreateTestView> provided =
        module.provideCreateTestMvpPresenter(providerProvider.get());
    // Null from the module is turned into NullPointerException at once.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Only calls the constructor; the arguments are stored without checks.
   */
  public static Factory<CreateTestMvpPresenter<CreateTestView>> create(
      ActivityModule module,
      Provider<CreateTestPresenter<CreateTestView>> providerProvider) {
    return new NotificationFactory(module, providerProvider);
  }
}
