/*
 * Answers the delete confirmation for one folder. Confirming asks the fragment's presenter to
 * delete that folder's id and then dismisses the dialog. Cancelling only dismisses the dialog.
 */
package app.studymaterial;

import co.valmera.app.data.model.freeresources.FolderModel;
import co.valmera.app.ui.common.freeresources.studymaterial.StudyMaterialFragment;

import app.home.common.dialog.listener.ConfirmationListener;

import app.home.common.dialog.fragment.DialogController;

public class FolderDeleteCallback implements ConfirmationListener {

    public final StudyMaterialFragment fragment;
    public final DialogController callback;
    public final FolderModel folder;

    public FolderDeleteCallback(StudyMaterialFragment fragment, DialogController callback, FolderModel folder) {
        this.fragment = fragment;
        this.callback = callback;
        this.folder = folder;
    }

    @Override
    public void onConfirm() {
        // This only starts the request. Success is reported later through the view's
        // onFolderDeleted.
        fragment.presenter.deleteFolder(folder.getId());
        callback.dismiss();
    }

    @Override
    public void onCancel() {
        callback.dismiss();
    }

}
