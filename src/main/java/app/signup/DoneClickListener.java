/*
 * Forwards a tap on the sign-up screen's done control to the activity. The debouncing base class
 * lets a burst of rapid taps through as one doClick call.
 */
package app.signup;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.common.signup.SignupActivity;
import co.valmera.app.ui.common.signup.SignupActivity_ViewBinding;

public class DoneClickListener extends DebouncingOnClickListener {
    public final SignupActivity_ViewBinding binding;
    public final SignupActivity activity;

    public DoneClickListener(SignupActivity_ViewBinding binding, SignupActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        // Calls straight into the activity and ignores the tapped view.
        activity.onDoneClicked();
    }
}
