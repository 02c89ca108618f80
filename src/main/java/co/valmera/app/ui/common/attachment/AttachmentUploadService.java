package co.valmera.app.ui.common.attachment;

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

import app.constants.FileFormatHelper;
import app.data.DataManager;
import app.di.module.AppModule2;
import app.ui.attachment.upload.AttachmentUploadContract;
import app.ui.attachment.upload.AttachmentUploadPresenter_Factory;
import app.ui.attachment.upload.AttachmentUploadService_MembersInjector;
import app.ui.attachment.upload.AttachmentUploadTask;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dagger.internal.MembersInjectors;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Creates a homework, edits one, or creates a folder in the background, uploading the photos and
 * documents first; progress shows as a notification. The intent's extras are the task's bundle
 * (PARAM_NOTIF_TITLE, PARAM_PHOTOS, PARAM_DOCS, PARAM_JSON_OBJECT with an "attachments" array,
 * PARAM_API_TAG): the tag picks the request and is the local broadcast sent on success.
 */
public class AttachmentUploadService extends Service implements AttachmentUploadTask.OnServiceInteractionListener {

    /**
     * Notifications on API 26 and later need this channel, which onCreate creates.
     */
    public static final String CHANNEL_ID = "uploads";
    /**
     * onUploadResult routes these tags: update edits a homework, folder adds a folder, and any
     * other tag counts as a homework create.
     */
    public static final String API_CREATE_TUTOR_HW = "API_CREATE_TUTOR_HW";
    public static final String API_UPDATE_HW = "API_UPDATE_HW";
    public static final String API_CREATE_FOLDER = "API_CREATE_FOLDER";

    public AttachmentUploadContract presenter;

    /**
     * Starts the background upload: the files (photos and documents by their extension) are
     * uploaded, added to the body's attachments, and the body is sent as the tag's request.
     */
    public static void start(Context context, String title, List<String> files, JsonObject body, String apiTag) {
        ArrayList<String> photos = new ArrayList<>();
        ArrayList<String> docs = new ArrayList<>();
        // The extension is whatever follows the last dot; a name with no dot is checked whole. For
        // example, "/x/notes.pdf" is checked as "pdf".
        for (String file : files) {
            (FileFormatHelper.isImageFormat(file.substring(file.lastIndexOf('.') + 1)) ? photos : docs).add(file);
        }
        // The extras become the task's message data, so their keys must match what the task reads.
        context.startService(new Intent(context, AttachmentUploadService.class)
                .putExtra("PARAM_NOTIF_TITLE", title)
                .putStringArrayListExtra("PARAM_PHOTOS", photos)
                .putStringArrayListExtra("PARAM_DOCS", docs)
                .putExtra("PARAM_JSON_OBJECT", body.toString())
                .putExtra("PARAM_API_TAG", apiTag));
    }

    public NotificationManager notificationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // the wiring of DaggerServiceComponent.injectAttachmentUpload, for this service alone
        AppModule2 module = new AppModule2();
        DataManager dataManager = ((ValmeraApplication) getApplication()).getComponent().appComponent();
        AttachmentUploadService_MembersInjector.create(() -> module.provideAttachmentUploadContract(
                AttachmentUploadPresenter_Factory.create(MembersInjectors.noOp(), () -> dataManager,
                        module::provideSchedulerProvider, module::provideCompositeDisposable).get()))
                .injectMembers(this);
        presenter.setService(this);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating a channel whose id already exists does not
        // make a second one.
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.upload_channel), NotificationManager.IMPORTANCE_LOW));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The start id rides in arg1 and comes back as the id of onTaskComplete.
        Message message = Message.obtain();
        message.arg1 = startId;
        message.setData(intent.getExtras());
        AttachmentUploadTask task = new AttachmentUploadTask();
        task.setListener(this);
        // The thread pool lets several uploads run at once instead of queueing behind one another.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, message);
        // A service killed mid-upload is not restarted, so the intent here is never a null restart
        // intent.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public File prepareFile(File file) {
        return file;
    }

    @Override
    public void onUploadResult(int id, JsonObject response, String tag, String title) {
        if (API_UPDATE_HW.equals(tag)) {
            presenter.updateHomework(id, response, tag, title);
        } else if (API_CREATE_FOLDER.equals(tag)) {
            presenter.addToFolder(id, response, tag, title);
        } else {
            presenter.addHomework(id, response, tag, title);
        }
    }

    @Override
    public void onTaskComplete(int id) {
        // stopSelf(id) stops the service only when id is the latest start, so an earlier upload
        // finishing leaves later ones running.
        stopSelf(id);
    }

    /** Status 1: in progress, 2: done, 3: failed (msg says why). */
    @Override
    public void onStatusUpdate(int status, int id, String title, String msg) {
        // The same id for each update of one upload replaces its notification rather than adding
        // another.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(msg);
        // Only an upload in progress is ongoing, with an indeterminate bar; done and failed
        // notifications can be swiped away.
        if (status == 1) {
            builder.setSmallIcon(android.R.drawable.stat_sys_upload).setProgress(0, 0, true).setOngoing(true);
        } else {
            builder.setSmallIcon(status == 2 ? android.R.drawable.stat_sys_upload_done : android.R.drawable.stat_notify_error);
        }
        notificationManager.notify(id, builder.build());
    }

    /** The notification already says it was added; the screens listen for the tag's broadcast. */
    public void onHomeworkAdded(boolean sendSms) {
    }

    public void onReady() {
    }

    public void onNotReady() {
    }

    public void onFolderAdded(JsonElement parentFolderId) {
    }
}
