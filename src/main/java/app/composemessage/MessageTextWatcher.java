/*
 * Updates the activity's donut progress indicator after each edit of the message. It sets the
 * indicator's maximum, progress and count label from the text length.
 */
package app.composemessage;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import co.valmera.app.ui.tutor.composemessage.CreateMessageActivity;

public class MessageTextWatcher implements TextWatcher {

    public final CreateMessageActivity activity;

    public MessageTextWatcher(CreateMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text resets both the progress and the label to 0.
        if (TextUtils.isEmpty(s.toString())) {
            activity.donut_progress.setProgress(0);
            activity.donut_progress.setText("0");
        } else {
            int length = s.length();
            // Lengths 1 to 100 use a maximum of 100 and the label '1'; for example, 40 characters
            // give progress 40.
            if (length < 101) {
                activity.donut_progress.setMax(100);
                activity.donut_progress.setProgress(s.length());
                activity.donut_progress.setText("1");
            } else {
                // Above 100 characters the label is the number of whole 160-character blocks past
                // 101, plus 2. Length 150 gives (150-101)/160 = 0, so label '2' and progress 210.
                // Length 300 gives 199/160 = 1, so label '3'.
                int pages = ((length - 101) / 160);
                activity.donut_progress.setMax(160);
                activity.donut_progress.setProgress(s.length() + 60);
                activity.donut_progress.setText(String.valueOf(pages + 2));
            }
        }
    }
}
