/*
 * Screen operations SettingsPresenterImpl calls for loading, toasts, per-setting errors and
 * completed device removal.
 */
package app.settings;

import app.home.ui.BaseView;

public interface SettingsView extends BaseView {

    void showEmailError();

    void showContentStoreError();

    void showSmsError();

    void onDeviceRemoved();

    void showLoading();

    void hideLoading();

    void showToast(String message);
}
