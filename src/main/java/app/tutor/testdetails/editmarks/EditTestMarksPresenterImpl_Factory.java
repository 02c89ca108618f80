/*
 * Dagger factory that builds a new EditTestMarksPresenterImpl on each get(): it takes a
 * DataManager, a SchedulerProvider and a CompositeDisposable from its three providers, passes them
 * to the constructor in that order, then runs the members injector on the new instance and returns
 * what MembersInjectors.injectMembers hands back.
 */
package app.tutor.testdetails.editmarks;

import app.data.DataManager;
import app.constants.rx.SchedulerProvider;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class EditTestMarksPresenterImpl_Factory<V extends EditTestMarksView> implements Factory<EditTestMarksPresenterImpl<V>> {
    public final MembersInjector<EditTestMarksPresenterImpl<V>> membersInjector;
    public final Provider<DataManager> dataManagerProvider;
    /**
     * This provider supplies the SchedulerProvider, and the next field, schedulerProvider,
     * supplies the CompositeDisposable; the constructor call in get() depends on that pairing.
     */
    public final Provider<SchedulerProvider> networkHelperProvider;
    public final Provider<CompositeDisposable> schedulerProvider;

    @Override
    public EditTestMarksPresenterImpl<V> get() {
        EditTestMarksPresenterImpl<V> instance = new EditTestMarksPresenterImpl<>(dataManagerProvider.get(), networkHelperProvider.get(), schedulerProvider.get());
        return MembersInjectors.injectMembers(membersInjector, instance);
    }

    public EditTestMarksPresenterImpl_Factory(MembersInjector<EditTestMarksPresenterImpl<V>> membersInjector, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> networkHelperProvider, Provider<CompositeDisposable> schedulerProvider) {
        this.membersInjector = membersInjector;
        this.dataManagerProvider = dataManagerProvider;
        this.networkHelperProvider = networkHelperProvider;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Static entry point that only wraps its arguments, so no provider is asked for anything until
     * get() runs.
     */
    public static <V extends EditTestMarksView> Factory<EditTestMarksPresenterImpl<V>> create(MembersInjector<EditTestMarksPresenterImpl<V>> membersInjector, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> networkHelperProvider, Provider<CompositeDisposable> schedulerProvider) {
        return new EditTestMarksPresenterImpl_Factory<>(membersInjector, dataManagerProvider, networkHelperProvider, schedulerProvider);
    }
}
