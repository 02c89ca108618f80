/*
 * Handles the answer to an attachment delete confirmation. On confirm it asks the activity's
 * folder presenter to delete the attachment from the activity's current folder, then closes the
 * dialog. On cancel it only closes the dialog.
 */
package studymaterial.folderdetail;

import co.valmera.app.data.model.notices.history.Attachment;
import co.valmera.app.ui.common.freeresources.studymaterial.folderdetail.FolderDetailActivity;

import app.home.common.dialog.fragment.DialogController;
import app.home.common.dialog.listener.ConfirmationListener;

public class AttachmentDeleteListener implements ConfirmationListener {

    public final FolderDetailActivity activity;
    /**
     * This is the dialog to close, not the folder presenter; the deletion itself goes through
     * activity.presenter.
     */
    public final DialogController presenter;
    public final Attachment attachment;

    public AttachmentDeleteListener(FolderDetailActivity activity, DialogController presenter, Attachment attachment) {
        this.activity = activity;
        this.presenter = presenter;
        this.attachment = attachment;
    }

    @Override
    public void onConfirm() {
        // The request is only sent here; the dialog is dismissed straight after, without waiting
        // for the result.
        activity.presenter.deleteAttachment(FolderDetailActivity.getFolderId(activity), attachment);
        presenter.dismiss();
    }

    @Override
    public void onCancel() {
        presenter.dismiss();
    }
}
