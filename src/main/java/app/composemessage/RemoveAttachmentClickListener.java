/*
 * Forwards a tap on a row's remove control to the attachment view holder's
 * onRemoveAttachmentClicked. Extending ButterKnife's debouncing listener collapses rapid repeated
 * taps, so a burst of taps on the same row asks for the removal once rather than several times.
 */
package app.composemessage;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.composemessage.AttachmentsAdapter;
import co.valmera.app.ui.tutor.composemessage.AttachmentsAdapter$AttachmentViewHolder_ViewBinding;

public class RemoveAttachmentClickListener extends DebouncingOnClickListener {

    public final AttachmentsAdapter$AttachmentViewHolder_ViewBinding binding;
    public final AttachmentsAdapter.AttachmentViewHolder holder;

    public RemoveAttachmentClickListener(AttachmentsAdapter$AttachmentViewHolder_ViewBinding binding, AttachmentsAdapter.AttachmentViewHolder holder) {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public void doClick(View v) {
        holder.onRemoveAttachmentClicked();
    }
}
