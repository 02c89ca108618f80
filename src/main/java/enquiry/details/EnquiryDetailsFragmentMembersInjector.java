/*
 * Dagger members injector that fills an EnquiryDetailsFragment's presenter field with a
 * CreateEventMvpPresenter taken from the provider; create() wraps that provider in a new injector.
 */
package enquiry.details;

import tutor.timetable.create.CreateEventMvpPresenter;
import tutor.timetable.create.CreateEventMvpView;

import co.valmera.app.ui.tutor.enquiry.enterdetails.EnquiryDetailsFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnquiryDetailsFragmentMembersInjector implements MembersInjector<EnquiryDetailsFragment> {
    public final Provider<CreateEventMvpPresenter<CreateEventMvpView>> presenterProvider;

    public EnquiryDetailsFragmentMembersInjector(Provider<CreateEventMvpPresenter<CreateEventMvpView>> provider) {
        this.presenterProvider = provider;
    }

    public static MembersInjector<EnquiryDetailsFragment> create(Provider<CreateEventMvpPresenter<CreateEventMvpView>> provider) {
        return new EnquiryDetailsFragmentMembersInjector(provider);
    }

    @Override
    public void injectMembers(EnquiryDetailsFragment enquiryDetailsFragment) {
        // A null fragment fails fast with a NullPointerException before the provider is touched.
        if (enquiryDetailsFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked on every injection, so injecting twice can replace the presenter,
        // depending on how the provider shares instances.
        enquiryDetailsFragment.presenter = this.presenterProvider.get();
    }
}
