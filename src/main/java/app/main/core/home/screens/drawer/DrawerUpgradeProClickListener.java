package app.main.core.home.screens.drawer;

import android.view.View;

import c.a.b_2;

import co.valmera.app.ui.common.drawer.DrawerBaseActivity;
import co.valmera.app.ui.common.drawer.DrawerBaseActivity_ViewBinding;

/**
 * Forwards a click on the upgrade control to the activity; the binding is stored but unused.
 */
public class DrawerUpgradeProClickListener extends b_2 {
    public final DrawerBaseActivity_ViewBinding binding;
    public final DrawerBaseActivity activity;

    public DrawerUpgradeProClickListener(DrawerBaseActivity_ViewBinding binding, DrawerBaseActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void a(View v) {
        activity.onUpgradeProClicked();
    }
}
