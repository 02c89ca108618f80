/*
 * Runs each announcement post off the main thread. onStartCommand wraps the intent's extras and
 * its start id in a Message and runs a new AnnouncementSendTask on the thread pool, with this
 * service as the listener. The listener callbacks pass course, single-batch and multi-batch sends
 * to the presenter. onNoticeStatus turns progress reports into notifications, and onSendFinished
 * stops the service for the given id. The presenter is built and given this service in onCreate,
 * before any start command is handled.
 */
package co.valmera.app.ui.tutor.batchdetails.announcements.sendservice;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;

import androidx.core.app.NotificationCompat;

import co.april2019.thc.R;
import co.valmera.app.ValmeraApplication;
import co.valmera.app.data.model.base.BatchBaseModel;

import app.data.DataManager;
import app.di.module.AppModule2;
import app.di.module.ChatDbFactory;

import tutor.announcement.send.AnnouncementSendContract;
import tutor.announcement.send.AnnouncementSendPresenter;
import tutor.announcement.send.AnnouncementSendTask;

import com.google.gson.JsonArray;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Posts an announcement in the background (to an online course, one batch or several batches, with
 * photos and documents uploaded first), showing its progress as a notification. The intent's extras
 * are the task's bundle (see AnnouncementSendTask); each start has its own notification.
 */
public class SendNewNoticeService extends Service implements AnnouncementSendTask.OnServiceInteractionListener {

    /**
     * Channel for the post notifications. onCreate creates it on API 26 and later, where every
     * notification needs a channel.
     */
    public static final String CHANNEL_ID = "announcements";

    @Inject
    public AnnouncementSendContract presenter;

    public NotificationManager notificationManager;
    /** What the last success was: a single post or several batches, with or without SMS. */
    public int sentText = R.string.notice_posted;

    @Override
    public void onCreate() {
        super.onCreate();
        // the wiring of DaggerServiceComponent.injectNewNoticeService, for this service alone
        AppModule2 module = new AppModule2();
        // The data manager comes from the application's component, and the presenter is built
        // around it here instead of by injection.
        DataManager dataManager = ((ValmeraApplication) getApplication()).getComponent().appComponent();
        presenter = ChatDbFactory.create(module, () -> new AnnouncementSendPresenter(dataManager,
                module.provideSchedulerProvider(), module.provideCompositeDisposable())).get();
        // onCreate always runs before the first onStartCommand, so the presenter has its service
        // before any task starts.
        presenter.setService(this);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26 onward; on older versions NotificationCompat ignores the
        // channel id. IMPORTANCE_LOW posts without sound.
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.notice_channel), NotificationManager.IMPORTANCE_LOW));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // arg1 carries the start id and the data carries the extras. The intent is read directly,
        // because START_NOT_STICKY means the system does not restart the service with a null
        // intent.
        Message message = Message.obtain();
        message.arg1 = startId;
        message.setData(intent.getExtras());
        AnnouncementSendTask task = new AnnouncementSendTask();
        task.setListener(this);
        // THREAD_POOL_EXECUTOR lets several posts run at once instead of queueing behind each
        // other on AsyncTask's default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, message);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public File processFile(File file) {
        // Files are passed on unchanged for upload.
        return file;
    }

    @Override
    public void onCourseNoticeSend(int notifId, int courseId, ArrayList<String> photos, ArrayList<String> docs, String message, JsonArray attachments, boolean sendSms) {
        presenter.sendToCourse(notifId, courseId, photos, docs, message, attachments, sendSms);
    }

    @Override
    public void onBatchNoticeSend(int notifId, String code, ArrayList<String> photos, ArrayList<String> docs, String message, JsonArray attachments, boolean sendSms) {
        presenter.sendToBatch(notifId, code, photos, docs, message, attachments, sendSms);
    }

    @Override
    public void onBatchesNoticeSend(int notifId, ArrayList<BatchBaseModel> batches, ArrayList<String> photos, ArrayList<String> docs, String message, JsonArray attachments, boolean sendSms) {
        presenter.sendToBatches(notifId, batches, photos, docs, message, attachments, sendSms);
    }

    @Override
    public void onSendFinished(int notifId) {
        // stopSelf(int) stops the service only when the id is the latest start id. So when notifId
        // is a start id, an earlier post that finishes does not stop later ones still running.
        stopSelf(notifId);
    }

    public void onNoticeSent(boolean sendSms) {
        // Read by onNoticeStatus when state 2 arrives, so the success title follows the kind of
        // post that finished last. The service keeps a single field for all of its posts.
        sentText = sendSms ? R.string.notice_posted_sms : R.string.notice_posted;
    }

    public void onMultipleNoticeSent(boolean sendSms) {
        sentText = sendSms ? R.string.notice_posted_batches_sms : R.string.notice_posted_batches;
    }

    /** State 1: posting (shown as progress), 2: posted, 3: failed. */
    @Override
    public void onNoticeStatus(boolean shouldShowNotification, int noticeState, int notifId, ArrayList<BatchBaseModel> batches, ArrayList<String> photos, ArrayList<String> docs, String message, JsonArray attachmentsParamsArray) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentText(message);
        if (noticeState == 1) {
            // A progress bar with max 0 and indeterminate set shows continuous motion, and ongoing
            // keeps the notification from being swiped away while posting. shouldShowNotification
            // chooses between the uploading title and the posting title.
            builder.setSmallIcon(android.R.drawable.stat_sys_upload)
                    .setContentTitle(getString(shouldShowNotification ? R.string.notice_uploading : R.string.notice_posting))
                    .setProgress(0, 0, true)
                    .setOngoing(true);
        } else if (noticeState == 2) {
            builder.setSmallIcon(android.R.drawable.stat_sys_upload_done)
                    .setContentTitle(getString(sentText));
        } else {
            // Any state other than 1 or 2 shows as failed.
            builder.setSmallIcon(android.R.drawable.stat_notify_error)
                    .setContentTitle(getString(R.string.notice_failed));
        }
        // Notifying again with the same notifId replaces the earlier notification, so each post's
        // entry changes in place from progress to posted or failed.
        notificationManager.notify(notifId, builder.build());
    }
}
