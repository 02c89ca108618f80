/*
 * Dagger members injector that sets AddEnquiryActivity's presenter field from the given provider.
 * A null activity raises a NullPointerException instead of being injected.
 */
package app.ui.tutor.enquiry.create.mvp;

import co.valmera.app.ui.tutor.enquiry.create.AddEnquiryActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddEnquiryMembersInjector implements MembersInjector<AddEnquiryActivity> {
  public final Provider<AddEnquiryPresenter<AddEnquiryView>> presenterProvider;

  public AddEnquiryMembersInjector(
      Provider<AddEnquiryPresenter<AddEnquiryView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddEnquiryActivity> create(
      Provider<AddEnquiryPresenter<AddEnquiryView>> presenterProvider) {
    return new AddEnquiryMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddEnquiryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is consulted anew on each injection.
    instance.presenter = presenterProvider.get();
  }
}
