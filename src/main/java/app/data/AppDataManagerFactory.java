/*
 * Dagger factory that builds a DataManager2 from four providers, a Context, UserPreferences,
 * ValmeraApiService and ChatRepository, handed to its constructor in that order. The static create
 * method only wraps the providers, and nothing is resolved until get() runs.
 */
package app.data;

import android.content.Context;

import app.data.chat.ChatRepository;
import app.network.api.ValmeraApiService;
import app.prefs.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppDataManagerFactory implements Factory<DataManager2> {
  public final Provider<Context> contextProvider;

  public final Provider<UserPreferences> apiHelperProvider;

  public final Provider<ValmeraApiService> preferenceHelperProvider;

  public final Provider<ChatRepository> chatRepositoryProvider;

  public AppDataManagerFactory(
      Provider<Context> contextProvider,
      Provider<UserPreferences> apiHelperProvider,
      Provider<ValmeraApiService> preferenceHelperProvider,
      Provider<ChatRepository> chatRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.apiHelperProvider = apiHelperProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  public static Factory<DataManager2> create(
          Provider<Context> contextProvider,
          Provider<UserPreferences> apiHelperProvider,
          Provider<ValmeraApiService> preferenceHelperProvider,
          Provider<ChatRepository> chatRepositoryProvider) {
    return new AppDataManagerFactory(contextProvider, apiHelperProvider, preferenceHelperProvider, chatRepositoryProvider);
  }

  @Override
  public DataManager2 get() {
    // Each call asks every provider for its current instance and constructs a new DataManager2, so
    // an instance is shared only if the caller or the providers cache it.
    return new DataManager2(
        contextProvider.get(),
        apiHelperProvider.get(),
        preferenceHelperProvider.get(),
        chatRepositoryProvider.get());
  }
}
