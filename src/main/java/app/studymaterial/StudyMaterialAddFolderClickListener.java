/*
 * Debounced click handler created with the fragment's view binding. It forwards an add-folder tap
 * to the fragment's onAddFolderClicked. DebouncingOnClickListener calls doClick only for taps it
 * does not filter out, so rapid repeats are dropped.
 */
package app.studymaterial;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.common.freeresources.studymaterial.StudyMaterialFragment;
import co.valmera.app.ui.common.freeresources.studymaterial.StudyMaterialFragment_ViewBinding;

public class StudyMaterialAddFolderClickListener extends DebouncingOnClickListener {

    public final StudyMaterialFragment_ViewBinding binding;
    public final StudyMaterialFragment fragment;

    public StudyMaterialAddFolderClickListener(StudyMaterialFragment_ViewBinding binding, StudyMaterialFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onAddFolderClicked();
    }

}
