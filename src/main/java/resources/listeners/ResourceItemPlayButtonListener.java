/*
 * Debounced Butter Knife click handler for the play control of a ResourcesAdapter row. A click
 * calls the row holder's onPlayResourceVideoClicked, which starts playback of that row's video.
 */
package resources.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.batchdetails.resources.ResourcesAdapter;
import co.valmera.app.ui.tutor.batchdetails.resources.ResourcesAdapter$ResourceItemViewHolder_ViewBinding;

public class ResourceItemPlayButtonListener extends DebouncingOnClickListener {

    public final ResourcesAdapter$ResourceItemViewHolder_ViewBinding viewBinding;
    public final ResourcesAdapter.ResourceItemViewHolder holder;

    public ResourceItemPlayButtonListener(ResourcesAdapter$ResourceItemViewHolder_ViewBinding viewBinding, ResourcesAdapter.ResourceItemViewHolder holder) {
        this.viewBinding = viewBinding;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        // Repeated taps inside the debounce window are dropped by the base class before they reach
        // this call.
        holder.onPlayResourceVideoClicked();
    }

}
