package app.tutor.enquiry.filter.listeners;

import android.view.View;

import c.a.b_2;

import co.valmera.app.ui.tutor.enquiry.list.filter.EnquiryFilterAdapter;
import co.valmera.app.ui.tutor.enquiry.list.filter.EnquiryFilterAdapter$EnquiryFilterViewHolder_ViewBinding;

/**
 * Forwards clicks on a filter row's select/unselect control to its view holder; the binding is
 * held but not used here.
 */
public class SelectUnselectClickListener extends b_2 {

	public final EnquiryFilterAdapter$EnquiryFilterViewHolder_ViewBinding binding;
	public final EnquiryFilterAdapter.EnquiryFilterViewHolder holder;

	public SelectUnselectClickListener(EnquiryFilterAdapter$EnquiryFilterViewHolder_ViewBinding binding, EnquiryFilterAdapter.EnquiryFilterViewHolder holder) {
		this.binding = binding;
		this.holder = holder;
	}

	@Override
	public void a(View view) {
		holder.onSelectUnselectClicked();
	}
}
