package studymaterial.folderdetail;

import co.valmera.app.ui.common.freeresources.studymaterial.folderdetail.FolderDetailActivity;

import app.home.common.dialog.listener.ConfirmationListener;

/**
 * Confirmation callback for deleting the whole folder shown by the activity.
 */
public class FolderDeleteListener implements ConfirmationListener {

    public final FolderDetailActivity activity;

    public FolderDeleteListener(FolderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Despite its name, this presenter method sends the delete-folder request for the given
        // id.
        activity.presenter.setEnquiryCaretakerTutorId(FolderDetailActivity.getFolderId(activity));
        FolderDetailActivity.getConfirmationDialog(activity).dismiss();
    }

    @Override
    public void onCancel() {
        FolderDetailActivity.getConfirmationDialog(activity).dismiss();
    }
}
