package app.otp.ui;

import android.util.Log;

import co.valmera.app.ui.common.otp.OtpActivity;

import e.f.b.b.i.d_2;

/**
 * Failure callback for the SMS listening task; the exception is dropped and only a log line is
 * written.
 */
public class SmsFailureListener implements d_2 {
    public final OtpActivity activity;

    public SmsFailureListener(OtpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Exception e) {
        Log.e("SMS", "failure");
    }
}
