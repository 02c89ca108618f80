package app.di.module;

import app.constants.rx.AppSchedulerProvider;
import app.constants.rx.SchedulerProvider;
import app.notification.token.FcmTokenPresenter;
import app.notification.token.FcmTokenView;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The bindings of the background services: their schedulers, their disposables and, per service,
 * the presenter implementation behind the contract that the service holds.
 */
public class AppModule2 {

    /**
     * Each call makes a new provider and disposable set, so services share neither.
     */
    public SchedulerProvider provideSchedulerProvider() {
        return new AppSchedulerProvider();
    }

    /**
     * Clearing or disposing one service's set leaves the other services' subscriptions running.
     */
    public CompositeDisposable provideCompositeDisposable() {
        return new CompositeDisposable();
    }

    /**
     * Returns the presenter itself as the contract the service holds.
     */
    public FcmTokenView provideFcmTokenView(FcmTokenPresenter presenter) {
        return presenter;
    }

    public tutor.announcement.send.AnnouncementSendContract provideAnnouncementSendContract(tutor.announcement.send.AnnouncementSendPresenter presenter) {
        return presenter;
    }

    public app.ui.attachment.upload.AttachmentUploadContract provideAttachmentUploadContract(app.ui.attachment.upload.AttachmentUploadPresenter presenter) {
        return presenter;
    }
}
