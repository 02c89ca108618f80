package app.tutor.batchtests;

import android.view.View;

import c.a.b_2;

import co.valmera.app.ui.tutor.batchdetails.tests.BatchDetailsTestsFragment;
import co.valmera.app.ui.tutor.batchdetails.tests.BatchDetailsTestsFragment_ViewBinding;

/**
 * Routes the view click received through a to the fragment's search handler.
 */
public class SearchButtonClickListener extends b_2 {
    public final BatchDetailsTestsFragment_ViewBinding binding;
    public final BatchDetailsTestsFragment fragment;

    public SearchButtonClickListener(BatchDetailsTestsFragment_ViewBinding binding, BatchDetailsTestsFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void a(View view) {
        // The binding is held but not used here.
        fragment.onSearchClicked();
    }
}
