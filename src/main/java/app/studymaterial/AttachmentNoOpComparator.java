/*
 * Reports every pair of attachments as equal. A stable sort using it therefore keeps the list in
 * its current order.
 */
package app.studymaterial;

import co.valmera.app.data.model.notices.history.Attachment;
import co.valmera.app.ui.common.freeresources.studymaterial.AttachmentDetailsAdapter;

import java.util.Comparator;

public class AttachmentNoOpComparator implements Comparator<Attachment> {

    public final AttachmentDetailsAdapter adapter;

    public AttachmentNoOpComparator(AttachmentDetailsAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public int compare(Attachment a1, Attachment a2) {
        return 0;
    }

}
