package co.valmera.app.ui.tutor.feemanagement.downloadreceipt;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DownloadPaymentReceiptService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
