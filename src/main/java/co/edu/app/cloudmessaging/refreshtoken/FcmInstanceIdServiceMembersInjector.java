/*
 * Injects the service's presenter field from a provider, asking the provider for a new value on
 * each injectMembers call. create is a static shortcut for the constructor.
 */
package co.edu.app.cloudmessaging.refreshtoken;

import co.valmera.app.cloudmessaging.refreshtoken.FcmInstanceIDService;

import app.notification.token.FcmTokenView;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the push-token service's presenter field from the provider.
 */
public final class FcmInstanceIdServiceMembersInjector implements MembersInjector<FcmInstanceIDService> {
    public final Provider<FcmTokenView> presenterProvider;

    public FcmInstanceIdServiceMembersInjector(Provider<FcmTokenView> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<FcmInstanceIDService> create(Provider<FcmTokenView> presenterProvider) {
        return new FcmInstanceIdServiceMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(FcmInstanceIDService instance) {
        // A null service fails with NullPointerException before the provider is asked for
        // anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
