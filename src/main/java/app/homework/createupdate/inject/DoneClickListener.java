/*
 * Debounced click handler that sends a tap to the fragment's onDoneClicked.
 * DebouncingOnClickListener calls doClick and filters quick repeat taps. The clicked view argument
 * is ignored, so the fragment alone decides the outcome.
 */
package app.homework.createupdate.inject;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.batchdetails.homework.createupdate.HomeworkCreateUpdateFragment;
import co.valmera.app.ui.tutor.batchdetails.homework.createupdate.HomeworkCreateUpdateFragment_ViewBinding;

public class DoneClickListener extends DebouncingOnClickListener {
	public final HomeworkCreateUpdateFragment fragment;
	public final HomeworkCreateUpdateFragment_ViewBinding binding;

	public DoneClickListener(HomeworkCreateUpdateFragment_ViewBinding binding, HomeworkCreateUpdateFragment fragment) {
		this.binding = binding;
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view) {
		fragment.onDoneClicked();
	}
}
