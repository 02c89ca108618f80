/*
 * Presenter operations for the edit enquiry screen: save an edited enquiry and report the current
 * caretaker id.
 */
package app.enquiry.edit;

import co.valmera.app.data.model.enquiry.Enquiry;

import app.home.ui.MvpView;

public interface EditEnquiryMvpPresenter<V extends EditEnquiryMvpView> extends MvpView<V> {
    void updateEnquiry(Enquiry enquiry, int caretakerTutorId);

    int getCaretakerTutorId();
}
