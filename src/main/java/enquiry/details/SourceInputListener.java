/*
 * Handles the add-source dialog. Cancelling only closes it, while a non-empty entry closes the
 * fragment's source dialog, writes the text into the source field and closes this dialog.
 */
package enquiry.details;

import android.text.TextUtils;

import app.client.core.ui.common.options.callback.AddOptionCallback;
import app.client.core.ui.common.options.dialog.OverviewLinkDialog;

import co.valmera.app.ui.tutor.enquiry.enterdetails.EnquiryDetailsFragment;

public class SourceInputListener implements AddOptionCallback {
    public final OverviewLinkDialog dialog;
    public final EnquiryDetailsFragment fragment;

    public SourceInputListener(EnquiryDetailsFragment enquiryDetailsFragment, OverviewLinkDialog overviewLinkDialog) {
        this.fragment = enquiryDetailsFragment;
        this.dialog = overviewLinkDialog;
    }

    @Override
    public void onCancelled(String text) {
        this.dialog.dismiss();
    }

    @Override
    public void onOptionAdded(String text) {
        // Null or empty text keeps the dialog open and only shows a message, so the user can try
        // again.
        if (TextUtils.isEmpty(text)) {
            this.fragment.showMessage("Empty source entered !!");
            return;
        }
        this.fragment.dismissSourceDialog();
        this.fragment.tv_select_source.setText(text);
        this.dialog.dismiss();
    }
}
