/*
 * Callbacks the presenter uses to hand a loaded page of enquiries, or the tutor list, back to the
 * screen.
 */
package app.tutor.enquiry.listeners;

import app.home.ui.BaseView;

import co.valmera.app.data.model.caretaker.GetTutorsModel;
import co.valmera.app.data.model.enquiry.EnquiryListModel;

public interface EnquiryListMvpView extends BaseView {
    void showEnquiries(EnquiryListModel model);

    void showTutors(GetTutorsModel getTutorsModel);
}
