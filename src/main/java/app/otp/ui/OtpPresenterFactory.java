package app.otp.ui;

import app.client.core.constants.scheduler.SchedulerProvider;
import app.data.DataManager;

import dagger.MembersInjector;

import dagger.internal.b_2;
import dagger.internal.c_2;

import j.c.b.a_2;

import javax.inject.Provider;

/**
 * Builds OtpPresenter instances for injection, taking fresh dependencies from the providers on
 * every get().
 */
public final class OtpPresenterFactory<V extends OtpMvpView> implements b_2<OtpPresenter<V>> {
    public final MembersInjector<OtpPresenter<V>> membersInjector;
    public final Provider<DataManager> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<a_2> compositeDisposableProvider;

    public OtpPresenterFactory(MembersInjector<OtpPresenter<V>> membersInjector,
                               Provider<DataManager> dataManagerProvider,
                               Provider<SchedulerProvider> schedulerProvider,
                               Provider<a_2> compositeDisposableProvider) {
        this.membersInjector = membersInjector;
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    /**
     * Static entry point used by generated wiring; it only wraps the four providers.
     */
    public static <V extends OtpMvpView> b_2<OtpPresenter<V>> create(MembersInjector<OtpPresenter<V>> membersInjector,
                                                                     Provider<DataManager> dataManagerProvider,
                                                                     Provider<SchedulerProvider> schedulerProvider,
                                                                     Provider<a_2> compositeDisposableProvider) {
        return new OtpPresenterFactory<V>(membersInjector, dataManagerProvider, schedulerProvider,
                compositeDisposableProvider);
    }

    @Override
    public OtpPresenter<V> get() {
        // The constructor receives the data manager, schedulers and composite disposable; members
        // injection runs afterwards.
        OtpPresenter<V> presenter = new OtpPresenter<V>(dataManagerProvider.get(),
                schedulerProvider.get(),
                compositeDisposableProvider.get());
        // Member injection runs after construction, so fields injected here are not yet set inside
        // the constructor.
        c_2.a(membersInjector, presenter);
        return presenter;
    }
}
