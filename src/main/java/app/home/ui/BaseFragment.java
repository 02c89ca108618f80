/*
 * Base for the app's fragments that implements BaseView mostly by forwarding calls to the hosting
 * BaseActivity. The host is captured in onAttach and cleared in onDetach, so every forwarding
 * method does nothing or returns null while the fragment is detached or hosted by something else.
 * Subclasses put their setup in onViewReady, which onViewCreated calls once the view exists.
 * Runtime permissions go through the shared PermissionManager, and results come back through the
 * overridable onPermissionGranted and onPermissionResult hooks. The dialog methods and the loading
 * methods share one progress dialog field, and touch toggling needs setParentView to have been
 * called first.
 */
package app.home.ui;

import android.annotation.TargetApi;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import co.april2019.thc.R;
import co.valmera.app.ValmeraApplication;
import co.valmera.app.data.model.payments.settings.FeeSettingsModel;
import co.valmera.app.ui.base.BaseActivity;

import app.di.component.ActivityComponent;
import app.di.component.SubComponent;
import app.di.module.ActivityModule;
import app.constants.AppLogger;
import app.constants.ErrorLogger;
import app.constants.ViewUtils;

import java.util.ArrayList;

import runtime.permissions.Permission;
import runtime.permissions.PermissionChecker;
import runtime.permissions.PermissionManager;

public abstract class BaseFragment extends Fragment implements BaseView {

    /**
     * Host activity; null before onAttach, after onDetach, and whenever the host is not a
     * BaseActivity.
     */
    public BaseActivity activity;
    /**
     * Set by subclasses through setUnbinder and released in onDestroy.
     */
    public Unbinder unbinder;

    /**
     * Root whose descendants enableTouch and disableTouch toggle; null until setParentView is
     * called.
     */
    public ViewGroup parentView;
    /**
     * Only written by setTouchDisabled; enableTouch and disableTouch leave it unchanged.
     */
    public boolean touchDisabled;
    /**
     * Shared by showProgressDialog and showLoading, so whichever ran last owns it, and either
     * dismissDialog or hideLoading cancels it.
     */
    public ProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
            // Lets the host react as soon as this fragment is attached.
            activity.onFragmentAttached();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public void onDestroy() {
        // Null when the subclass never called setUnbinder.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Cleared so that later forwarding calls become no-ops instead of reaching an activity
        // this fragment has left.
        activity = null;
        super.onDetach();
    }

    public abstract void onViewReady(View view);

    @Override
    public void onError(String message) {
        if (activity != null)
            activity.onError(message);
    }

    @Override
    public void onError(int resId) {
        if (activity != null)
            activity.onError(resId);
    }

    @TargetApi(23)
    public boolean hasPermission(String permission) {
        // Below API 23 permissions are granted at install, so any name counts as held; otherwise
        // the name is mapped to a Permission and checked against the host activity.
        return Build.VERSION.SDK_INT < 23 || PermissionChecker.isGranted(activity, Permission.fromName(permission));
    }

    @TargetApi(23)
    public void requestPermissions(final int id, Permission... permissions) {
        // Below Marshmallow nothing is requested and neither hook fires, so callers should not
        // wait on onPermissionGranted there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        PermissionManager manager = PermissionManager.getInstance();
        manager.addPermissions(permissions);
        // Each call adds its permissions to the shared manager and sets a listener that captures
        // this id, and the listener calls onPermissionGranted before onPermissionResult. For
        // example, requesting two permissions where one ends up in deniedAlways gives
        // onPermissionGranted(id, false), followed by onPermissionResult with all four lists.
        manager.setListener((denied, deniedAlways, granted, grantedAlways) -> {
            // allGranted is true when no permission was denied, for now or for good.
            onPermissionGranted(id, denied.isEmpty() && deniedAlways.isEmpty());
            onPermissionResult(id, denied, deniedAlways, granted, grantedAlways);
        });
        manager.request(this);

    }

    public void onPermissionResult(int id, ArrayList<Permission> denied, ArrayList<Permission> deniedAlways, ArrayList<Permission> granted, ArrayList<Permission> grantedAlways) {
    }

    public void onPermissionGranted(int id, boolean allGranted) {
    }

    @Override
    public void onPermissionDenied() {

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the view tree is complete when subclasses look up their views.
        onViewReady(view); //call abstract implementation
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result and this fragment to PermissionManager.handleResult; a subclass
        // that overrides this method should call super so that hand-off still happens.
        PermissionManager.handleResult(this, requestCode, permissions, grantResults);
    }


    public void onLayoutReady() {
    }

    public void disableTouch() {
        if (parentView != null) {
            // Disables parentView and all its descendants; the touchDisabled flag is not changed.
            ViewUtils.setEnabledRecursive(parentView, false);
        } else {
            // Without a parent view the call only logs, and touch stays as it was.
            AppLogger.log("call setParentView() before using enable/disableTouch() methods");
        }
    }

    public void showMessage(String message, boolean isNewList) {
        if (activity != null) {
            activity.showMessage(message, isNewList);
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void insertConversationFlags(String conversationId) {
        if (activity != null) {
            activity.insertConversationFlags(conversationId);
        }
    }

    @Override
    public Context getCurrentParentChildren() {
        return (activity != null) ? activity.getCurrentParentChildren() : null;
    }

    @Override
    public void getCreditInfo(String currentUserId) {
        if (activity != null) {
            activity.getCreditInfo(currentUserId);
        }
    }

    @Override
    public void isFcmTopicsSubscribed() {

    }

    public void enableTouch() {
        if (parentView != null) {
            ViewUtils.setEnabledRecursive(parentView, true);
        } else {
            // Same precondition as disableTouch.
            AppLogger.log("call setParentView() before using enable/disableTouch() methods");
        }

    }

    @Override
    public void getEnquiryCaretakerTutorId() {
        if (activity != null) {
            activity.getEnquiryCaretakerTutorId();
        }
    }

    @Override
    public void showFeeSettings(FeeSettingsModel feeSettingsModel) {

    }

    public ActivityComponent createComponent() {
        // Builds a component scoped to the host activity, or returns null when the fragment is
        // detached. It assumes the Application is a ValmeraApplication.
        return (activity != null) ? SubComponent.builder().applicationComponent(((ValmeraApplication) activity.getApplication()).getComponent()).activityModule(new ActivityModule(activity)).build() : null;
    }

    @Override
    public void getViewingStudentId() {
        if (activity != null) {
            activity.getViewingStudentId();
        }
    }

    public BaseActivity getBaseActivity() {
        return activity;
    }

    public void hideKeyboard() {
        if (activity != null) {
            activity.hideKeyboard();
        }
    }

    public boolean isTouchDisabled() {
        return touchDisabled;
    }

    @Override
    public void showProgressDialog() {
        // Cancels any dialog still showing, so a repeated call replaces the earlier dialog instead
        // of leaving it on screen.
        dismissDialog();
        // Uses getActivity() rather than the activity field, so the dialog is tied to the
        // fragment's current host.
        progressDialog = ErrorLogger.createProgressDialog(getActivity());
    }

    @Override
    public void dismissDialog() {
        // A missing or already hidden dialog is left alone, so calling this twice is harmless.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    /**
     * The fragment's own progress dialog, for subclasses whose showProgressDialog and dismissDialog
     * show their progress in another way as well.
     */
    public void showLoading() {
        hideLoading();
        progressDialog = ErrorLogger.createProgressDialog(getActivity());
    }

    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    public void setupToolbar() {
        if (activity != null) {
            activity.setupToolbar();
        }
    }

    @Override
    public Application getBaseApplication() {
        return activity != null ? activity.getApplication() : null;
    }

    @Override
    public Integer getOrgId() {
        // Parses the organization id from a string resource: a non-numeric value throws
        // NumberFormatException, and getString needs the fragment to be attached to a context.
        return Integer.valueOf(getString(R.string.valmera_org_id));
    }


    public void setUnbinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }

    public void setParentView(ViewGroup parentView) {
        this.parentView = parentView;
    }

    public void setTouchDisabled(boolean touchDisabled) {
        this.touchDisabled = touchDisabled;
    }

    @Override
    public boolean isActive() {
        // False while detached; otherwise whatever the host reports.
        return activity != null && activity.isActive();
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void setCaretakerTutorId(int caretakerTutor) {
    }

    @Override
    public void setEnquiryCaretakerTutorId(int resId) {
        if (activity != null) {
            activity.setEnquiryCaretakerTutorId(resId);
        }
    }

    public interface Callback {}

}
