/*
 * Debounced click handler that sends a tap to the fragment's onAddRecipientsClicked.
 * DebouncingOnClickListener calls doClick and filters quick repeat taps. The clicked view is
 * ignored, so the fragment alone decides what the click does.
 */
package app.homework.createupdate.inject;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.batchdetails.homework.createupdate.HomeworkCreateUpdateFragment;
import co.valmera.app.ui.tutor.batchdetails.homework.createupdate.HomeworkCreateUpdateFragment_ViewBinding;

public class AddRecipientsClickListener extends DebouncingOnClickListener {
	public final HomeworkCreateUpdateFragment fragment;
	public final HomeworkCreateUpdateFragment_ViewBinding binding;

	public AddRecipientsClickListener(HomeworkCreateUpdateFragment_ViewBinding binding, HomeworkCreateUpdateFragment fragment) {
		this.binding = binding;
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view) {
		fragment.onAddRecipientsClicked();
	}
}
