/*
 * The method reference is the Factory, so each get calls provideSchedulerProvider on the module
 * again, with no caching here.
 */
package co.edu.app.di.module;

import app.constants.rx.SchedulerProvider;
import app.di.module.AppModule2;

import dagger.internal.Factory;

/**
 * The services' schedulers from AppModule2.
 */
public final class NetworkModule2_ProvideSchedulerProviderFactory {

    public static Factory<SchedulerProvider> create(AppModule2 module) {
        return module::provideSchedulerProvider;
    }
}
