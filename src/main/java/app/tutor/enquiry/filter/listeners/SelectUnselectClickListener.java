/*
 * Debounced click handler for a filter list row that calls the view holder's
 * onSelectUnselectClicked on each accepted click; rapid repeat clicks are dropped by
 * DebouncingOnClickListener before doClick runs.
 */
package app.tutor.enquiry.filter.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.enquiry.list.filter.EnquiryFilterAdapter;
import co.valmera.app.ui.tutor.enquiry.list.filter.EnquiryFilterAdapter$EnquiryFilterViewHolder_ViewBinding;

public class SelectUnselectClickListener extends DebouncingOnClickListener {

	public final EnquiryFilterAdapter$EnquiryFilterViewHolder_ViewBinding binding;
	public final EnquiryFilterAdapter.EnquiryFilterViewHolder holder;

	public SelectUnselectClickListener(EnquiryFilterAdapter$EnquiryFilterViewHolder_ViewBinding binding, EnquiryFilterAdapter.EnquiryFilterViewHolder holder) {
		this.binding = binding;
		this.holder = holder;
	}

	@Override
	public void doClick(View view) {
		holder.onSelectUnselectClicked();
	}
}
