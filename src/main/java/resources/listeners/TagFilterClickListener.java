/*
 * Click listener for the tag filter control. Each tap asks the fragment's presenter to load tags,
 * which shows a progress dialog and then the tag list.
 */
package resources.listeners;

import android.view.View;

import co.valmera.app.ui.tutor.batchdetails.resources.ResourcesFragment;

public class TagFilterClickListener implements View.OnClickListener {

    public final ResourcesFragment fragment;

    public TagFilterClickListener(ResourcesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.loadTags();
    }
}
