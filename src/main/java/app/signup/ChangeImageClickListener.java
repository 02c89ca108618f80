/*
 * Forwards a tap on the sign-up screen's image control to the activity. Butter Knife's debouncing
 * base class calls doClick once for a burst of rapid taps, so the handler is not started twice.
 */
package app.signup;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.common.signup.SignupActivity;
import co.valmera.app.ui.common.signup.SignupActivity_ViewBinding;

public class ChangeImageClickListener extends DebouncingOnClickListener {
    public final SignupActivity_ViewBinding binding;
    public final SignupActivity activity;

    public ChangeImageClickListener(SignupActivity_ViewBinding binding, SignupActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        // Calls straight into the activity and never reads the tapped view v.
        activity.onChangeImageClicked();
    }
}
