/*
 * Debounced click handler that forwards each accepted click to
 * DrawerBaseActivity.onShareToFbClicked; the DebouncingOnClickListener base filters rapid repeat
 * clicks before doClick runs.
 */
package app.main.core.home.screens.drawer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.common.drawer.DrawerBaseActivity;
import co.valmera.app.ui.common.drawer.DrawerBaseActivity_ViewBinding;

public class DrawerShareToFbClickListener extends DebouncingOnClickListener {

    public final DrawerBaseActivity_ViewBinding binding;
    public final DrawerBaseActivity activity;

    public DrawerShareToFbClickListener(DrawerBaseActivity_ViewBinding binding, DrawerBaseActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onShareToFbClicked();
    }
}
