/*
 * Acts on the answer from the confirmation dialog on the co-owner details screen. Confirming reads
 * the pending action code from the activity and starts the matching delete through the presenter.
 * Cancelling only closes the dialog.
 */
package app.tutor.batchdetails.settings.coowner;

import co.valmera.app.ui.tutor.batchdetails.settings.coownerdetails.CownerDetailsActivity;

import app.home.common.dialog.listener.ConfirmationListener;

public class CownerDetailsActionHandler implements ConfirmationListener {
    public final CownerDetailsActivity activity;

    public CownerDetailsActionHandler(CownerDetailsActivity activity) {
        this.activity = activity;
    }

    // 79: delete co-owner, 81: delete caretaker, 83: delete enquiry caretaker
    @Override
    public void onConfirm() {
        // Any action code other than the three listed falls through every branch, so confirming
        // then sends no request at all.
        if (CownerDetailsActivity.getDialogAction(activity) == 79){
            // The co-owner delete needs the batch code as well as the tutor id; both caretaker
            // deletes below need only the tutor id.
            activity.presenter.deleteCowner(CownerDetailsActivity.getBatch(activity).getBatchCode(), CownerDetailsActivity.getCowner(activity).getTutorId());
        }
        else if (CownerDetailsActivity.getDialogAction(activity) == 81){
            activity.presenter.deleteCaretaker(CownerDetailsActivity.getCaretaker(activity).getTutorId());
        }
        else if (CownerDetailsActivity.getDialogAction(activity) == 83){
            activity.presenter.deleteEnquiryCaretaker(CownerDetailsActivity.getCaretaker(activity).getTutorId());
        }
    }

    @Override
    public void onCancel() {
        CownerDetailsActivity.getConfirmationDialog(activity).closeDialog();
    }

}
