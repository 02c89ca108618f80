/*
 * Contract between the settings screen and its presenter: read and change notification and content
 * flags, remove the device, and read a status value.
 */
package app.settings;

import app.home.ui.MvpView;

public interface SettingsPresenter<V extends SettingsView> extends MvpView<V> {

    boolean isEmailEnabled();

    boolean isPushEnabled();

    /**
     * SettingsPresenterImpl reports completion through the view's onDeviceRemoved.
     */
    void removeDevice();

    boolean isContentStoreEnabled();

    boolean isSmsEnabled();

    void setPushEnabled(boolean value);

    void setPromoEnabled(boolean value);

    void setContentStoreEnabled(boolean value);

    void setEmailEnabled(boolean value);

    void setSmsEnabled(boolean value);

    int getStatus();

}
