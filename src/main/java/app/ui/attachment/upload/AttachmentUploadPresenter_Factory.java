/*
 * Dagger factory for AttachmentUploadPresenter. get() takes one value from each of the three
 * providers, passes them to the constructor in order, runs the members injector on the new
 * instance and returns it. Each get() call builds a new presenter, since the factory keeps no
 * cached instance. create() simply calls the constructor with the same four arguments.
 */
package app.ui.attachment.upload;

import dagger.MembersInjector;

import app.constants.rx.SchedulerProvider;
import app.data.DataManager;

import javax.inject.Provider;

public final class AttachmentUploadPresenter_Factory implements dagger.internal.Factory<AttachmentUploadPresenter> {
  public final MembersInjector<AttachmentUploadPresenter> membersInjector;

  public final Provider<DataManager> dataManagerProvider;

  public final Provider<SchedulerProvider> helperProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> thirdPartyProvider;

  public AttachmentUploadPresenter_Factory(
      MembersInjector<AttachmentUploadPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> helperProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> thirdPartyProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
    this.helperProvider = helperProvider;
    this.thirdPartyProvider = thirdPartyProvider;
  }

  @Override
  public AttachmentUploadPresenter get() {
    AttachmentUploadPresenter presenter =
        new AttachmentUploadPresenter(
            dataManagerProvider.get(), helperProvider.get(), thirdPartyProvider.get());
    // Members are injected only after construction, so the injector sees a fully built presenter.
    dagger.internal.MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  public static dagger.internal.Factory<AttachmentUploadPresenter> create(
      MembersInjector<AttachmentUploadPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> helperProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> thirdPartyProvider) {
    return new AttachmentUploadPresenter_Factory(
        membersInjector, dataManagerProvider, helperProvider, thirdPartyProvider);
  }
}
