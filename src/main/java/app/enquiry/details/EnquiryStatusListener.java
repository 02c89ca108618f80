/*
 * Handles a pick in the enquiry status dialog. It closes the dialog and asks the activity's
 * presenter to update the shown enquiry's status, on behalf of the right caretaker tutor.
 */
package app.enquiry.details;

import co.valmera.app.data.model.enquiry.EnquiryStatus;
import co.valmera.app.ui.tutor.enquiry.details.EnquiryDetailsActivity;
import co.valmera.app.ui.tutor.enquiry.details.EnquiryStatusAdapter;

public class EnquiryStatusListener implements EnquiryStatusAdapter.OnEnquiryStatusSelectedListener {
    public final EnquiryDetailsActivity activity;

    public EnquiryStatusListener(EnquiryDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEnquiryStatusSelected(EnquiryStatus status) {
        EnquiryDetailsActivity.getStatusDialog(activity).dismiss();
        // The caretaker argument is -1 when the enquiry's caretaker tutor is the current tutor,
        // and otherwise that caretaker's id. For example, current tutor 7 and enquiry caretaker 7
        // give -1, while caretaker 12 gives 12.
        activity.presenter.updateStatus(EnquiryDetailsActivity.getEnquiry(activity).getId(), status,
                activity.presenter.getEnquiryCaretakerTutorId() == activity.presenter.getCaretakerTutorId() ? -1 : activity.presenter.getEnquiryCaretakerTutorId());
    }
}
