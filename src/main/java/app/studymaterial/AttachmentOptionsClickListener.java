/*
 * Click handler for an attachment row that shows the adapter's options for that attachment,
 * anchored to the row's options icon. The attachment and holder are fixed when the listener is
 * built, so a holder showing a different item needs a new listener.
 */
package app.studymaterial;

import android.view.View;

import co.valmera.app.data.model.notices.history.Attachment;
import co.valmera.app.ui.common.freeresources.studymaterial.AttachmentDetailsAdapter;

public class AttachmentOptionsClickListener implements View.OnClickListener {

    public final AttachmentDetailsAdapter adapter;
    public final Attachment attachment;
    public final AttachmentDetailsAdapter.ViewHolder holder;

    public AttachmentOptionsClickListener(AttachmentDetailsAdapter adapter, Attachment attachment, AttachmentDetailsAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.attachment = attachment;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AttachmentDetailsAdapter.showAttachmentOptions(adapter, attachment, holder.iv_options);
    }

}
