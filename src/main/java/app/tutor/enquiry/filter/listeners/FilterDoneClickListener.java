/*
 * Debounced click handler that sends each accepted click to the filter activity's onDoneClicked;
 * DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
 */
package app.tutor.enquiry.filter.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.enquiry.list.filter.EnquiryFilterActivity;
import co.valmera.app.ui.tutor.enquiry.list.filter.EnquiryFilterActivity_ViewBinding;

public class FilterDoneClickListener extends DebouncingOnClickListener {

	public final EnquiryFilterActivity_ViewBinding binding;
	public final EnquiryFilterActivity activity;

	public FilterDoneClickListener(EnquiryFilterActivity_ViewBinding binding, EnquiryFilterActivity activity) {
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.onDoneClicked();
	}
}
