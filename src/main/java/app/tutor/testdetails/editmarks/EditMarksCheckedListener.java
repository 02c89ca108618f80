/*
 * Reacts when a CompoundButton is checked or unchecked by calling
 * EditTestMarksFragment.toggleSections with false and the new state.
 */
package app.tutor.testdetails.editmarks;

import android.widget.CompoundButton;

import co.valmera.app.ui.tutor.testdetails.editmarks.EditTestMarksFragment;

public class EditMarksCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final EditTestMarksFragment fragment;

    public EditMarksCheckedListener(EditTestMarksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        EditTestMarksFragment.toggleSections(fragment, false, isChecked);
        // an empty list gets two new sections
        if (isChecked && EditTestMarksFragment.getSectionsAdapter(fragment).getItemCount() < 1) {
            EditTestMarksFragment.getSectionsAdapter(fragment).addSection();
            EditTestMarksFragment.getSectionsAdapter(fragment).addSection();
        }
    }
}
