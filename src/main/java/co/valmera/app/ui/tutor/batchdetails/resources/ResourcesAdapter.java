/*
 * Shows one folder level as a single mixed list of FolderModel and ResourceItem rows. setLevel
 * copies a level's folders, then its videos, into all and shows everything. filter rebuilds shown
 * from all, and the RecyclerView reads only shown. Each bound holder keeps its row object, and its
 * click methods branch on that row's type to play, open or offer options through the fragment.
 */
package co.valmera.app.ui.tutor.batchdetails.resources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import co.april2019.thc.R;
import co.valmera.app.data.model.freeresources.FolderModel;
import co.valmera.app.data.model.resources.FreeResourceV2ApiModel;
import co.valmera.app.data.model.resources.ResourceItem;

import java.util.ArrayList;

/**
 * One level of resource folders: its sub-folders (a tap opens one; options hide / delete it) and
 * its videos (play; options as in the video list). filter(text) keeps the rows whose name holds it.
 */
public class ResourcesAdapter extends RecyclerView.Adapter<ResourcesAdapter.ResourceItemViewHolder> {

    /**
     * The order of the batch's videos, sent to the server as sortBy.
     */
    public enum RESOURCE_SORT {
        CREATED_AT("createdAt"), TITLE("title");

        public final String apiKeyValue;

        RESOURCE_SORT(String apiKeyValue) {
            this.apiKeyValue = apiKeyValue;
        }

        public String getApiKeyValue() {
            return apiKeyValue;
        }
    }

    public final ResourcesFragment fragment;
    /**
     * all is the full level in folders-then-videos order; shown is the displayed subset, in the
     * same order.
     */
    public final ArrayList<Object> all = new ArrayList<>();
    public final ArrayList<Object> shown = new ArrayList<>();

    public ResourcesAdapter(ResourcesFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A null folder or video list counts as empty. filter(null) then shows every row, so any
     * search text from the previous level is dropped.
     */
    public void setLevel(FreeResourceV2ApiModel level) {
        all.clear();
        if (level.getFolders() != null) {
            all.addAll(level.getFolders());
        }
        if (level.getVideos() != null) {
            all.addAll(level.getVideos());
        }
        filter(null);
    }

    /**
     * Any row that is not a FolderModel is cast to ResourceItem, so all must hold only these two
     * types.
     */
    public static String nameOf(Object row) {
        return row instanceof FolderModel ? ((FolderModel) row).getName() : ((ResourceItem) row).getTitle();
    }

    public void filter(String text) {
        shown.clear();
        for (Object row : all) {
            // The match is a case-insensitive substring test. For example, text "alg" keeps a
            // folder named "Algebra" because "algebra" contains "alg".
            if (text == null || nameOf(row).toLowerCase().contains(text.toLowerCase())) {
                shown.add(row);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ResourceItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ResourceItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_resource, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ResourceItemViewHolder holder, int position) {
        holder.row = shown.get(position);
        holder.tv_name.setText(nameOf(holder.row));
        // Only video rows show the play icon; a folder is opened by tapping its row.
        holder.iv_play.setVisibility(holder.row instanceof ResourceItem ? View.VISIBLE : View.GONE);
        // Options visibility follows the presenter's isReady() at bind time, so a change there
        // appears only after rows are rebound.
        holder.iv_options.setVisibility(fragment.presenter.isReady() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    public class ResourceItemViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;
        public View iv_play;
        public View iv_options;
        /**
         * This is the row bound last; the click handlers read it, so they act on whatever this
         * recycled holder currently shows.
         */
        public Object row;

        public ResourceItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /** A video plays; a folder opens. */
        public void onPlayResourceVideoClicked() {
            if (row instanceof ResourceItem) {
                fragment.itemClickListener.onItemPlay((ResourceItem) row);
            } else {
                ResourcesFragment.openFolder(fragment, (FolderModel) row);
            }
        }

        public void onResourceOptionsClicked() {
            // Copied to a local so the menu callback below keeps this row even if the holder is
            // rebound before an entry is picked.
            Object clicked = row;
            if (clicked instanceof FolderModel) {
                ResourcesFragment.showFolderDialog(fragment, (FolderModel) clicked);
                return;
            }
            ResourceItem item = (ResourceItem) clicked;
            PopupMenu menu = new PopupMenu(iv_options.getContext(), iv_options);
            menu.getMenu().add(0, 1, 0, R.string.lbl_edit);
            menu.getMenu().add(0, 2, 1, R.string.lbl_delete);
            menu.setOnMenuItemClickListener(menuItem -> {
                // Id 1 edits; any other id, here only 2, deletes.
                if (menuItem.getItemId() == 1) {
                    fragment.itemClickListener.onItemEdit(item);
                } else {
                    fragment.itemClickListener.onItemDelete(item);
                }
                return true;
            });
            menu.show();
        }
    }
}
