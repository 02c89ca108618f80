/*
 * Handles the help toolbar click: it first logs an analytics event through AppConstants.logEvent2,
 * then calls the home activity's onHelpToolbarClicked.
 */
package app.home.ui;

import android.view.View;

import co.valmera.app.ui.base.BaseHomeActivity;

import app.constants.AppConstants;

public class HelpToolbarClickListener implements View.OnClickListener {

    public final BaseHomeActivity activity;

    public HelpToolbarClickListener(BaseHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppConstants.logEvent2(activity, "H&S Toolbar click");
        activity.onHelpToolbarClicked();
    }
}
