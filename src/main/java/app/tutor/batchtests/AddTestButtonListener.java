package app.tutor.batchtests;

import android.view.View;

import c.a.b_2;

import co.valmera.app.ui.tutor.batchdetails.tests.BatchDetailsTestsFragment;
import co.valmera.app.ui.tutor.batchdetails.tests.BatchDetailsTestsFragment_ViewBinding;

/**
 * Same behaviour as AddTestClickListener, bound to a second view.
 */
public class AddTestButtonListener extends b_2 {
    public final BatchDetailsTestsFragment_ViewBinding binding;
    public final BatchDetailsTestsFragment fragment;

    public AddTestButtonListener(BatchDetailsTestsFragment_ViewBinding binding, BatchDetailsTestsFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void a(View view) {
        // Shares the add-test handler with AddTestClickListener.
        fragment.onAddTestClicked();
    }
}
