/*
 * Forwards a click on an enquiry row to the row's view holder, which handles it in
 * onEnquiryClicked. The ButterKnife DebouncingOnClickListener base calls doClick only for clicks
 * it does not drop as rapid repeats.
 */
package app.tutor.enquiry.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.enquiry.list.EnquiriesAdapter;
import co.valmera.app.ui.tutor.enquiry.list.EnquiriesAdapter$EnquiriesViewHolder_ViewBinding;

public class EnquiryClickListener extends DebouncingOnClickListener {
    public final EnquiriesAdapter.EnquiriesViewHolder holder;
    public final EnquiriesAdapter$EnquiriesViewHolder_ViewBinding binding;

    public EnquiryClickListener(EnquiriesAdapter$EnquiriesViewHolder_ViewBinding binding, EnquiriesAdapter.EnquiriesViewHolder holder) {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        holder.onEnquiryClicked();
    }
}
