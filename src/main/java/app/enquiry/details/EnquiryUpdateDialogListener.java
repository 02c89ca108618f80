/*
 * Confirm and cancel handler for the delete-enquiry dialog. Both paths dismiss the dialog passed
 * in, and only confirming tells the activity's presenter to delete the shown enquiry.
 */
package app.enquiry.details;

import co.valmera.app.ui.tutor.enquiry.details.EnquiryDetailsActivity;

import app.mobile.core.ui.common.dialog.controller.DialogController;
import app.mobile.core.ui.common.dialog.listener.ConfirmationListener;

public class EnquiryUpdateDialogListener implements ConfirmationListener {

    public final EnquiryDetailsActivity activity;
    public final DialogController dialog;

    public EnquiryUpdateDialogListener(EnquiryDetailsActivity activity, DialogController dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        // Uses the same caretaker rule as a status change: -1 when the enquiry's caretaker matches
        // the current caretaker id, otherwise the enquiry's caretaker id.
        activity.presenter.deleteEnquiry(EnquiryDetailsActivity.getEnquiry(activity).getId(),
                activity.presenter.getEnquiryCaretakerTutorId() == activity.presenter.getCaretakerTutorId()? -1 : activity.presenter.getEnquiryCaretakerTutorId());
    }

    @Override
    public void onCancel() {
        // Cancelling only closes the dialog and leaves the enquiry untouched.
        dialog.dismiss();
    }
}
