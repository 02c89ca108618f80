/*
 * Success callback for a Play services task that logs "success" under the SMS tag at error level
 * and changes no state.
 */
package app.otp.ui;

import android.util.Log;

import co.valmera.app.ui.common.otp.OtpActivity;

import com.google.android.gms.tasks.OnSuccessListener;

public class SmsSuccessListener implements OnSuccessListener<Void> {
    public final OtpActivity activity;

    public SmsSuccessListener(OtpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void aVoid) {
        Log.e("SMS", "success");
    }
}
