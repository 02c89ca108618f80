/*
 * Debounced click handler that also calls the fragment's onSelectDateTimeClicked, so a second
 * clickable view leads to the same handler as SelectDateTimeClickListener. Quick repeat taps are
 * filtered by DebouncingOnClickListener before doClick runs.
 */
package app.homework.createupdate.inject;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.batchdetails.homework.createupdate.HomeworkCreateUpdateFragment;
import co.valmera.app.ui.tutor.batchdetails.homework.createupdate.HomeworkCreateUpdateFragment_ViewBinding;

public class SelectDateTimeSecondaryClickListener extends DebouncingOnClickListener {
	public final HomeworkCreateUpdateFragment fragment;
	public final HomeworkCreateUpdateFragment_ViewBinding binding;

	public SelectDateTimeSecondaryClickListener(HomeworkCreateUpdateFragment_ViewBinding binding, HomeworkCreateUpdateFragment fragment) {
		this.binding = binding;
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view) {
		fragment.onSelectDateTimeClicked();
	}
}
