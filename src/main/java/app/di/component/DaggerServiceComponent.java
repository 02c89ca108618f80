/*
 * Wires the objects that six background services need and fills them in on request. For each
 * service, initialize builds a three-step chain. First, a presenter factory is fed the three
 * shared providers (appProvider, networkProvider, retrofitProvider). Next, a method on
 * builder.module turns that presenter into the service-facing type, wrapped in DoubleCheck so it
 * is made at most once per component. Last, a MembersInjector sets that value on the service. Each
 * inject method only hands its service to the matching injector, and a component is made through
 * Builder, which demands a module and an AppComponent first.
 */
package app.di.component;

import co.edu.app.cloudmessaging.handle.FcmMessageRepository;
import co.edu.app.cloudmessaging.handle.FcmMessageRepositoryFactory;
import co.edu.app.cloudmessaging.handle.FcmMessageService;
import co.edu.app.cloudmessaging.handle.FcmMessagingServiceMembersInjector;
import co.edu.app.cloudmessaging.refreshtoken.FcmInstanceIdServiceMembersInjector;
import app.notification.token.FcmTokenPresenter;
import co.edu.app.cloudmessaging.refreshtoken.FcmTokenPresenterFactory;
import app.notification.token.FcmTokenView;
import app.data.DataManager;
import co.edu.app.di.module.AnnouncementModule_ProvideFcmTokenViewFactory;
import app.di.module.AppModule2;
import app.di.module.ChatDbFactory;
import co.edu.app.di.module.ChatModule_ProvideSendChatMessageMvpPresenterFactory;
import co.edu.app.di.module.ContextModule2_ProvideCompositeDisposableFactory;
import co.edu.app.di.module.FcmModule_ProvideFcmMessageServiceFactory;
import co.edu.app.di.module.FileUploadModule_ProvideUploadServiceFactory;
import co.edu.app.di.module.NetworkModule2_ProvideSchedulerProviderFactory;
import co.edu.app.di.module.UploadModule_ProvideAttachmentUploadContractFactory;
import app.ui.attachment.upload.AttachmentUploadContract;
import app.ui.attachment.upload.AttachmentUploadPresenter;
import app.ui.attachment.upload.AttachmentUploadPresenter_Factory;
import app.ui.attachment.upload.AttachmentUploadService_MembersInjector;
import co.edu.app.ui.common.chat.SendChatMessageMvpPresenter;
import co.edu.app.ui.common.chat.SendChatMessagePresenter;
import app.chat.send.SendChatMessagePresenterFactory;
import app.chat.send.SendChatMessageServiceMembersInjector;
import co.edu.app.ui.common.upload.DataUploadServiceMembersInjector;
import co.edu.app.ui.common.upload.UploadRepository;
import co.edu.app.ui.common.upload.UploadRepositoryFactory;
import co.edu.app.ui.common.upload.UploadService;
import tutor.announcement.send.AnnouncementSendContract;
import tutor.announcement.send.AnnouncementSendPresenter;
import co.edu.app.ui.tutor.batchdetails.announcements.sendservice.AnnouncementSendPresenterFactory;
import co.edu.app.ui.tutor.batchdetails.announcements.sendservice.SendNewNoticeServiceMembersInjector;
import app.constants.rx.SchedulerProvider;
import co.valmera.app.cloudmessaging.handle.FcmMessagingService;
import co.valmera.app.cloudmessaging.refreshtoken.FcmInstanceIDService;
import co.valmera.app.ui.common.attachment.AttachmentUploadService;
import co.valmera.app.ui.common.chat.SendChatMessageService;
import co.valmera.app.ui.common.upload.DataUploadService;
import co.valmera.app.ui.tutor.batchdetails.announcements.sendservice.SendNewNoticeService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each field below is assigned exactly once, in initialize, and within this class is afterwards
 * only read by the inject methods.
 */
public final class DaggerServiceComponent implements ServiceComponent {
  /**
   * SchedulerProvider source passed to all five presenter factories; built from builder.module.
   */
  public Provider<SchedulerProvider> networkProvider;

  /**
   * Third shared input of every presenter factory; its value comes from the ContextModule2 factory
   * on builder.module.
   */
  public Provider<j.c.b.a_2> retrofitProvider;

  /**
   * DataManager source for every presenter factory, built from this component and the builder
   * rather than from the module.
   */
  public Provider<DataManager> appProvider;

  /**
   * Not memoized here; what is built from it is memoized by the DoubleCheck wrapper held in
   * chatSenderProvider.
   */
  public Provider<SendChatMessagePresenter> chatRepositoryProvider;

  /**
   * DoubleCheck keeps the first value it produces, so repeated get() calls on one component return
   * the same chat sender.
   */
  public Provider<SendChatMessageMvpPresenter> chatSenderProvider;

  public MembersInjector<SendChatMessageService> sendChatMessageInjector;

  public Provider<AnnouncementSendPresenter> noticeRepositoryProvider;

  public Provider<AnnouncementSendContract> noticeServiceProvider;

  public MembersInjector<SendNewNoticeService> sendNoticeInjector;

  public Provider<FcmTokenPresenter> fcmTokenRepositoryProvider;

  public Provider<FcmTokenView> fcmTokenServiceProvider;

  public MembersInjector<FcmInstanceIDService> fcmInstanceIdInjector;

  public Provider<FcmMessageRepository> fcmMessageRepositoryProvider;

  public Provider<FcmMessageService> fcmMessageServiceProvider;

  public MembersInjector<FcmMessagingService> fcmMessagingInjector;

  public Provider<UploadRepository> uploadRepositoryProvider;

  public Provider<UploadService> uploadServiceProvider;

  public MembersInjector<DataUploadService> dataUploadInjector;

  public Provider<AttachmentUploadPresenter> attachmentRepositoryProvider;

  public Provider<AttachmentUploadContract> attachmentServiceProvider;

  public MembersInjector<AttachmentUploadService> attachmentUploadInjector;

  /**
   * Expects a builder whose module is set, because initialize reads builder.module; Builder.build
   * checks this before calling.
   */
  public DaggerServiceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each create call receives provider references as they are at that
   * moment, so a provider must be assigned before any line that passes it on. Moving, say, the
   * chatRepositoryProvider line below chatSenderProvider would hand null into the chain.
   */
  public final void initialize(final Builder builder) {
    // Set first because all five presenter factories take it.
    this.appProvider = new ChildComponentProvider(this, builder);

    // Like appProvider, these two are shared by every chain below and must exist before the first
    // presenter factory is created.
    this.networkProvider =
        NetworkModule2_ProvideSchedulerProviderFactory.create(builder.module);
    this.retrofitProvider =
        ContextModule2_ProvideCompositeDisposableFactory.create(builder.module);

    // The noOp injector adds no member injection to the presenter after it is built.
    this.chatRepositoryProvider =
        SendChatMessagePresenterFactory.create(MembersInjectors.<SendChatMessagePresenter>noOp(), 
            appProvider, 
            networkProvider, 
            retrofitProvider);

    // The module method runs on first use, with a presenter taken from chatRepositoryProvider, and
    // DoubleCheck returns that same result afterwards.
    this.chatSenderProvider =
        DoubleCheck.provider(
            ChatModule_ProvideSendChatMessageMvpPresenterFactory.create(
                builder.module, chatRepositoryProvider));

    // Given the memoized provider, not the raw presenter provider.
    this.sendChatMessageInjector =
        SendChatMessageServiceMembersInjector.create(
            chatSenderProvider);

    // Same chain for announcements, using ChatDbFactory as the module step.
    this.noticeRepositoryProvider =
        AnnouncementSendPresenterFactory.create(
            MembersInjectors.<AnnouncementSendPresenter>noOp(), 
            appProvider, 
            networkProvider, 
            retrofitProvider);

    // ChatDbFactory.get hands the presenter to provideAnnouncementSendContract and throws
    // NullPointerException on null; under DoubleCheck that call happens once.
    this.noticeServiceProvider =
        DoubleCheck.provider(
            ChatDbFactory.create(
                builder.module, noticeRepositoryProvider));

    this.sendNoticeInjector =
        SendNewNoticeServiceMembersInjector.create(
            noticeServiceProvider);

    // Same chain for token refresh.
    this.fcmTokenRepositoryProvider =
        FcmTokenPresenterFactory.create(
            MembersInjectors.<FcmTokenPresenter>noOp(), 
            appProvider, 
            networkProvider, 
            retrofitProvider);

    this.fcmTokenServiceProvider =
        DoubleCheck.provider(
            AnnouncementModule_ProvideFcmTokenViewFactory.create(
                builder.module, fcmTokenRepositoryProvider));

    this.fcmInstanceIdInjector =
        FcmInstanceIdServiceMembersInjector.create(
            fcmTokenServiceProvider);

    // Same chain for incoming cloud messages.
    this.fcmMessageRepositoryProvider =
        FcmMessageRepositoryFactory.create(
            MembersInjectors.<FcmMessageRepository>noOp(), 
            appProvider, 
            networkProvider, 
            retrofitProvider);

    this.fcmMessageServiceProvider =
        DoubleCheck.provider(
            FcmModule_ProvideFcmMessageServiceFactory.create(
                builder.module, fcmMessageRepositoryProvider));

    this.fcmMessagingInjector =
        FcmMessagingServiceMembersInjector.create(
            fcmMessageServiceProvider);

    // Same chain for data uploads.
    this.uploadRepositoryProvider =
        UploadRepositoryFactory.create(
            MembersInjectors.<UploadRepository>noOp(), 
            appProvider, 
            networkProvider, 
            retrofitProvider);

    this.uploadServiceProvider =
        DoubleCheck.provider(
            FileUploadModule_ProvideUploadServiceFactory.create(
                builder.module, uploadRepositoryProvider));

    this.dataUploadInjector =
        DataUploadServiceMembersInjector.create(
            uploadServiceProvider);

    // Same chain for attachment uploads.
    this.attachmentRepositoryProvider =
        AttachmentUploadPresenter_Factory.create(
            MembersInjectors.<AttachmentUploadPresenter>noOp(), 
            appProvider, 
            networkProvider, 
            retrofitProvider);

    this.attachmentServiceProvider =
        DoubleCheck.provider(
            UploadModule_ProvideAttachmentUploadContractFactory.create(
                builder.module, attachmentRepositoryProvider));

    this.attachmentUploadInjector =
        AttachmentUploadService_MembersInjector.create(
            attachmentServiceProvider);
  }

  /**
   * Each inject method fills the given service in place through the injector built in initialize
   * and returns nothing.
   */
  @Override
  public void injectChatMessageService(SendChatMessageService service) {
    sendChatMessageInjector.injectMembers(service);
  }

  @Override
  public void injectNewNoticeService(SendNewNoticeService service) {
    sendNoticeInjector.injectMembers(service);
  }

  @Override
  public void injectInstanceIdService(FcmInstanceIDService service) {
    fcmInstanceIdInjector.injectMembers(service);
  }

  @Override
  public void injectMessagingService(FcmMessagingService service) {
    fcmMessagingInjector.injectMembers(service);
  }

  @Override
  public void injectDataUpload(DataUploadService service) {
    dataUploadInjector.injectMembers(service);
  }

  @Override
  public void injectAttachmentUpload(AttachmentUploadService service) {
    attachmentUploadInjector.injectMembers(service);
  }

  /**
   * Collects the two inputs build requires. Setters can be called in any order and return the
   * builder for chaining, and a second call to a setter replaces the first value.
   */
  public static final class Builder {
    public AppModule2 module;

    public AppComponent appComponent;

    public Builder() {}

    /**
     * The module is checked first, so a builder missing both reports AppModule2. Each successful
     * call returns a new component with its own memoized providers.
     */
    public ServiceComponent build() {
      if (module == null) {
        throw new IllegalStateException(AppModule2.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerServiceComponent(this);
    }

    /**
     * Preconditions.checkNotNull rejects null here, so build can only find null if this setter was
     * never called.
     */
    public Builder setModule(AppModule2 module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * initialize never reads this field itself; the builder holding it is handed to
     * ChildComponentProvider.
     */
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
