/*
 * Declares the app-wide singleton Dagger graph, built from AppModule, which exposes DataManager
 * and injects the application instance.
 */
package app.di.component;

import co.valmera.app.ValmeraApplication;

import app.data.DataManager;
import app.di.module.AppModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    DataManager appComponent();

    void injectApplication(ValmeraApplication instance);
}
