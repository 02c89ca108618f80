/*
 * Forwards a tap on the parent option of the sign-up-type screen to the activity. The debouncing
 * base class turns rapid repeated taps into one doClick call.
 */
package app.signuptype;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.common.signupType.SignUpTypeActivity;
import co.valmera.app.ui.common.signupType.SignUpTypeActivity_ViewBinding;

public class ParentClickListener extends DebouncingOnClickListener {
    public final SignUpTypeActivity_ViewBinding binding;
    public final SignUpTypeActivity activity;

    public ParentClickListener(SignUpTypeActivity_ViewBinding binding, SignUpTypeActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        // Calls straight into the activity and ignores the tapped view.
        activity.onParentClicked();
    }
}
