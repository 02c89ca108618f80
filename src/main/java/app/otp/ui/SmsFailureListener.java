/*
 * Failure callback for a Play services task that writes one error-level "failure" line under the
 * SMS tag and does not touch the activity.
 */
package app.otp.ui;

import android.util.Log;

import co.valmera.app.ui.common.otp.OtpActivity;

import com.google.android.gms.tasks.OnFailureListener;

public class SmsFailureListener implements OnFailureListener {
    public final OtpActivity activity;

    public SmsFailureListener(OtpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("SMS", "failure");
    }
}
