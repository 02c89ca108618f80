/*
 * Click listener that forwards a tap to EditTestMarksFragment.onAddSectionClicked. It extends
 * ButterKnife's DebouncingOnClickListener, which ignores clicks arriving in quick succession, so
 * one burst of taps reaches the fragment once.
 */
package app.tutor.testdetails.editmarks;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.testdetails.editmarks.EditTestMarksFragment;
import co.valmera.app.ui.tutor.testdetails.editmarks.EditTestMarksFragment_ViewBinding;

public class AddSectionClickListener extends DebouncingOnClickListener {
    public final EditTestMarksFragment_ViewBinding binding;
    public final EditTestMarksFragment fragment;

    public AddSectionClickListener(EditTestMarksFragment_ViewBinding binding, EditTestMarksFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onAddSectionClicked();
    }
}
