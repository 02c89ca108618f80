/*
 * Dagger factory for FolderDetailPresenter. get builds a new presenter on every call from the
 * current values of the DataManager, SchedulerProvider and CompositeDisposable providers. It then
 * passes the presenter through the members injector before returning it. create is a static
 * shorthand for the constructor.
 */
package studymaterial.folderdetail;

import app.data.DataManager;

import app.constants.rx.SchedulerProvider;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class FolderDetailPresenter_Factory<V extends FolderDetailMvpView> implements Factory<FolderDetailPresenter<V>> {
  /**
   * Applied after construction to fill any injectable members the presenter has beyond its
   * constructor arguments.
   */
  public final MembersInjector<FolderDetailPresenter<V>> membersInjector;

  public final Provider<DataManager> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> disposableProvider;

  public FolderDetailPresenter_Factory(
      MembersInjector<FolderDetailPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposableProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.disposableProvider = disposableProvider;
  }

  @Override
  public FolderDetailPresenter<V> get() {
    // Each provider's get runs once per presenter, so every presenter receives whatever disposable
    // the provider hands out, whether shared or new, according to its binding.
    return MembersInjectors.injectMembers(membersInjector, new FolderDetailPresenter<V>(dataManagerProvider.get(), schedulerProvider.get(), disposableProvider.get()));
  }

  public static <V extends FolderDetailMvpView> Factory<FolderDetailPresenter<V>> create(
      MembersInjector<FolderDetailPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposableProvider) {
    return new FolderDetailPresenter_Factory<V>(membersInjector, dataManagerProvider, schedulerProvider, disposableProvider);
  }
}
