/*
 * Dagger members injector for the enquiry history activity. It stores a provider of the history
 * presenter and, on each injectMembers call, assigns a presenter from it to the activity's public
 * presenter field.
 */
package app.enquiry.details.history;

import co.valmera.app.ui.tutor.enquiry.details.history.EnquiryHistoryActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnquiryHistoryActivityMembersInjector implements MembersInjector<EnquiryHistoryActivity> {
    public final Provider<EnquiryHistoryMvpPresenter<EnquiryHistoryMvpView>> presenterProvider;

    public EnquiryHistoryActivityMembersInjector(
            Provider<EnquiryHistoryMvpPresenter<EnquiryHistoryMvpView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<EnquiryHistoryActivity> create(
            Provider<EnquiryHistoryMvpPresenter<EnquiryHistoryMvpView>> presenterProvider) {
        return new EnquiryHistoryActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(EnquiryHistoryActivity instance) {
        if (instance == null) {
            // Fails fast on a null activity, before the provider is asked for anything.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Writes straight to the field, so the activity's presenter must stay non-private for this
        // injector to reach it.
        instance.presenter = presenterProvider.get();
    }
}
