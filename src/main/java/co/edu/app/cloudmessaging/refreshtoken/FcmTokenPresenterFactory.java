/*
 * Returns a lambda as the Factory, so nothing is built when create is called.
 */
package co.edu.app.cloudmessaging.refreshtoken;

import app.constants.rx.SchedulerProvider;
import app.data.DataManager;
import app.notification.token.FcmTokenPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds a new FcmTokenPresenter on each get, then runs the members injector on it.
 */
public final class FcmTokenPresenterFactory {

    public static Factory<FcmTokenPresenter> create(MembersInjector<FcmTokenPresenter> membersInjector,
            Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        // Each get fetches the data manager, the schedulers and the disposable container, in that
        // order, from providers that are read only at that moment. It then returns whatever the
        // members injector gives back for the new presenter.
        return () -> MembersInjectors.injectMembers(membersInjector,
                new FcmTokenPresenter(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()));
    }
}
