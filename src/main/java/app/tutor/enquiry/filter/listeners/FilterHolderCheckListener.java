/*
 * Check-change handler for a filter list row that hands the button and its new checked state
 * straight to the row's view holder, which decides what the toggle means; the view binding is kept
 * alongside the holder.
 */
package app.tutor.enquiry.filter.listeners;

import android.widget.CompoundButton;

import co.valmera.app.ui.tutor.enquiry.list.filter.EnquiryFilterAdapter;
import co.valmera.app.ui.tutor.enquiry.list.filter.EnquiryFilterAdapter$EnquiryFilterViewHolder_ViewBinding;

public class FilterHolderCheckListener implements CompoundButton.OnCheckedChangeListener {

	public final EnquiryFilterAdapter$EnquiryFilterViewHolder_ViewBinding binding;
	public final EnquiryFilterAdapter.EnquiryFilterViewHolder holder;

	public FilterHolderCheckListener(EnquiryFilterAdapter$EnquiryFilterViewHolder_ViewBinding binding, EnquiryFilterAdapter.EnquiryFilterViewHolder holder) {
		this.binding = binding;
		this.holder = holder;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		// There is no debouncing here, so every toggle reaches the holder.
		holder.onCheckChangedFilter(compoundButton, isChecked);
	}
}
