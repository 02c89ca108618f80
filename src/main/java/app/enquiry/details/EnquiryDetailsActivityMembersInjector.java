/*
 * Dagger members injector that fills the presenter field of the enquiry details activity. The
 * field is set from the stored provider each time injectMembers runs, so the activity's presenter
 * comes from whatever the provider hands out.
 */
package app.enquiry.details;

import co.valmera.app.ui.tutor.enquiry.details.EnquiryDetailsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnquiryDetailsActivityMembersInjector implements MembersInjector<EnquiryDetailsActivity> {
    public final Provider<EnquiryDetailPresenter<EnquiryDetailsView>> presenterProvider;

    public EnquiryDetailsActivityMembersInjector(
            Provider<EnquiryDetailPresenter<EnquiryDetailsView>> presenterProvider) {
        // Stored and reused for each injection. Whether each get() returns a new presenter or a
        // shared one depends on how the provider is bound.
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<EnquiryDetailsActivity> create(
            Provider<EnquiryDetailPresenter<EnquiryDetailsView>> presenterProvider) {
        return new EnquiryDetailsActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(EnquiryDetailsActivity instance) {
        if (instance == null) {
            // A null target fails at once instead of failing later in the field write.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
