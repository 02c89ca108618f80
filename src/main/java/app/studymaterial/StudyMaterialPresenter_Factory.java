/*
 * Dagger factory that builds a new study-material presenter on each get call. It pulls a data
 * manager, a scheduler provider and a composite disposable from their providers and passes them to
 * the constructor. It then runs the members injector on the result, so any field or method
 * injection happens after construction.
 */
package app.studymaterial;

import app.data.DataManager;

import app.constants.rx.SchedulerProvider;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class StudyMaterialPresenter_Factory<V extends StudyMaterialView> implements Factory<StudyMaterialPresenter<V>> {
    public final MembersInjector<StudyMaterialPresenter<V>> membersInjector;
    public final Provider<DataManager> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<CompositeDisposable> compositeDisposableProvider;

    public StudyMaterialPresenter_Factory(MembersInjector<StudyMaterialPresenter<V>> membersInjector, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        this.membersInjector = membersInjector;
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public StudyMaterialPresenter<V> get() {
        StudyMaterialPresenter<V> presenter = new StudyMaterialPresenter<V>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
        // This step must follow the constructor because injection needs a built object. The
        // constructor arguments are fetched afresh from each provider on every get.
        MembersInjectors.injectMembers(membersInjector, presenter);
        return presenter;
    }

    /**
     * Only wraps the four providers. Nothing is resolved until get is called.
     */
    public static <V extends StudyMaterialView> Factory<StudyMaterialPresenter<V>> create(MembersInjector<StudyMaterialPresenter<V>> membersInjector, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        return new StudyMaterialPresenter_Factory<V>(membersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
    }
}
