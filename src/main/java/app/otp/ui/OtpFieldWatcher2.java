/*
 * Moves focus between the OTP digit boxes as the second box is edited. Only afterTextChanged acts,
 * and it reads the second field's length after the edit.
 */
package app.otp.ui;

import android.text.Editable;
import android.text.TextWatcher;

import co.valmera.app.ui.common.otp.OtpActivity;

public class OtpFieldWatcher2 implements TextWatcher {
    public final OtpActivity activity;

    public OtpFieldWatcher2(OtpActivity activity) {
        this.activity = activity;
    }

    /**
     * TextWatcher requires the before and on-change callbacks, but this watcher does nothing in
     * them.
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
        // Typing a digit gives length 1, so focus jumps to the third box, and deleting it gives
        // length 0, so focus returns to the first box.
        if (activity.otp2.length() == 0) {
            activity.otp1.requestFocus();
            activity.otp1.setCursorVisible(true);
        } else {
            activity.otp3.requestFocus();
            activity.otp3.setCursorVisible(true);
        }
    }
}
