/*
 * Contract a screen implements for the BasePresenter that PresenterFactory builds over it. It
 * covers error reporting, dialog control, state queries such as isActive and getOrgId, and
 * requests such as getCreditInfo, which the shown implementations pass on to their host activity.
 */
package app.home.ui;

import android.app.Application;
import android.content.Context;

import co.valmera.app.data.model.payments.settings.FeeSettingsModel;

public interface BaseView {

    void dismissDialog();

    void onError(String message);

    void showFeeSettings(FeeSettingsModel takeFeeSettings);

    void onError(int resId);

    boolean isActive();

    Application getBaseApplication();

    boolean isLoading();

    Integer getOrgId();

    void showProgressDialog();

    void onRefresh();

    void insertConversationFlags(String conversationId);

    void onPermissionDenied();

    Context getCurrentParentChildren();

    void getCreditInfo(String currentUserId);

    void isFcmTopicsSubscribed();

    void onRetry();

    void setCaretakerTutorId(int caretakerTutor);

    void setEnquiryCaretakerTutorId(int caretakerTutor);

    void getEnquiryCaretakerTutorId();

    void getViewingStudentId();
}
