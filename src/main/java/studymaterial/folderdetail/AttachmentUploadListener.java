/*
 * Continues an attachment upload. When the file upload succeeds, it relabels the open progress
 * dialog as the second step and asks the presenter to add the uploaded attachment to the
 * activity's folder. When the upload fails, it hides progress and shows an error toast.
 */
package studymaterial.folderdetail;

import co.valmera.app.data.model.notices.history.Attachment;
import co.valmera.app.ui.common.freeresources.studymaterial.folderdetail.FolderDetailActivity;

import app.upload.UploadCallback;

public class AttachmentUploadListener implements UploadCallback {

    public final FolderDetailActivity activity;

    public AttachmentUploadListener(FolderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadSuccess(Attachment attachment) {
        activity.updateProgressDialog("Step 2 of 2", "Updating folder...");
        activity.presenter.addAttachment(FolderDetailActivity.getFolderId(activity), attachment);
    }

    @Override
    public void onUploadError(Exception e) {
        activity.hideProgress();
        activity.showToast("Error uploading attachments !!\nTry again..");
    }
}
