/*
 * Shared base of the app's activities that implements the presenter-facing view contract, with
 * defaults that subclasses override. It builds the dependency injection component lazily, holds
 * one progress dialog at a time and the view binder, and releases both in onDestroy. Errors and
 * several callback messages become short toasts, and openHome routes to the home screen of the
 * user's role, carrying any requested tab. Many contract methods are empty or return fixed values.
 */
package co.valmera.app.ui.base;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import co.april2019.thc.R;
import co.valmera.app.ValmeraApplication;
import co.valmera.app.data.model.payments.settings.FeeSettingsModel;

import co.valmera.app.ui.parent.home.ParentHomeActivity;
import co.valmera.app.ui.student.home.StudentHomeActivity;
import co.valmera.app.ui.tutor.home.HomeActivity;

import app.constants.AppConstants;
import app.constants.ErrorLogger;
import app.di.component.ActivityComponent;
import app.di.component.SubComponent;
import app.di.module.ActivityModule;
import app.home.ui.BaseView;

/**
 * Base of every screen: its injection component, progress dialog, messages and keyboard.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    public ActivityComponent activityComponent;
    public ProgressDialog progressDialog;
    public Unbinder unbinder;

    /**
     * Built on the first call and cached, so everything injected from this activity shares one
     * component; the Application must be a ValmeraApplication or the cast fails.
     */
    public ActivityComponent getActivityComponent() {
        if (activityComponent == null) {
            activityComponent = SubComponent.builder()
                    .applicationComponent(((ValmeraApplication) getApplication()).getComponent())
                    .activityModule(new ActivityModule(this))
                    .build();
        }
        return activityComponent;
    }

    /**
     * Opens the home of the logged-in user's role, with the home tab that a link named, and
     * closes this screen.
     */
    public void openHome() {
        int type = ((ValmeraApplication) getApplication()).dataManager.getCurrentUserType();
        // The role is compared against the three ROLE_TYPE values; any other value gives null, and
        // the method then returns without leaving the screen.
        Class<?> home = type == AppConstants.ROLE_TYPE.TUTOR.getValue() ? HomeActivity.class
                : type == AppConstants.ROLE_TYPE.STUDENT.getValue() ? StudentHomeActivity.class
                : type == AppConstants.ROLE_TYPE.PARENT.getValue() ? ParentHomeActivity.class : null;
        if (home == null) {
            return;
        }
        Intent intent = new Intent(this, home);
        // The tab name is forwarded only when this screen was itself started with one, so a link's
        // tab survives the hop; the homes built on BaseHomeActivity read it when they start.
        if (getIntent().hasExtra("PARAM_TAB_NAME")) {
            intent.putExtra("PARAM_TAB_NAME", getIntent().getStringExtra("PARAM_TAB_NAME"));
        }
        startActivity(intent);
        // Finishing keeps this screen from reappearing when back is pressed on the home.
        finish();
    }

    public void setUnbinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away, so a showing dialog does not leak
        // its window.
        dismissDialog();
        // The binder is null when a subclass never bound views, e.g. CommonWebViewActivity
        // finishing early for a missing URL.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    public void onFragmentAttached() {
    }

    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    /**
     * isNewList is ignored; both overloads just show a toast.
     */
    public void showMessage(String message, boolean isNewList) {
        showToast(message);
    }

    public void showMessage(String message) {
        showToast(message);
    }

    public void showToast(String message) {
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            // With nothing focused there is no window token to use, so the keyboard is left alone.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void showProgressDialog() {
        // Any showing dialog is cancelled first, so repeated calls replace the dialog instead of
        // stacking them.
        dismissDialog();
        progressDialog = ErrorLogger.createProgressDialog(this);
    }

    @Override
    public void dismissDialog() {
        // The isShowing check makes repeated or early calls, including the one in onDestroy,
        // harmless.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public void onError(String message) {
        // A null message falls back to the generic some_error text.
        showToast(message != null ? message : getString(R.string.some_error));
    }

    @Override
    public void onError(int resId) {
        onError(getString(resId));
    }

    /**
     * Whether the device has a connected network.
     */
    @Override
    public boolean isActive() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service or no active network both count as offline.
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    @Override
    public Application getBaseApplication() {
        return getApplication();
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public Integer getOrgId() {
        // The org id is stored as a string resource; Integer.valueOf throws NumberFormatException
        // if it is not a decimal number.
        return Integer.valueOf(getString(R.string.valmera_org_id));
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void insertConversationFlags(String message) {
        showToast(message);
    }

    @Override
    public void onPermissionDenied() {
    }

    @Override
    public Context getCurrentParentChildren() {
        return this;
    }

    @Override
    public void getCreditInfo(String message) {
        showToast(message);
    }

    @Override
    public void isFcmTopicsSubscribed() {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void setCaretakerTutorId(int caretakerTutor) {
    }

    @Override
    public void setEnquiryCaretakerTutorId(int resId) {
        // The int is treated as a string resource id and shown as a toast.
        showToast(getString(resId));
    }

    @Override
    public void getEnquiryCaretakerTutorId() {
    }

    @Override
    public void getViewingStudentId() {
    }

    @Override
    public void showFeeSettings(FeeSettingsModel feeSettingsModel) {
    }
}
