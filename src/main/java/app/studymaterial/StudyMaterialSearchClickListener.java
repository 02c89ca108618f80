/*
 * Debounced click handler, created with the fragment's view binding, that forwards a tap on the
 * search control to the fragment's onSearchClicked. doClick is reached only for taps that the
 * debouncing base class lets through.
 */
package app.studymaterial;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.common.freeresources.studymaterial.StudyMaterialFragment;
import co.valmera.app.ui.common.freeresources.studymaterial.StudyMaterialFragment_ViewBinding;

public class StudyMaterialSearchClickListener extends DebouncingOnClickListener {

    public final StudyMaterialFragment_ViewBinding binding;
    public final StudyMaterialFragment fragment;

    public StudyMaterialSearchClickListener(StudyMaterialFragment_ViewBinding binding, StudyMaterialFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onSearchClicked();
    }

}
