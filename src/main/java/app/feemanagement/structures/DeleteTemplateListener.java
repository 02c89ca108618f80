/*
 * Handles the answer to a delete-template confirmation dialog on the structures settings screen.
 * Confirming shows a progress message, asks the activity's presenter to delete the stored template
 * id, and dismisses the dialog; cancelling only dismisses it.
 */
package app.feemanagement.structures;

import co.valmera.app.ui.tutor.feemanagement.settings.structures.StructuresSettingsActivity;

import app.ui.dialog.controller.DialogController;
import app.home.common.dialog.listener.ConfirmationListener;

public class DeleteTemplateListener implements ConfirmationListener {

    public final StructuresSettingsActivity activity;
    public final DialogController presenter;
    public final int templateId;

    public DeleteTemplateListener(StructuresSettingsActivity activity, DialogController presenter, int templateId) {
        this.activity = activity;
        this.presenter = presenter;
        this.templateId = templateId;
    }

    @Override
    public void onConfirm() {
        activity.showProgress("Deleting template...");
        // clearAll is evaluated before deleteStructure runs, and its result fills the caretaker
        // tutor id parameter.
        activity.presenter.deleteStructure(templateId, activity.presenter.clearAll());
        presenter.dismiss();
    }

    @Override
    public void onCancel() {
        presenter.dismiss();
    }
}
