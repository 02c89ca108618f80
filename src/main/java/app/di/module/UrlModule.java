package app.di.module;

import dagger.internal.Factory;

/**
 * The name of the preferences file.
 */
public final class UrlModule {

    /**
     * Yields AppModule.PREF_NAME, the preference file name, on each get().
     */
    public static Factory<String> provideUrl(AppModule module) {
        return module::providePreferenceName;
    }
}
