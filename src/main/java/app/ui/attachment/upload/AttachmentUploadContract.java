package app.ui.attachment.upload;

import co.valmera.app.ui.common.attachment.AttachmentUploadService;

import app.home.ui.MvpView;

import e.f.d.x;

/**
 * Server calls made once attachments are uploaded; tag names the broadcast sent on success.
 */
public interface AttachmentUploadContract extends MvpView {

    void setService(AttachmentUploadService service);

    /**
     * params is the full request body, including the attachments array.
     */
    void addHomework(int id, x params, String tag, String title);

    void updateHomework(int id, x params, String tag, String title);

    void addToFolder(int id, x params, String tag, String title);

}
