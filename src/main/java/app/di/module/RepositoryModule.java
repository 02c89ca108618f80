/*
 * Factory for DataManager: the provider is read only inside get(), then AppModule's
 * provideDataManager wraps it.
 */
package app.di.module;

import app.data.DataManager;
import app.data.DataManager2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryModule {

    public static Factory<DataManager> provideDataManager(AppModule module, Provider<DataManager2> dataManager) {
        return () -> module.provideDataManager(dataManager.get());
    }
}
