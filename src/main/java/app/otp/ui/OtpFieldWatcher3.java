/*
 * Moves focus between the OTP digit boxes as the third box is edited. The decision is made once
 * the edit is finished.
 */
package app.otp.ui;

import android.text.Editable;
import android.text.TextWatcher;

import co.valmera.app.ui.common.otp.OtpActivity;

public class OtpFieldWatcher3 implements TextWatcher {
    public final OtpActivity activity;

    public OtpFieldWatcher3(OtpActivity activity) {
        this.activity = activity;
    }

    /**
     * TextWatcher requires the before and on-change callbacks, but this watcher leaves them empty.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    // An emptied field sends focus back to the previous digit, otherwise on to the next one.
    @Override
    public void afterTextChanged(Editable editable) {
        // A digit entered gives length 1 and moves focus on to the fourth box, while clearing it
        // gives length 0 and sends focus back to the second box.
        if (activity.otp3.length() == 0) {
            activity.otp2.requestFocus();
            activity.otp2.setCursorVisible(true);
        } else {
            activity.otp4.requestFocus();
            activity.otp4.setCursorVisible(true);
        }
    }
}
