/*
 * Click listener that forwards a tap to EditTestMarksFragment.onEditMarksOptionClicked. Through
 * ButterKnife's DebouncingOnClickListener, clicks arriving in quick succession are ignored, so a
 * double tap reaches the fragment only once.
 */
package app.tutor.testdetails.editmarks;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.testdetails.editmarks.EditTestMarksFragment;
import co.valmera.app.ui.tutor.testdetails.editmarks.EditTestMarksFragment_ViewBinding;

public class EditMarksOptionClickListener extends DebouncingOnClickListener {
    public final EditTestMarksFragment_ViewBinding binding;
    public final EditTestMarksFragment fragment;

    public EditMarksOptionClickListener(EditTestMarksFragment_ViewBinding binding, EditTestMarksFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onEditMarksOptionClicked();
    }
}
