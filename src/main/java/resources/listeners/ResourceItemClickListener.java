/*
 * Handles row actions from the video resource list on behalf of ResourcesFragment, using the
 * fragment's static helpers. Edit and delete need two things: accepted permission preferences and
 * batch ownership. If permission is accepted but the user is not the owner, a message is shown; if
 * permission is not accepted, nothing happens. Play opens PlayVideoActivity for the item, and the
 * list-change callbacks refresh the fragment's empty state.
 */
package resources.listeners;

import android.content.Intent;
import android.view.View;

import co.valmera.app.data.model.resources.ResourceItem;
import co.valmera.app.ui.tutor.batchdetails.resources.ResourcesFragment;
import co.valmera.app.ui.tutor.batchdetails.resources.VideoResourceAdapter;
import co.valmera.app.ui.tutor.batchdetails.resources.playvideo.PlayVideoActivity;

public class ResourceItemClickListener implements VideoResourceAdapter.OnResourceItemClickedListener {

    public final ResourcesFragment fragment;

    public ResourceItemClickListener(ResourcesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemEdit(ResourceItem resourceItem) {
        if (ResourcesFragment.getPreferences(fragment).isPermissionAccepted()) {
            if (ResourcesFragment.isBatchOwner(fragment)) {
                ResourcesFragment.openEditResource(fragment, resourceItem);
            } else {
                fragment.showMessage("Ask batch owner for permission !!");
            }
        }
    }

    @Override
    public void onItemPlay(ResourceItem resourceItem) {
        final Intent intent = new Intent(fragment.getActivity(), PlayVideoActivity.class);
        // The item's key, not its numeric id, is sent as the param_video_id extra.
        intent.putExtra("param_video_id", resourceItem.getKey());
        fragment.startActivity(intent);
    }


    @Override
    public void onItemDelete(ResourceItem resourceItem) {
        if (ResourcesFragment.getPreferences(fragment).isPermissionAccepted()) {
            if (ResourcesFragment.isBatchOwner(fragment)) {
                ResourcesFragment.showDeleteDialog(fragment, resourceItem);
            } else {
                fragment.showMessage("Ask batch owner for permission !!");
            }
        }
    }

    @Override
    public void onDataSetChanged() {
        ResourcesFragment.refreshEmptyState(fragment);
    }

    @Override
    public void onListEmptyChanged(boolean isEmpty) {
        // The refresh runs only when both the video adapter and the folder adapter hold no items;
        // the isEmpty argument is not read.
        if (ResourcesFragment.getVideoAdapter(fragment).getItemCount() == 0 && ResourcesFragment.getFolderAdapter(fragment).getItemCount() == 0) {
            ResourcesFragment.refreshEmptyState(fragment);
            // The sub message is hidden after refreshEmptyState runs, so in the fully empty case
            // it ends up hidden whatever the refresh set.
            fragment.tv_empty_sub_msg.setVisibility(View.GONE);
        }
    }
}
