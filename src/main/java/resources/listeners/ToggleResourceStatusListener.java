/*
 * Confirmation-dialog listener for switching one resource between active and inactive. Confirm
 * sends the opposite of the current state to the presenter and closes the dialog; cancel only
 * closes it.
 */
package resources.listeners;

import co.valmera.app.data.model.resources.ResourceItem;
import co.valmera.app.ui.tutor.batchdetails.resources.ResourcesFragment;

import app.home.common.dialog.fragment.DialogController;
import app.home.common.dialog.listener.ConfirmationListener;

public class ToggleResourceStatusListener implements ConfirmationListener {

    public final DialogController callback;
    public final ResourceItem item;
    public final ResourcesFragment fragment;
    public final boolean active;

    public ToggleResourceStatusListener(ResourcesFragment fragment, DialogController callback, ResourceItem item, boolean active) {
        this.fragment = fragment;
        this.callback = callback;
        this.item = item;
        this.active = active;
    }

    @Override
    public void onConfirm() {
        // active is the item's current state, so an active item is sent false and an inactive one
        // is sent true.
        fragment.presenter.setResourceActive(item.getId(), !active);
        callback.dismiss();
    }

    @Override
    public void onCancel() {
        callback.dismiss();
    }
}
