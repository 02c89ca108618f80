/*
 * Live search for the resources screen. Each change to the query text is pushed to the filters of
 * both the video adapter and the folder adapter; null means no filter.
 */
package resources.listeners;

import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;

import co.valmera.app.ui.tutor.batchdetails.resources.ResourcesFragment;

public class ResourceSearchQueryListener implements SearchView.OnQueryTextListener {

    public final ResourcesFragment fragment;

    public ResourceSearchQueryListener(ResourcesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView default. Filtering already
        // happens on every text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (TextUtils.isEmpty(newText)) {
            // Either adapter may still be null, so each one is checked before its filter is
            // called.
            if (ResourcesFragment.getVideoAdapter(fragment) != null)
                ResourcesFragment.getVideoAdapter(fragment).filter(null);
            if (ResourcesFragment.getFolderAdapter(fragment) != null)
                ResourcesFragment.getFolderAdapter(fragment).filter(null);
        } else {
            if (ResourcesFragment.getVideoAdapter(fragment) != null)
                ResourcesFragment.getVideoAdapter(fragment).filter(newText);
            if (ResourcesFragment.getFolderAdapter(fragment) != null)
                ResourcesFragment.getFolderAdapter(fragment).filter(newText);
        }
        // Returning true tells the SearchView that the change was handled.
        return true;
    }
}
