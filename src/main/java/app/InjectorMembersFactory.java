/*
 * Fills the application object's dataManager field from a Provider: create wraps the provider, and
 * each injectMembers call asks the provider again and assigns what it returns. The application
 * instance must exist before injection.
 */
package app;

import co.valmera.app.ValmeraApplication;

import app.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the application's DataManager from the graph.
 */
public final class InjectorMembersFactory implements MembersInjector<ValmeraApplication> {
    public final Provider<DataManager> dataManagerProvider;

    public InjectorMembersFactory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<ValmeraApplication> create(Provider<DataManager> dataManagerProvider) {
        return new InjectorMembersFactory(dataManagerProvider);
    }

    @Override
    public void injectMembers(ValmeraApplication instance) {
        // A null instance fails here before the provider is asked for anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.dataManager = dataManagerProvider.get();
    }
}
