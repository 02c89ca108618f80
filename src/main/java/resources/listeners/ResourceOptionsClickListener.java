/*
 * One debounced handler serves rows of both adapters. Each constructor fills one binding/holder
 * pair and sets the other pair to null, and doClick picks the target by checking which holder is
 * present.
 */
package resources.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.batchdetails.resources.ResourcesAdapter;
import co.valmera.app.ui.tutor.batchdetails.resources.ResourcesAdapter$ResourceItemViewHolder_ViewBinding;
import co.valmera.app.ui.tutor.batchdetails.resources.VideoResourceAdapter;
import co.valmera.app.ui.tutor.batchdetails.resources.VideoResourceAdapter$ViewHolder_ViewBinding;

/**
 * Forwards a click on a resource row's options control to the bound view holder (a row of
 * ResourcesAdapter or of VideoResourceAdapter).
 */
public class ResourceOptionsClickListener extends DebouncingOnClickListener {

    /**
     * This pair is set only by the ResourcesAdapter constructor; it is null when the
     * VideoResourceAdapter constructor was used.
     */
    public final ResourcesAdapter$ResourceItemViewHolder_ViewBinding viewBinding;
    public final ResourcesAdapter.ResourceItemViewHolder holder;
    /**
     * This pair is set only by the VideoResourceAdapter constructor; it is null when the
     * ResourcesAdapter constructor was used.
     */
    public final VideoResourceAdapter$ViewHolder_ViewBinding binding;
    public final VideoResourceAdapter.ViewHolder videoHolder;

    public ResourceOptionsClickListener(ResourcesAdapter$ResourceItemViewHolder_ViewBinding viewBinding, ResourcesAdapter.ResourceItemViewHolder holder) {
        this.viewBinding = viewBinding;
        this.holder = holder;
        this.binding = null;
        this.videoHolder = null;
    }

    public ResourceOptionsClickListener(VideoResourceAdapter$ViewHolder_ViewBinding binding, VideoResourceAdapter.ViewHolder holder) {
        this.binding = binding;
        this.videoHolder = holder;
        this.viewBinding = null;
        this.holder = null;
    }

    @Override
    public void doClick(View view) {
        // A non-null holder means the ResourcesAdapter constructor was used. Otherwise the other
        // constructor ran, and it set videoHolder.
        if (holder != null) {
            holder.onResourceOptionsClicked();
        } else {
            videoHolder.onResourceOptionsClicked();
        }
    }
}
