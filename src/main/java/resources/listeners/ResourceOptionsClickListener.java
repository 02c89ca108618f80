package resources.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.batchdetails.resources.ResourcesAdapter;
import co.valmera.app.ui.tutor.batchdetails.resources.ResourcesAdapter$ResourceItemViewHolder_ViewBinding;

/**
 * Forwards a click on a resource row's options control to the bound view holder.
 */
public class ResourceOptionsClickListener extends DebouncingOnClickListener {

    public final ResourcesAdapter$ResourceItemViewHolder_ViewBinding viewBinding;
    public final ResourcesAdapter.ResourceItemViewHolder holder;

    public ResourceOptionsClickListener(ResourcesAdapter$ResourceItemViewHolder_ViewBinding viewBinding, ResourcesAdapter.ResourceItemViewHolder holder) {
        this.viewBinding = viewBinding;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is unused; the holder supplies the item context for the options menu.
        holder.onResourceOptionsClicked();
    }
}
