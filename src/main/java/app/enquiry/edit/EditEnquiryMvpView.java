/*
 * Callbacks for the edit screen: a successful save and a short message.
 */
package app.enquiry.edit;

import co.valmera.app.data.model.enquiry.Enquiry;

import app.home.ui.BaseView;

public interface EditEnquiryMvpView extends BaseView {
    void showEnquiryUpdated(Enquiry enquiry);

    void showToast(String message);
}
