/*
 * Keeps a single date selected in the filter list. Each check change clears every item in the
 * adapter, then sets the row at the stored position to the new state. The list is redrawn unless
 * the adapter is binding, and a newly checked date is reported to the filter screen.
 */
package app.tutor.enquiry.filter.listeners;

import android.widget.CompoundButton;

import co.valmera.app.data.model.enquiry.EnquiryDate;
import co.valmera.app.ui.base.Selectable;
import co.valmera.app.ui.tutor.enquiry.list.filter.EnquiryFilterActivity;
import co.valmera.app.ui.tutor.enquiry.list.filter.EnquiryFilterAdapter;

import java.util.ArrayList;

public class EnquiryDateCheckListener implements CompoundButton.OnCheckedChangeListener {

	public final EnquiryDate date;
	public final EnquiryFilterAdapter adapter;
	public final int position;

	public EnquiryDateCheckListener(EnquiryFilterAdapter adapter, int position, EnquiryDate date) {
		this.adapter = adapter;
		this.position = position;
		this.date = date;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		// only one date can be selected at a time
		for (EnquiryDate date : (ArrayList<EnquiryDate>) EnquiryFilterAdapter.getItems(adapter)) {
			date.setIsSelected(false);
		}

		((Selectable) EnquiryFilterAdapter.getItems(adapter).get(position)).setIsSelected(isChecked);

		// A redraw is requested only outside a bind pass; the selection state set above is kept
		// either way.
		if (!EnquiryFilterAdapter.isBinding(adapter)) {
			adapter.notifyDataSetChanged();
		}

		// Only a check, not an uncheck, is reported, and only when the adapter's context is the
		// filter activity; the date passed is the one this listener was built with.
		if (isChecked && EnquiryFilterAdapter.getContext(adapter) instanceof EnquiryFilterActivity) {
			((EnquiryFilterActivity) EnquiryFilterAdapter.getContext(adapter)).onDateSelected(date);
		}
	}
}
