/*
 * Confirmation-dialog listener for a folder action whose effect depends on the presenter's folder
 * mode. Confirm runs one of two presenter calls and then dismisses the dialog; cancel only
 * dismisses it.
 */
package resources.listeners;

import co.valmera.app.data.model.freeresources.FolderModel;
import co.valmera.app.ui.tutor.batchdetails.resources.ResourcesFragment;

import app.home.common.dialog.fragment.DialogController;
import app.home.common.dialog.listener.ConfirmationListener;

public class FolderActionListener implements ConfirmationListener {

    public final DialogController callback;
    public final FolderModel folder;
    public final ResourcesFragment fragment;

    public FolderActionListener(ResourcesFragment fragment, DialogController callback, FolderModel folder) {
        this.fragment = fragment;
        this.callback = callback;
        this.folder = folder;
    }

    @Override
    public void onConfirm() {
        // In folder mode the folder is hidden through setFolderHidden(id, true). Otherwise it is
        // deleted from the presenter's current batch, so setBatch must already have been called or
        // getBatch() returns null here.
        if (fragment.presenter.isFolderMode()) {
            fragment.presenter.setFolderHidden(folder.getId(), true);
        } else {
            fragment.presenter.deleteFolder(folder.getId(), fragment.presenter.getBatch().getBatchCode());
        }
        callback.dismiss();
    }

    @Override
    public void onCancel() {
        callback.dismiss();
    }
}
