/*
 * Receives the outcome of the study material link dialog on the batch overview. A submitted link
 * is sent to the fragment's presenter for the shown batch's code, then the dialog closes;
 * cancelling only closes the dialog.
 */
package app.batch.overview;

import android.text.TextUtils;

import co.valmera.app.ui.tutor.batchdetails.overview.OverviewFragment;

import app.common.dialogs.OverviewLinkDialog;
import app.common.listeners.AddOptionCallback;

public class OverviewLinkCallback implements AddOptionCallback {

    public final OverviewFragment fragment;
    public final OverviewLinkDialog dialogController;

    public OverviewLinkCallback(OverviewFragment fragment, OverviewLinkDialog dialogController) {
        this.fragment = fragment;
        this.dialogController = dialogController;
    }

    @Override
    public void onUrlCancelled(String postText) {
        dialogController.dismiss();
    }

    @Override
    public void onUrlSubmitted(String url) {
        fragment.hideProgress();
        // TextUtils.isEmpty is true for both null and "", so either stops here with a message and
        // leaves the dialog open for another try.
        if (TextUtils.isEmpty(url)) {
            fragment.showMessage("Invalid Url");
            return;
        }
        fragment.presenter.postStudyMaterial(OverviewFragment.getBatchDetails(fragment).getBatchCode(), url);
        dialogController.dismiss();
    }
}
