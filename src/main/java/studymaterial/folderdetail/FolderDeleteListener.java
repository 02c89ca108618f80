/*
 * Answers the delete-folder confirmation: confirm sends the delete request for the activity's
 * folder id and closes the activity's confirmation dialog, while cancel only closes that dialog.
 */
package studymaterial.folderdetail;

import co.valmera.app.ui.common.freeresources.studymaterial.folderdetail.FolderDetailActivity;

import app.home.common.dialog.listener.ConfirmationListener;

public class FolderDeleteListener implements ConfirmationListener {

    public final FolderDetailActivity activity;

    public FolderDeleteListener(FolderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.presenter.deleteFolder(FolderDetailActivity.getFolderId(activity));
        // Dismissed right after the request is sent, without waiting for its result.
        FolderDetailActivity.getConfirmationDialog(activity).dismiss();
    }

    @Override
    public void onCancel() {
        FolderDetailActivity.getConfirmationDialog(activity).dismiss();
    }
}
