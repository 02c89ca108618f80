/*
 * Orders attachments by display name, ignoring case. The adapter is used only to pull a file name
 * out of a local path or a URL.
 */
package app.studymaterial;

import android.text.TextUtils;

import co.valmera.app.data.model.notices.history.Attachment;
import co.valmera.app.ui.common.freeresources.studymaterial.AttachmentDetailsAdapter;

import java.util.Comparator;

public class AttachmentNameComparator implements Comparator<Attachment> {

    public final AttachmentDetailsAdapter adapter;

    public AttachmentNameComparator(AttachmentDetailsAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public int compare(Attachment a1, Attachment a2) {
        // Display name: local file name, else the stored file name, else the name taken from the URL
        final String a1Name = !TextUtils.isEmpty(a1.getLocalPath()) ? adapter.getFileNameFromPath(a1.getLocalPath())
                                 : (!TextUtils.isEmpty(a1.getFileName()) ? a1.getFileName() : adapter.getFileNameFromPath(a1.getUrl()));
        // The second attachment uses the same fallback order. Each item is compared by whichever
        // name it has, even if the two names come from different sources.
        final String a2Name = !TextUtils.isEmpty(a2.getLocalPath()) ? adapter.getFileNameFromPath(a2.getLocalPath())
                                 : (!TextUtils.isEmpty(a2.getFileName()) ? a2.getFileName() : adapter.getFileNameFromPath(a2.getUrl()));
        // Because case is ignored, "b.pdf" and "B.pdf" compare as 0, and "a.doc" sorts before
        // "B.doc".
        return a1Name.compareToIgnoreCase(a2Name);
    }

}
