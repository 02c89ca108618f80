/*
 * Dagger factory whose get() builds a new ChatRepositoryImpl on each call, opening a fresh session
 * on the helper the provider returns.
 */
package app.data.chat;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ChatRepositoryImplFactory implements Factory<ChatRepositoryImpl> {
  public final Provider<ChatDbOpenHelper> openHelperProvider;

  public ChatRepositoryImplFactory(Provider<ChatDbOpenHelper> openHelperProvider) {
    this.openHelperProvider = openHelperProvider;
  }

  public static Factory<ChatRepositoryImpl> create(Provider<ChatDbOpenHelper> openHelperProvider) {
    return new ChatRepositoryImplFactory(openHelperProvider);
  }

  @Override
  public ChatRepositoryImpl get() {
    return new ChatRepositoryImpl(openHelperProvider.get());
  }
}
