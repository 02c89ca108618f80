package co.valmera.app.ui.tutor.feemanagement.downloadreceipt;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.Message;

import androidx.core.app.NotificationCompat;

import co.april2019.thc.R;

import app.tutor.payments.download.FileDownloadTask;

import java.io.File;

/**
 * Downloads a payment receipt ("param_bundle" with "param_download_url") into the app's downloads
 * folder, showing its progress, then its end, as a notification.
 */
public class DownloadPaymentReceiptService extends Service implements FileDownloadTask.OnServiceInteractionListener {

    public static final String CHANNEL_ID = "receipts";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.fee_receipts), NotificationManager.IMPORTANCE_LOW));
        Bundle bundle = intent != null ? intent.getBundleExtra("param_bundle") : null;
        Message message = Message.obtain();
        message.arg1 = startId;
        message.setData(bundle != null ? bundle : new Bundle());
        FileDownloadTask task = new FileDownloadTask();
        task.setListener(this);
        task.execute(message);
        return START_NOT_STICKY;
    }

    @Override
    public void onDownloadFinished(int downloadId) {
    }

    /** 1 queued, 2 done, 3 failed; the receipt's notification says so. */
    @Override
    public void onStatusChanged(int status, int downloadId, File file, long downloaded, long size) {
        int text = status == 1 ? R.string.fee_receipt_downloading : status == 2 ? R.string.fee_receipt_downloaded : R.string.fee_receipt_failed;
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(status == 1 ? android.R.drawable.stat_sys_download : android.R.drawable.stat_sys_download_done)
                .setContentTitle(getString(text))
                .setContentText(file != null ? file.getName() : null)
                .setOngoing(status == 1);
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(downloadId, notification.build());
        if (status != 1) {
            stopSelf(downloadId);
        }
    }

    @Override
    public File getFile(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        return new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "receipt_" + name + ".json");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
