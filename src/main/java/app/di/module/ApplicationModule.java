/*
 * Exposes AppModule's application as a Factory; each get() asks the module again.
 */
package app.di.module;

import android.app.Application;

import dagger.internal.Factory;

public final class ApplicationModule {

    public static Factory<Application> provideApplication(AppModule module) {
        return module::provideApplication;
    }
}
