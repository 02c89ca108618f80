/*
 * Forwards a click on the add-test control to the fragment's onAddTestClicked handler. The
 * debouncing base class drops clicks that arrive in quick succession, so a burst of taps opens the
 * add flow only once.
 */
package app.tutor.batchtests;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.batchdetails.tests.BatchDetailsTestsFragment;
import co.valmera.app.ui.tutor.batchdetails.tests.BatchDetailsTestsFragment_ViewBinding;

public class AddTestButtonListener extends DebouncingOnClickListener {
    public final BatchDetailsTestsFragment_ViewBinding binding;
    public final BatchDetailsTestsFragment fragment;

    public AddTestButtonListener(BatchDetailsTestsFragment_ViewBinding binding, BatchDetailsTestsFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onAddTestClicked();
    }
}
