package app.otp.ui;

import android.util.Log;

import co.valmera.app.ui.common.otp.OtpActivity;

import e.f.b.b.i.e_2;

/**
 * Success callback for the SMS listening task; it only logs and changes no screen state.
 */
public class SmsSuccessListener implements e_2<Void> {
    public final OtpActivity activity;

    public SmsSuccessListener(OtpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Void aVoid) {
        Log.e("SMS", "success");
    }
}
