/*
 * Debounced Butter Knife click handler on a ResourcesAdapter row that calls the holder's
 * onPlayResourceVideoClicked. It behaves the same as ResourceItemPlayButtonListener.
 */
package resources.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.batchdetails.resources.ResourcesAdapter;
import co.valmera.app.ui.tutor.batchdetails.resources.ResourcesAdapter$ResourceItemViewHolder_ViewBinding;

public class ResourceItemPlayClickListener extends DebouncingOnClickListener {

    public final ResourcesAdapter$ResourceItemViewHolder_ViewBinding viewBinding;
    public final ResourcesAdapter.ResourceItemViewHolder holder;

    public ResourceItemPlayClickListener(ResourcesAdapter$ResourceItemViewHolder_ViewBinding viewBinding, ResourcesAdapter.ResourceItemViewHolder holder) {
        this.viewBinding = viewBinding;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        // The base class drops taps that repeat too quickly, so one burst of clicks starts
        // playback only once.
        holder.onPlayResourceVideoClicked();
    }
}
