/*
 * Dagger factory that builds SharedUserPreferences from an injected Context and file name. Each
 * get() asks both providers again and returns a new instance.
 */
package app.prefs;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedUserPreferencesFactory implements Factory<SharedUserPreferences> {
    public final Provider<Context> contextProvider;
    public final Provider<String> prefFileNameProvider;

    public SharedUserPreferencesFactory(Provider<Context> contextProvider, Provider<String> prefFileNameProvider) {
        this.contextProvider = contextProvider;
        this.prefFileNameProvider = prefFileNameProvider;
    }

    public static Factory<SharedUserPreferences> create(Provider<Context> contextProvider, Provider<String> prefFileNameProvider) {
        return new SharedUserPreferencesFactory(contextProvider, prefFileNameProvider);
    }

    @Override
    public SharedUserPreferences get() {
        // The constructor takes the Context first and the file name second, and the providers are
        // passed in that order.
        return new SharedUserPreferences(contextProvider.get(), prefFileNameProvider.get());
    }
}
