/*
 * Click listener that forwards a tap to EditTestMarksFragment.onEditMarksDoneClicked. Through
 * ButterKnife's DebouncingOnClickListener, clicks arriving in quick succession are ignored, so a
 * double tap on done reaches the fragment once.
 */
package app.tutor.testdetails.editmarks;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.testdetails.editmarks.EditTestMarksFragment;
import co.valmera.app.ui.tutor.testdetails.editmarks.EditTestMarksFragment_ViewBinding;

public class EditMarksDoneClickListener extends DebouncingOnClickListener {
    public final EditTestMarksFragment_ViewBinding binding;
    public final EditTestMarksFragment fragment;

    public EditMarksDoneClickListener(EditTestMarksFragment_ViewBinding binding, EditTestMarksFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onEditMarksDoneClicked();
    }
}
