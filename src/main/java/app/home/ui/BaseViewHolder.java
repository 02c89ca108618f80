/*
 * Base for RecyclerView rows that implements BaseView by forwarding to the BaseActivity taken from
 * the constructor's context, so rows report errors, toasts and requests through the same host as
 * fragments do. When the context is not a BaseActivity, the field stays null and every forwarding
 * method does nothing, returns null or falls back to a fixed value. The dialog, refresh, retry and
 * setter callbacks are empty here, so rows show no progress dialog of their own.
 */
package app.home.ui;

import android.app.Application;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.valmera.app.data.model.payments.settings.FeeSettingsModel;
import co.valmera.app.ui.base.BaseActivity;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder implements BaseView {

    /**
     * Set once in the constructor and never cleared, unlike BaseFragment's host.
     */
    public BaseActivity activity;

    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
        // A plain Context, such as an application context, leaves activity null.
        if (context instanceof BaseActivity) {
            this.activity = (BaseActivity) context;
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
    public void getEnquiryCaretakerTutorId() {
        if (activity != null) {
            activity.getEnquiryCaretakerTutorId();
        }
    }

    @Override
    public void showProgressDialog() {
    }

    @Override
    public void dismissDialog() {
    }

    @Override
    public void getViewingStudentId() {
        if (activity != null) {
            activity.getViewingStudentId();
        }
    }

    @Override
    public void showFeeSettings(FeeSettingsModel feeSettingsModel) {

    }

    @Override
    public void isFcmTopicsSubscribed() {

    }

    @Override
    public void onPermissionDenied() {

    }

    @Override
    public Application getBaseApplication() {
        return activity != null ? activity.getApplication() : null;
    }

    @Override
    public Integer getOrgId() {
        // Falls back to 1 when there is no host, so callers always get a non-null Integer.
        return activity != null ? activity.getOrgId() : Integer.valueOf(1);
    }

    @Override
    public void onError(String message) {
        if (activity != null) {
            activity.onError(message);
        }
    }

    public void hideKeyboard() {
        if (activity != null) {
            activity.hideKeyboard();
        }
    }

    @Override
    public void onError(int resId) {
        if (activity != null) {
            activity.onError(resId);
        }
    }

    // ---- the rest of BaseView, and a toast (the section marks rows use them) ----

    @Override
    public boolean isActive() {
        // Uses isFinishing rather than the host's own isActive, so a row counts as active until
        // its activity starts finishing.
        return activity != null && !activity.isFinishing();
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
    public void setEnquiryCaretakerTutorId(int caretakerTutor) {
    }

    public void showToast(String message) {
        if (activity != null) {
            activity.showToast(message);
        }
    }
}
