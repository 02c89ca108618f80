/*
 * Routes a click on the add-test view to the fragment's onAddTestClicked. It extends the
 * debouncing listener, so rapid repeated taps are dropped and the fragment's handler runs once for
 * each burst rather than once for each tap.
 */
package app.tutor.batchtests;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.batchdetails.tests.BatchDetailsTestsFragment;
import co.valmera.app.ui.tutor.batchdetails.tests.BatchDetailsTestsFragment_ViewBinding;

public class AddTestClickListener extends DebouncingOnClickListener {
    public final BatchDetailsTestsFragment_ViewBinding binding;
    public final BatchDetailsTestsFragment fragment;

    public AddTestClickListener(BatchDetailsTestsFragment_ViewBinding binding, BatchDetailsTestsFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onAddTestClicked();
    }
}
