/*
 * Dagger members injector for the enquiries screen. create wraps a presenter provider, and
 * injectMembers sets the activity's presenter field from it, so injection must run before anything
 * reads presenter.
 */
package app.tutor.enquiry.listeners;

import co.valmera.app.ui.tutor.enquiry.list.EnquiriesActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnquiriesActivityMembersInjector implements MembersInjector<EnquiriesActivity> {
    public final Provider<EnquiryListMvpPresenter<EnquiryListMvpView>> presenterProvider;

    public EnquiriesActivityMembersInjector(
            Provider<EnquiryListMvpPresenter<EnquiryListMvpView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<EnquiriesActivity> create(
            Provider<EnquiryListMvpPresenter<EnquiryListMvpView>> presenterProvider) {
        return new EnquiriesActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(EnquiriesActivity instance) {
        // A null activity is rejected before the provider is asked for a presenter.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
