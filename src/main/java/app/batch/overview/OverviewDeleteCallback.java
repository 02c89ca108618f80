/*
 * Handles the answer to the study material delete confirmation on the batch overview. Confirming
 * asks the fragment's presenter to delete the material for the code of the batch the fragment
 * shows, and only then closes the dialog. Cancelling just closes it.
 */
package app.batch.overview;

import co.valmera.app.ui.tutor.batchdetails.overview.OverviewFragment;

import app.common.dialogs.DialogController;
import app.common.listeners.ConfirmationListener;

public class OverviewDeleteCallback implements ConfirmationListener {

    public final OverviewFragment fragment;
    public final DialogController dialogController;

    public OverviewDeleteCallback(OverviewFragment fragment, DialogController dialogController) {
        this.fragment = fragment;
        this.dialogController = dialogController;
    }

    @Override
    public void onConfirm() {
        fragment.presenter.deleteStudyMaterial(OverviewFragment.getBatchDetails(fragment).getBatchCode());
        dialogController.dismiss();
    }

    @Override
    public void onCancel() {
        dialogController.dismiss();
    }
}
