/*
 * Presenter contract for creating an enquiry with a caretaker tutor id.
 */
package app.ui.tutor.enquiry.create.mvp;

import co.valmera.app.data.model.enquiry.Enquiry;

import app.home.ui.MvpView;

public interface AddEnquiryPresenter<V extends AddEnquiryView> extends MvpView<V> {

    void addEnquiry(Enquiry enquiry, int caretakerTutorId);

    int getCaretakerTutorId();
}
