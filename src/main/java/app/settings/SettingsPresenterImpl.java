/*
 * Drives the settings screen: reads and changes preference flags through the DataManager and
 * reports progress, toasts and errors to the attached SettingsView. Push and promo flags are
 * handed straight to the DataManager, while email, SMS and content-store changes are first sent
 * with updateSettings and stored locally as a STATUS value only after the server accepts them.
 * Every request runs on the io scheduler, delivers on the ui scheduler, is held in the
 * CompositeDisposable, and stops early if the view has detached.
 */
package app.settings;

import android.os.Bundle;
import android.text.TextUtils;

import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.constants.AppConstants.STATUS;
import app.constants.rx.SchedulerProvider;
import app.data.DataManager;

import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class SettingsPresenterImpl<V extends SettingsView> extends BasePresenter<V> implements SettingsPresenter<V> {

    /**
     * SettingsPresenterFactory calls this with its providers' values and then applies member
     * injection; all three arguments go straight to BasePresenter.
     */
    @Inject
    public SettingsPresenterImpl(DataManager dataManager,
                                 SchedulerProvider schedulerProvider,
                                 CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public boolean isEmailEnabled() {
        return getDataManager().isEmailEnabled();
    }

    @Override
    public boolean isPushEnabled() {
        return getDataManager().isPushEnabled();
    }

    /**
     * Shows loading, then either sends removeDevice with the stored push token or, when there is
     * none, reports success at once; both paths hide loading again.
     */
    @Override
    public void removeDevice() {
        SettingsPresenterImpl<V> presenter = this;
        getMvpView().showLoading();
        String pushId = getDataManager().getPushToken();
        // TextUtils.isEmpty treats null and an empty string alike, so either one skips the
        // request.
        if (!TextUtils.isEmpty(pushId)) {
            getCompositeDisposable().add(getDataManager().removeDevice(getDataManager().getAccessToken(), buildDeviceParams(pushId, false))
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(response -> {
                        // The response can arrive after the screen has detached; this check keeps
                        // the callback from calling a view that is no longer attached.
                        if (!presenter.isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        getMvpView().onDeviceRemoved();
                    }, throwable -> {
                        if (!presenter.isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        // No Bundle is passed because a retry of API_REMOVE_DEVICE reads the push
                        // token again itself.
                        presenter.handleError((RetrofitException) throwable, null,
                                "API_REMOVE_DEVICE");
                    }));
        } else {
            getMvpView().hideLoading();
            getMvpView().onDeviceRemoved();
        }
    }

    @Override
    public boolean isContentStoreEnabled() {
        // Stored statuses are ints; only the exact STATUS.YES value counts as enabled, so NO or
        // any other stored number reads as false.
        return getDataManager().getContentStoreStatus() == STATUS.YES.getValue();
    }

    @Override
    public boolean isSmsEnabled() {
        return getDataManager().getSmsStatus() == STATUS.YES.getValue();
    }

    @Override
    public void setPushEnabled(boolean value) {
        getDataManager().setPushEnabled(value);
    }

    @Override
    public void setPromoEnabled(boolean value) {
        getDataManager().setPromoEnabled(value);
    }

    @Override
    public void setContentStoreEnabled(boolean value) {
        // Loading is shown before subscribing and hidden in whichever callback runs while the view
        // is attached.
        getMvpView().showLoading();
        SettingsPresenterImpl<V> presenter = this;
        // For value true the request body holds contentStore set to 1; for false, 0.
        JsonObject body = buildContentStoreBody(value);
        getCompositeDisposable().add(getDataManager().updateSettings(getDataManager().getAccessToken(), body)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (!presenter.isViewAttached()) {
                        return;
                    }
                    getMvpView().hideLoading();
                    // The local flag changes only after the server accepts the update, so a failed
                    // request leaves isContentStoreEnabled returning the old value.
                    presenter.saveContentStore(value);
                    getMvpView().showToast("Settings updated");
                }, throwable -> {
                    if (!presenter.isViewAttached()) {
                        return;
                    }
                    getMvpView().hideLoading();
                    getMvpView().showContentStoreError();
                    Bundle bundle = new Bundle();
                    // This key and the type name passed below must match the ones retryApiCall
                    // reads; with a mismatched key the retry would send false, the Bundle default.
                    bundle.putBoolean("PARAM_CONTENT_STORE", value);

                    presenter.handleError((RetrofitException) throwable, bundle,
                            "API_CONTENT_STORE_SETTING");
                }));
    }

    /**
     * Same request, save-on-success and retry flow as setContentStoreEnabled, with the email body,
     * PARAM_EMAIL_ON key and API_EMAIL_SETTING type.
     */
    @Override
    public void setEmailEnabled(boolean value) {
        getMvpView().showLoading();
        SettingsPresenterImpl<V> presenter = this;
        JsonObject body = buildEmailBody(value);
        getCompositeDisposable().add(getDataManager().updateSettings(getDataManager().getAccessToken(), body)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (!presenter.isViewAttached()) {
                        return;
                    }
                    getMvpView().hideLoading();
                    presenter.saveEmail(value);
                    getMvpView().showToast("Email settings updated");
                }, throwable -> {
                    if (!presenter.isViewAttached()) {
                        return;
                    }
                    getMvpView().hideLoading();
                    getMvpView().showEmailError();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("PARAM_EMAIL_ON", value);

                    presenter.handleError((RetrofitException) throwable, bundle,
                            "API_EMAIL_SETTING");
                }));
    }

    /**
     * Same flow again for SMS: body key sms, saved through saveSms, retried via PARAM_SMS_ON under
     * API_SMS_SETTING.
     */
    @Override
    public void setSmsEnabled(boolean value) {
        getMvpView().showLoading();
        SettingsPresenterImpl<V> presenter = this;
        JsonObject body = buildSmsBody(value);
        getCompositeDisposable().add(getDataManager().updateSettings(getDataManager().getAccessToken(), body)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (!presenter.isViewAttached()) {
                        return;
                    }
                    getMvpView().hideLoading();
                    presenter.saveSms(value);
                    getMvpView().showToast("Sms settings updated");
                }, throwable -> {
                    if (!presenter.isViewAttached()) {
                        return;
                    }
                    getMvpView().hideLoading();
                    getMvpView().showSmsError();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("PARAM_SMS_ON", value);

                    presenter.handleError((RetrofitException) throwable, bundle,
                            "API_SMS_SETTING");
                }));
    }

    /**
     * The server gets the flag as the number 1 or 0 rather than a JSON boolean; the email and sms
     * bodies use the same encoding.
     */
    public final JsonObject buildContentStoreBody(boolean value) {
        JsonObject body = new JsonObject();
        body.addProperty("contentStore", value ? 1 : 0);
        return body;
    }

    public final JsonObject buildEmailBody(boolean value) {
        JsonObject body = new JsonObject();
        body.addProperty("email", value ? 1 : 0);
        return body;
    }

    public final JsonObject buildSmsBody(boolean value) {
        JsonObject body = new JsonObject();
        body.addProperty("sms", value ? 1 : 0);
        return body;
    }

    /**
     * Converts the boolean to the STATUS value stored locally; saving true makes
     * isContentStoreEnabled read true afterwards, since it compares against STATUS.YES.
     */
    public final void saveContentStore(boolean value) {
        if (value) {
            getDataManager().setContentStoreStatus(STATUS.YES.getValue());
        } else {
            getDataManager().setContentStoreStatus(STATUS.NO.getValue());
        }
    }

    public final void saveEmail(boolean value) {
        if (value) {
            getDataManager().setEmailStatus(STATUS.YES.getValue());
        } else {
            getDataManager().setEmailStatus(STATUS.NO.getValue());
        }
    }

    public final void saveSms(boolean value) {
        if (value) {
            getDataManager().setSmsStatus(STATUS.YES.getValue());
        } else {
            getDataManager().setSmsStatus(STATUS.NO.getValue());
        }
    }

    @Override
    public int getStatus() {
        return getDataManager().getStatus();
    }

    // Repeats the failed API call with the parameters saved when it failed
    @Override
    public void retryApiCall(Bundle extras, String type) {
        // Any other type matches no case and nothing is retried; for the settings types the
        // boolean comes from the Bundle filled by the matching error handler, and is false if its
        // key is missing.
        switch (type) {
            case "API_SMS_SETTING":
                boolean smsValue = extras.getBoolean("PARAM_SMS_ON");
                setSmsEnabled(smsValue);
                break;
            case "API_EMAIL_SETTING":
                boolean emailValue = extras.getBoolean("PARAM_EMAIL_ON");
                setEmailEnabled(emailValue);
                break;
            case "API_CONTENT_STORE_SETTING":
                boolean contentStoreValue = extras.getBoolean("PARAM_CONTENT_STORE");
                setContentStoreEnabled(contentStoreValue);
                break;
            case "API_REMOVE_DEVICE":
                // Needs no saved value, since removeDevice reads the push token and access token
                // again on every call.
                removeDevice();
                break;
        }
    }
}
