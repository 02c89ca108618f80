/*
 * Debounced Butter Knife click handler that forwards a tap on the search control to
 * ResourcesFragment.onSearchClicked. The view binding is stored with it, but the click uses only
 * the fragment.
 */
package resources.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.batchdetails.resources.ResourcesFragment;
import co.valmera.app.ui.tutor.batchdetails.resources.ResourcesFragment_ViewBinding;

public class SearchClickListener extends DebouncingOnClickListener {
    public final ResourcesFragment_ViewBinding viewBinding;
    public final ResourcesFragment fragment;

    public SearchClickListener(ResourcesFragment_ViewBinding viewBinding, ResourcesFragment fragment) {
        this.viewBinding = viewBinding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onSearchClicked();
    }
}
