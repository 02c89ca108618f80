/*
 * Each switch is filled at start from the presenter or the data manager, then given a listener
 * that sends changes to the presenter. The e-mail, SMS and content-store switches are guarded by
 * resetting, so the code's own setChecked calls are not sent back. They are set from stored values
 * on every toast and flipped back on the matching error. Sign out asks through a dialog whose
 * callback is SettingsDialogCallback, and onDeviceRemoved clears the session and restarts at
 * CheckUserActivity in a fresh task. Tutors also get a link to delete users.
 */
package co.valmera.app.ui.common.settings;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import co.april2019.thc.R;
import co.valmera.app.ValmeraApplication;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.checkUser.CheckUserActivity;

import app.constants.ErrorLogger;
import app.home.common.dialog.fragment.DialogController;
import app.settings.SettingsDialogCallback;
import app.settings.SettingsPresenter;
import app.settings.SettingsView;

import javax.inject.Inject;

/**
 * Notification settings (push and promotional kept on the device; e-mail, SMS and the content
 * store saved on the server), contact us, rate us, share the app and sign out.
 */
public class SettingsActivity extends BaseActivity implements SettingsView {

    @Inject
    public SettingsPresenter<SettingsView> presenter;

    public Switch sw_push;
    public Switch sw_promo;
    public Switch sw_email;
    public Switch sw_sms;
    public Switch sw_content_store;

    /**
     * Recreated on every sign-out tap; the static accessor reaches it.
     */
    public DialogController signOutDialog;

    /**
     * Set while a switch is put back by the code, so that its listener does not send it again.
     */
    public boolean resetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setUnbinder(new SettingsActivity_ViewBinding(this, getWindow().getDecorView()));
        getActivityComponent().injectSettingsActivity(this);
        presenter.setView(this);

        // Initial values are set before the listeners are attached, so they are not sent to the
        // presenter.
        sw_push.setChecked(presenter.isPushEnabled());
        sw_promo.setChecked(((ValmeraApplication) getApplication()).dataManager.isFcmTopicsSubscribed());
        showStoredSettings();

        // Push and promo have no resetting guard because nothing here sets them after start.
        sw_push.setOnCheckedChangeListener((button, checked) -> presenter.setPushEnabled(checked));
        sw_promo.setOnCheckedChangeListener((button, checked) -> presenter.setPromoEnabled(checked));
        sw_email.setOnCheckedChangeListener((button, checked) -> {
            if (!resetting) presenter.setEmailEnabled(checked);
        });
        sw_sms.setOnCheckedChangeListener((button, checked) -> {
            if (!resetting) presenter.setSmsEnabled(checked);
        });
        sw_content_store.setOnCheckedChangeListener((button, checked) -> {
            if (!resetting) presenter.setContentStoreEnabled(checked);
        });
        // a tutor deletes the institute's students and parents from here
        if (presenter.getUser().getType() == app.constants.AppConstants.ROLE_TYPE.TUTOR.getValue()) {
            // Other roles keep this row as the layout has it; only tutors get it shown and wired.
            findViewById(R.id.tv_delete_users).setVisibility(android.view.View.VISIBLE);
            findViewById(R.id.tv_delete_users).setOnClickListener(v -> startActivity(new Intent(this, co.valmera.app.ui.tutor.deleteuser.DeleteUserActivity.class)));
        }
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    public static DialogController getSignOutDialog(SettingsActivity activity) {
        return activity.signOutDialog;
    }

    public void onSignOutClicked() {
        signOutDialog = new DialogController(this, getString(R.string.lbl_sign_out), getString(R.string.sign_out_confirm),
                getString(R.string.lbl_yes), getString(R.string.lbl_no)).setListener(new SettingsDialogCallback(this));
        signOutDialog.show();
    }

    public void onContactUsClicked() {
        ErrorLogger.openEmail(this, getString(R.string.support_email));
    }

    public void onRateUsClicked() {
        // Opens the store listing for this package through the market: scheme.
        ErrorLogger.openLink(this, "market://details?id=" + getPackageName());
    }

    public void onShareClicked() {
        // The share text is the app_name-filled message followed by the store link for this
        // package.
        Intent share = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app_text, getString(R.string.app_name)) + " https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(share, getString(R.string.lbl_share)));
    }

    public void showProgress(String message) {
        showProgressDialog();
        progressDialog.setMessage(message);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void showEmailError() {
        reset(sw_email);
    }

    @Override
    public void showSmsError() {
        reset(sw_sms);
    }

    @Override
    public void showContentStoreError() {
        reset(sw_content_store);
    }

    /**
     * A change's outcome is told by a message: the switches then show what is stored, also after
     * a change that went through on a second try.
     */
    @Override
    public void showToast(String message) {
        super.showToast(message);
        // sw_email is null until binding in onCreate, so a toast shown earlier skips the refresh.
        if (sw_email != null) {
            showStoredSettings();
        }
    }

    public void showStoredSettings() {
        // The three setChecked calls run between setting and clearing the flag, so their listeners
        // skip the presenter.
        resetting = true;
        sw_email.setChecked(presenter.isEmailEnabled());
        sw_sms.setChecked(presenter.isSmsEnabled());
        sw_content_store.setChecked(presenter.isContentStoreEnabled());
        resetting = false;
    }

    /**
     * Puts a switch back to its state before the failed change.
     */
    public void reset(CompoundButton button) {
        resetting = true;
        // Flips the current state, since the user's toggle caused the failure: a switch turned on
        // whose change failed goes back off.
        button.setChecked(!button.isChecked());
        resetting = false;
    }

    /**
     * The device is no longer registered for pushes: the session ends and the launcher opens.
     */
    @Override
    public void onDeviceRemoved() {
        dismissDialog();
        ((ValmeraApplication) getApplication()).dataManager.clearUserSession();
        presenter.setLoggedIn(false);
        // NEW_TASK with CLEAR_TASK removes every activity of the task, so back does not return to
        // this screen.
        startActivity(new Intent(this, CheckUserActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}
