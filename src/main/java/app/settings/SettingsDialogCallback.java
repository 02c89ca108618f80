/*
 * Handles the two answers of the settings sign-out dialog: confirming shows progress and asks the
 * presenter to remove the device, and either answer dismisses the dialog.
 */
package app.settings;

import co.valmera.app.ui.common.settings.SettingsActivity;

import app.home.common.dialog.listener.ConfirmationListener;

public class SettingsDialogCallback implements ConfirmationListener {

    public final SettingsActivity activity;

    public SettingsDialogCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Progress is shown before removeDevice because, with no stored push token, that call
        // reports removal synchronously.
        activity.showProgress("Signing out...");
        activity.presenter.removeDevice();
        SettingsActivity.getSignOutDialog(activity).dismiss();
    }

    /**
     * Cancelling only closes the dialog; no sign-out work starts.
     */
    @Override
    public void onCancel() {
        SettingsActivity.getSignOutDialog(activity).dismiss();
    }
}
