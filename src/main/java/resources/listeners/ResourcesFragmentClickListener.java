/*
 * Plain click listener that toggles the fragment's search bar through
 * ResourcesFragment.toggleSearchBar on every tap. Unlike the Butter Knife listeners, it has no
 * debounce.
 */
package resources.listeners;

import android.view.View;

import co.valmera.app.ui.tutor.batchdetails.resources.ResourcesFragment;

public class ResourcesFragmentClickListener implements View.OnClickListener {

    public final ResourcesFragment fragment;

    public ResourcesFragmentClickListener(ResourcesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ResourcesFragment.toggleSearchBar(fragment);
    }
}
