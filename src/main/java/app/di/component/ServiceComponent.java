/*
 * Declares the six injection points for background services; DaggerServiceComponent implements
 * each one by passing the service to its own MembersInjector.
 */
package app.di.component;

import co.valmera.app.cloudmessaging.handle.FcmMessagingService;
import co.valmera.app.cloudmessaging.refreshtoken.FcmInstanceIDService;
import co.valmera.app.ui.common.attachment.AttachmentUploadService;
import co.valmera.app.ui.common.chat.SendChatMessageService;
import co.valmera.app.ui.common.upload.DataUploadService;
import co.valmera.app.ui.tutor.batchdetails.announcements.sendservice.SendNewNoticeService;

import app.di.module.AppModule2;

import dagger.Component;

/**
 * Because AppComponent is a dependency and AppModule2 a module, the generated Builder refuses to
 * build until both are set.
 */
@Component(
    dependencies = AppComponent.class,
    modules = AppModule2.class
)
public interface ServiceComponent {

    void injectChatMessageService(SendChatMessageService sendChatMessageService);

    void injectNewNoticeService(SendNewNoticeService sendNewNoticeService);

    void injectInstanceIdService(FcmInstanceIDService fcmInstanceIDService);

    void injectMessagingService(FcmMessagingService fcmMessagingService);

    void injectDataUpload(DataUploadService dataUploadService);

    void injectAttachmentUpload(AttachmentUploadService attachmentUploadService);
}
