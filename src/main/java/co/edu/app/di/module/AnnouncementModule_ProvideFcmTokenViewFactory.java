/*
 * Wraps AppModule2.provideFcmTokenView in a Factory. Each get asks the provider for a presenter
 * and hands it to the module, failing with the given message if the module returns null.
 */
package co.edu.app.di.module;

import app.di.module.AppModule2;
import app.notification.token.FcmTokenPresenter;
import app.notification.token.FcmTokenView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the push-token contract from a FcmTokenPresenter through AppModule2.
 */
public final class AnnouncementModule_ProvideFcmTokenViewFactory {

    public static Factory<FcmTokenView> create(AppModule2 module, Provider<FcmTokenPresenter> presenterProvider) {
        return () -> Preconditions.checkNotNull(module.provideFcmTokenView(presenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
