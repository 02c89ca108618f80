/*
 * Fills the presenter field of an OTP activity for dependency injection: create wraps a presenter
 * provider, and each injectMembers call asks that provider for a presenter and assigns it to the
 * activity.
 */
package app.otp.ui;

import co.valmera.app.ui.common.otp.OtpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtpActivityMembersInjector implements MembersInjector<OtpActivity> {
    public final Provider<OtpMvpPresenter<OtpMvpView>> presenterProvider;

    public OtpActivityMembersInjector(Provider<OtpMvpPresenter<OtpMvpView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<OtpActivity> create(Provider<OtpMvpPresenter<OtpMvpView>> presenterProvider) {
        return new OtpActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(OtpActivity otpActivity) {
        // A null target fails fast with a NullPointerException instead of being skipped silently.
        if (otpActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            otpActivity.presenter = presenterProvider.get();
        }
    }
}
