/*
 * Drawer toggle that keeps the toolbar's drawer indicator and the activity's options menu in step
 * with the drawer. On each open or close it first runs the base toggle handling, then asks the
 * activity to rebuild its options menu, then resyncs the indicator state.
 */
package app.main.core.home.screens.drawer;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;

import co.valmera.app.ui.common.drawer.DrawerBaseActivity;

public class DrawerToggleListener extends ActionBarDrawerToggle {
    public final DrawerBaseActivity activity;

    /**
     * activity receives the menu invalidation, while activity1 is the host handed to the base
     * toggle.
     */
    public DrawerToggleListener(DrawerBaseActivity activity, Activity activity1, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity1, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View view) {
        super.onDrawerOpened(view);
        activity.invalidateOptionsMenu();
        syncState();
    }

    @Override
    public void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
        activity.invalidateOptionsMenu();
        syncState();
    }
}
