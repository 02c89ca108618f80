/*
 * Confirmation-dialog listener for deleting one resource. Confirm asks the fragment's presenter to
 * delete the item by its id and closes the dialog; cancel only closes it.
 */
package resources.listeners;

import co.valmera.app.data.model.resources.ResourceItem;
import co.valmera.app.ui.tutor.batchdetails.resources.ResourcesFragment;

import app.home.common.dialog.fragment.DialogController;
import app.home.common.dialog.listener.ConfirmationListener;

public class DeleteResourceListener implements ConfirmationListener {

    public final DialogController callback;
    public final ResourceItem item;
    public final ResourcesFragment fragment;

    public DeleteResourceListener(ResourcesFragment fragment, DialogController callback, ResourceItem item) {
        this.fragment = fragment;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public void onConfirm() {
        // The dialog is dismissed as soon as the delete request is started, not when it finishes;
        // the presenter shows its own progress dialog while the request runs.
        fragment.presenter.deleteResource(item.getId());
        callback.dismiss();
    }

    @Override
    public void onCancel() {
        callback.dismiss();
    }
}
