/*
 * Forwards a click on a row's follow-up status control to the view holder's
 * onUpdateFollowupStatusClicked. The ButterKnife debouncing base filters out rapid repeat clicks
 * before doClick runs, so the holder sees one call per accepted click.
 */
package app.tutor.enquiry.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.enquiry.list.EnquiriesAdapter;
import co.valmera.app.ui.tutor.enquiry.list.EnquiriesAdapter$EnquiriesViewHolder_ViewBinding;

public class FollowupStatusClickListener extends DebouncingOnClickListener {
    public final EnquiriesAdapter.EnquiriesViewHolder holder;
    public final EnquiriesAdapter$EnquiriesViewHolder_ViewBinding binding;

    public FollowupStatusClickListener(EnquiriesAdapter$EnquiriesViewHolder_ViewBinding holderBinding, EnquiriesAdapter.EnquiriesViewHolder viewHolder) {
        super();
        this.binding = holderBinding;
        this.holder = viewHolder;
    }

    @Override
    public void doClick(View view) {
        this.holder.onUpdateFollowupStatusClicked();
    }
}
