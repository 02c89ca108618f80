/*
 * Debounced Butter Knife click handler that forwards a tap on the add-resource control to
 * ResourcesFragment.onAddResourceClicked. DebouncingOnClickListener drops repeat taps that arrive
 * too close together, so the fragment is not called twice for one quick double tap.
 */
package resources.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.batchdetails.resources.ResourcesFragment;
import co.valmera.app.ui.tutor.batchdetails.resources.ResourcesFragment_ViewBinding;

public class AddResourceClickListener extends DebouncingOnClickListener {
    public final ResourcesFragment_ViewBinding viewBinding;
    public final ResourcesFragment fragment;

    public AddResourceClickListener(ResourcesFragment_ViewBinding viewBinding, ResourcesFragment fragment) {
        this.viewBinding = viewBinding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onAddResourceClicked();
    }
}
