/*
 * Drives the OTP screen. sendOtp asks the data manager for a first code, and requestOtp asks for a
 * resend by SMS or voice call. Each method builds a JSON body from the mobile number, the view's
 * country code and its org id. It runs the request on the io scheduler and handles the result on
 * the ui scheduler. Before the request it shows a toast and disables submit.
 */
package app.otp.ui;

import co.april2019.thc.R;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.constants.rx.SchedulerProvider;
import app.data.DataManager;

import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class OtpPresenter<V extends OtpMvpView> extends BasePresenter<V> implements OtpMvpPresenter<V> {

    @Inject
    public OtpPresenter(DataManager dataManager, SchedulerProvider schedulerProvider,
                        CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * The country code is written as a JSON number, so a view value of "44" is sent as 44, with
     * the mobile number and org id as plain properties.
     */
    public final JsonObject buildOtpRequest(String mobile, int countryCode) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mobile", mobile);
        jsonObject.addProperty("countryCode", Integer.valueOf(countryCode));
        jsonObject.addProperty("orgId", getMvpView().getOrgId());
        return jsonObject;
    }

    @Override
    public void sendOtp(String mobile) {
        // When the view reports it is not active, the no-internet error is shown and no request,
        // toast or button change happens.
        if (!getMvpView().isActive()) {
            getMvpView().showError(R.string.no_internet_error);
            return;
        }
        getMvpView().showToast(R.string.lbl_otp_generate_msg);
        getMvpView().setSubmitEnabled(false);
        String countryCodeStr = getMvpView().getCountryCode();
        // parseInt throws NumberFormatException on an empty or non-numeric country code, which
        // stops the method before any request is sent.
        int countryCode = Integer.parseInt(countryCodeStr);
        // The subscription is added to the composite disposable, so it can be disposed together
        // with the presenter's other subscriptions.
        getCompositeDisposable().add(getDataManager()
                .generateOtp(buildOtpRequest(
                        mobile, countryCode))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    // The response can arrive after the view has gone, so each callback touches
                    // the view only while it is still attached.
                    if (!isViewAttached()) {
                        return;
                    }
                    getMvpView().showToast(R.string.otp_sent_successfully);
                    // After a successful first send, both the SMS and the call retry buttons are
                    // turned off.
                    getMvpView().setSmsRetryEnabled(false);
                    getMvpView().setCallRetryEnabled(false);
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    // The error path clears the progress display, then hands the error to
                    // handleError with no extra handlers.
                    getMvpView().hideProgress();
                    handleError((RetrofitException) (throwable), null, null);
                }));
    }

    /**
     * The resend body has the same fields as the first request plus retryVoice, which is true for
     * a voice call and false for SMS.
     */
    public final JsonObject buildCallRequest(String mobile, int countryCode, boolean isCall) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mobile", mobile);
        jsonObject.addProperty("retryVoice", Boolean.valueOf(isCall));
        jsonObject.addProperty("countryCode", Integer.valueOf(countryCode));
        jsonObject.addProperty("orgId", getMvpView().getOrgId());
        return jsonObject;
    }

    @Override
    public void requestOtp(String mobile, boolean isCall) {
        if (!getMvpView().isActive()) {
            getMvpView().showError(R.string.no_internet_error);
            return;
        }
        // The toast before the request names the channel: the call message for a voice retry and
        // the OTP message for SMS.
        if (isCall) {
            getMvpView().showToast(R.string.lbl_call_generate_msg);
        } else {
            getMvpView().showToast(R.string.lbl_otp_generate_msg);
        }
        getMvpView().setSubmitEnabled(false);
        String countryCodeStr = getMvpView().getCountryCode();
        int countryCode = Integer.parseInt(countryCodeStr);
        getCompositeDisposable().add(getDataManager()
                .retryOtp(buildCallRequest(
                        mobile, countryCode, isCall))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    if (isCall) {
                        getMvpView().showToast(R.string.call_request_successfully);
                    } else {
                        getMvpView().showToast(R.string.otp_sent_successfully);
                    }
                    // Both retry buttons follow isCall: after a voice-call resend they become
                    // enabled, and after an SMS resend they become disabled.
                    getMvpView().setSmsRetryEnabled(isCall);
                    getMvpView().setCallRetryEnabled(isCall);
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    handleError((RetrofitException) (throwable), null, null);
                }));
    }
}
