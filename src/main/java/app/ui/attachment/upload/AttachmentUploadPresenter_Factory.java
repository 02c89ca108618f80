package app.ui.attachment.upload;

import dagger.MembersInjector;

import app.constants.rx.SchedulerProvider;
import app.data.DataManager;

import javax.inject.Provider;

/**
 * Builds the presenter from the three constructor providers, then applies member injection.
 */
public final class AttachmentUploadPresenter_Factory implements f.a.b_2<AttachmentUploadPresenter> {
  public final MembersInjector<AttachmentUploadPresenter> membersInjector;

  public final Provider<DataManager> dataManagerProvider;

  public final Provider<SchedulerProvider> helperProvider;

  public final Provider<j.c.b.a_2> thirdPartyProvider;

  public AttachmentUploadPresenter_Factory(
      MembersInjector<AttachmentUploadPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> helperProvider,
      Provider<j.c.b.a_2> thirdPartyProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
    this.helperProvider = helperProvider;
    this.thirdPartyProvider = thirdPartyProvider;
  }

  @Override
  public AttachmentUploadPresenter get() {
    // Constructor dependencies come first; field injection runs on the finished instance before it
    // is returned.
    AttachmentUploadPresenter presenter =
        new AttachmentUploadPresenter(
            dataManagerProvider.get(), helperProvider.get(), thirdPartyProvider.get());
    f.a.c_2.a(membersInjector, presenter);
    return presenter;
  }

  /**
   * Static entry point that wires the four providers into a new factory.
   */
  public static f.a.b_2<AttachmentUploadPresenter> create(
      MembersInjector<AttachmentUploadPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> helperProvider,
      Provider<j.c.b.a_2> thirdPartyProvider) {
    return new AttachmentUploadPresenter_Factory(
        membersInjector, dataManagerProvider, helperProvider, thirdPartyProvider);
  }
}
