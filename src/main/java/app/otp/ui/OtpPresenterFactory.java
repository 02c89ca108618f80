/*
 * Supplies presenters for dependency injection. Each get call pulls a data manager, scheduler
 * provider and composite disposable from their providers and passes them to the constructor. It
 * then runs the members injector on the new instance. create is a static shortcut for the
 * constructor. Nothing is cached, so every get returns a fresh presenter built from whatever the
 * providers return at that moment.
 */
package app.otp.ui;

import app.constants.rx.SchedulerProvider;
import app.data.DataManager;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class OtpPresenterFactory<V extends OtpMvpView> implements Factory<OtpPresenter<V>> {
    /**
     * Applies any injectable fields or methods of the presenter after the constructor has run.
     */
    public final MembersInjector<OtpPresenter<V>> membersInjector;
    public final Provider<DataManager> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<CompositeDisposable> compositeDisposableProvider;

    public OtpPresenterFactory(MembersInjector<OtpPresenter<V>> membersInjector,
                               Provider<DataManager> dataManagerProvider,
                               Provider<SchedulerProvider> schedulerProvider,
                               Provider<CompositeDisposable> compositeDisposableProvider) {
        this.membersInjector = membersInjector;
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    public static <V extends OtpMvpView> Factory<OtpPresenter<V>> create(MembersInjector<OtpPresenter<V>> membersInjector,
                                                                     Provider<DataManager> dataManagerProvider,
                                                                     Provider<SchedulerProvider> schedulerProvider,
                                                                     Provider<CompositeDisposable> compositeDisposableProvider) {
        return new OtpPresenterFactory<V>(membersInjector, dataManagerProvider, schedulerProvider,
                compositeDisposableProvider);
    }

    @Override
    public OtpPresenter<V> get() {
        // Each provider is asked once per get call, so scoped providers may share instances across
        // presenters while unscoped ones give new objects.
        OtpPresenter<V> presenter = new OtpPresenter<V>(dataManagerProvider.get(),
                schedulerProvider.get(),
                compositeDisposableProvider.get());
        // Member injection runs after construction, so injected members are in place before the
        // presenter is returned.
        MembersInjectors.injectMembers(membersInjector, presenter);
        return presenter;
    }
}
