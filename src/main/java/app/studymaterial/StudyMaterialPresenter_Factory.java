package app.studymaterial;

import app.data.DataManager;

import app.client.core.constants.scheduler.SchedulerProvider;

import dagger.MembersInjector;

import dagger.internal.b_2;
import dagger.internal.c_2;

import j.c.b.a_2;

import javax.inject.Provider;

/**
 * Builds a presenter from the three providers, then runs the members injector on it before
 * returning.
 */
public final class StudyMaterialPresenter_Factory<V extends StudyMaterialView> implements b_2<StudyMaterialPresenter<V>> {
    public final MembersInjector<StudyMaterialPresenter<V>> membersInjector;
    public final Provider<DataManager> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<a_2> compositeDisposableProvider;

    public StudyMaterialPresenter_Factory(MembersInjector<StudyMaterialPresenter<V>> membersInjector, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<a_2> compositeDisposableProvider) {
        this.membersInjector = membersInjector;
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public StudyMaterialPresenter<V> get() {
        StudyMaterialPresenter<V> presenter = new StudyMaterialPresenter<V>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
        // Injection runs after construction, so injected members are not set while the constructor
        // runs.
        c_2.a(membersInjector, presenter);
        return presenter;
    }

    public static <V extends StudyMaterialView> b_2<StudyMaterialPresenter<V>> create(MembersInjector<StudyMaterialPresenter<V>> membersInjector, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<a_2> compositeDisposableProvider) {
        return new StudyMaterialPresenter_Factory<V>(membersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
    }
}
