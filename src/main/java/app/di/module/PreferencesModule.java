/*
 * Factory for UserPreferences: each get() pulls a SharedUserPreferences from its provider and
 * returns AppModule's provideUserPreferences result.
 */
package app.di.module;

import app.prefs.SharedUserPreferences;
import app.prefs.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesModule {

    public static Factory<UserPreferences> provideUserPreferences(AppModule module, Provider<SharedUserPreferences> preferences) {
        return () -> module.provideUserPreferences(preferences.get());
    }
}
