/*
 * Links the profile-picture upload to sign-up. However the upload ends, the progress dialog is
 * closed and sign-up continues, with the uploaded URL on success or an empty image string on
 * failure.
 */
package app.signup;

import app.upload.UploadCallback;

import co.valmera.app.data.model.notices.history.Attachment;
import co.valmera.app.ui.common.signup.SignupActivity;

public class ProfilePictureUploadCallback implements UploadCallback {
    public final SignupActivity activity;

    public ProfilePictureUploadCallback(SignupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadSuccess(Attachment uploadedAttachment) {
        activity.dismissDialog();
        activity.signUpWithImage(uploadedAttachment.getUrl());
    }

    @Override
    public void onUploadError(Exception error) {
        activity.dismissDialog();
        // The user is told the upload failed before sign-up goes ahead without the picture.
        activity.insertConversationFlags("Error uploading profile picture\nSigning Up now");
        activity.signUpWithImage("");
    }
}
