package app.signup;

import android.view.View;

import c.a.b_2;

import co.valmera.app.ui.common.signup.SignupActivity;
import co.valmera.app.ui.common.signup.SignupActivity_ViewBinding;

/**
 * Click handler that forwards a tap to the activity's change-image action; the binding reference
 * is kept but not used here.
 */
public class ChangeImageClickListener extends b_2 {
    public final SignupActivity_ViewBinding binding;
    public final SignupActivity activity;

    public ChangeImageClickListener(SignupActivity_ViewBinding binding, SignupActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void a(View v) {
        activity.onChangeImageClicked();
    }
}
