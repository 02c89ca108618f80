/*
 * Factory for the API service: each get() takes an ApiServiceImpl from its provider and returns
 * AppModule's provideApiService result.
 */
package app.di.module;

import app.network.api.ApiServiceImpl;
import app.network.api.ValmeraApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StorageModule {

    public static Factory<ValmeraApiService> provideApiService(AppModule module, Provider<ApiServiceImpl> apiService) {
        return () -> module.provideApiService(apiService.get());
    }
}
