/*
 * Click listener that forwards clicks to the activity's submit method, holding the view binding
 * alongside the activity.
 */
package app.checkuser.mvp;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.common.checkUser.CheckUserActivity;
import co.valmera.app.ui.common.checkUser.CheckUserActivity_ViewBinding;

public class CheckUserSubmitListener extends DebouncingOnClickListener {

    public final CheckUserActivity_ViewBinding binding;
    public final CheckUserActivity activity;

    public CheckUserSubmitListener(CheckUserActivity_ViewBinding binding, CheckUserActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * ButterKnife's DebouncingOnClickListener calls this from onClick, so rapid repeat taps do not
     * submit twice.
     */
    @Override
    public void doClick(View view) {

        activity.submit();
    }
}
