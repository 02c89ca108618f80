/*
 * Dagger factory for ChatDbOpenHelper: each get() builds a new helper from the current context and
 * database name, then passes it through the members injector before returning it.
 */
package app.data.chat;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChatDbOpenHelperFactory implements Factory<ChatDbOpenHelper> {
  public final MembersInjector<ChatDbOpenHelper> membersInjector;

  public final Provider<Context> contextProvider;

  public final Provider<String> dbNameProvider;

  public ChatDbOpenHelperFactory(
      MembersInjector<ChatDbOpenHelper> membersInjector,
      Provider<Context> contextProvider,
      Provider<String> dbNameProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.dbNameProvider = dbNameProvider;
  }

  public static Factory<ChatDbOpenHelper> create(
      MembersInjector<ChatDbOpenHelper> membersInjector,
      Provider<Context> contextProvider,
      Provider<String> dbNameProvider) {
    return new ChatDbOpenHelperFactory(membersInjector, contextProvider, dbNameProvider);
  }

  @Override
  public ChatDbOpenHelper get() {
    // Injection runs after construction, so injected members are not yet set while the constructor
    // runs.
    return MembersInjectors.injectMembers(
        membersInjector, new ChatDbOpenHelper(contextProvider.get(), dbNameProvider.get()));
  }
}
