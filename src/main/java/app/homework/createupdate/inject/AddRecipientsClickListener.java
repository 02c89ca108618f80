package app.homework.createupdate.inject;

import android.view.View;

import c.a.b_2;

import co.valmera.app.ui.tutor.batchdetails.homework.createupdate.HomeworkCreateUpdateFragment;
import co.valmera.app.ui.tutor.batchdetails.homework.createupdate.HomeworkCreateUpdateFragment_ViewBinding;

/**
 * Click listener that passes a tap on the add recipients view to the fragment.
 */
public class AddRecipientsClickListener extends b_2 {
	public final HomeworkCreateUpdateFragment fragment;
	public final HomeworkCreateUpdateFragment_ViewBinding binding;

	public AddRecipientsClickListener(HomeworkCreateUpdateFragment_ViewBinding binding, HomeworkCreateUpdateFragment fragment) {
		this.binding = binding;
		this.fragment = fragment;
	}

	@Override
	public void a(View view) {
		// Only forwards the tap. All recipient handling is done by the fragment.
		fragment.onAddRecipientsClicked();
	}
}
