package app.di.module;

import dagger.internal.Factory;

/**
 * The name of the chat database.
 */
public final class ConfigModule {

    /**
     * Yields AppModule.DB_NAME through provideDatabaseName on each get().
     */
    public static Factory<String> provideApiKey(AppModule module) {
        return module::provideDatabaseName;
    }
}
