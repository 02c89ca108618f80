/*
 * Forwards a tap on an attachment's image to the view holder's onAttachmentImageClicked. It
 * extends ButterKnife's debouncing listener, so rapid repeated taps on the same image are
 * collapsed into a single call instead of several.
 */
package app.composemessage;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.composemessage.AttachmentsAdapter;
import co.valmera.app.ui.tutor.composemessage.AttachmentsAdapter$AttachmentViewHolder_ViewBinding;

public class AttachmentImageClickListener extends DebouncingOnClickListener {

    public final AttachmentsAdapter$AttachmentViewHolder_ViewBinding binding;
    public final AttachmentsAdapter.AttachmentViewHolder holder;

    public AttachmentImageClickListener(AttachmentsAdapter$AttachmentViewHolder_ViewBinding binding, AttachmentsAdapter.AttachmentViewHolder holder) {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public void doClick(View v) {
        holder.onAttachmentImageClicked();
    }
}
