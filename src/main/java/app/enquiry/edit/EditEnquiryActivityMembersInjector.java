/*
 * Dagger members injector for the edit enquiry activity. It keeps a presenter provider and, each
 * time injectMembers is called, assigns the provider's presenter to the activity's presenter
 * field.
 */
package app.enquiry.edit;

import co.valmera.app.ui.tutor.enquiry.edit.EditEnquiryActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditEnquiryActivityMembersInjector implements MembersInjector<EditEnquiryActivity> {
    public final Provider<EditEnquiryMvpPresenter<EditEnquiryMvpView>> presenterProvider;

    public EditEnquiryActivityMembersInjector(
            Provider<EditEnquiryMvpPresenter<EditEnquiryMvpView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<EditEnquiryActivity> create(
            Provider<EditEnquiryMvpPresenter<EditEnquiryMvpView>> presenterProvider) {
        return new EditEnquiryActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(EditEnquiryActivity instance) {
        if (instance == null) {
            // A null activity is rejected before the provider is touched.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The activity must not read its presenter before this injection has run.
        instance.presenter = presenterProvider.get();
    }
}
