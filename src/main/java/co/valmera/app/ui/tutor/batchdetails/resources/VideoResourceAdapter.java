/*
 * Holds a batch's videos in all and the searched, sorted subset in shown, which is the only list
 * the RecyclerView displays. Every change, from clear, addItems or setSortBy, runs filter again
 * with the last query, so the search text and sort order survive new data. Each filter run tells
 * the listener the data changed, and it reports emptiness only when shown flips between empty and
 * non-empty. Row clicks go to the listener, except the status entry, which opens the fragment's
 * status dialog.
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
import co.valmera.app.data.model.resources.ResourceItem;

import app.constants.AppConstants;
import app.constants.CommonUtils;

import resources.listeners.CreatedAtComparator;
import resources.listeners.TitleComparator;

import java.util.ArrayList;
import java.util.List;

/**
 * A batch's video rows: title, date and status; play, and for the batch's tutor an options menu
 * (edit, delete, make active / inactive). filter(text) keeps the rows whose title holds the text.
 */
public class VideoResourceAdapter extends RecyclerView.Adapter<VideoResourceAdapter.ViewHolder> {

    public interface OnResourceItemClickedListener {
        void onItemEdit(ResourceItem resourceItem);

        void onItemPlay(ResourceItem resourceItem);

        void onItemDelete(ResourceItem resourceItem);

        void onDataSetChanged();

        void onListEmptyChanged(boolean isEmpty);
    }

    public final ResourcesFragment fragment;
    public final OnResourceItemClickedListener listener;
    public final ArrayList<ResourceItem> all = new ArrayList<>();
    public final ArrayList<ResourceItem> shown = new ArrayList<>();
    /**
     * The last text passed to filter, with null meaning no search; it is reapplied whenever the
     * data or sort changes.
     */
    public String query;
    /**
     * Starts as CREATED_AT; any value other than TITLE also sorts by creation time.
     */
    public ResourcesAdapter.RESOURCE_SORT sortBy = ResourcesAdapter.RESOURCE_SORT.CREATED_AT;

    public VideoResourceAdapter(ResourcesFragment fragment, OnResourceItemClickedListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    public void clear() {
        all.clear();
        filter(query);
    }

    /**
     * Appends to what is already held; call clear first to replace the list.
     */
    public void addItems(List<ResourceItem> items) {
        all.addAll(items);
        filter(query);
    }

    public void setSortBy(ResourcesAdapter.RESOURCE_SORT sortBy) {
        this.sortBy = sortBy;
        filter(query);
    }

    public void filter(String text) {
        query = text;
        // Taken before shown is rebuilt, to detect a switch between empty and non-empty. For
        // example, if shown held 0 rows and addItems brings 3 matches, onListEmptyChanged(false)
        // fires; a later add of 3 more fires nothing.
        boolean wasEmpty = shown.isEmpty();
        shown.clear();
        for (ResourceItem item : all) {
            // The match is case-insensitive on the title; a null text keeps every item.
            if (text == null || item.getTitle().toLowerCase().contains(text.toLowerCase())) {
                shown.add(item);
            }
        }
        // Sorting happens after filtering, so only the shown items are ordered.
        shown.sort(sortBy == ResourcesAdapter.RESOURCE_SORT.TITLE ? new TitleComparator(this) : new CreatedAtComparator(this));
        notifyDataSetChanged();
        // Called on every run, even when the rows did not change.
        listener.onDataSetChanged();
        if (wasEmpty != shown.isEmpty()) {
            listener.onListEmptyChanged(shown.isEmpty());
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_resource_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ResourceItem item = shown.get(position);
        holder.item = item;
        holder.tv_title.setText(item.getTitle());
        // createdAt is parsed with one format resource and shown with another, both read from the
        // fragment.
        holder.tv_created.setText(CommonUtils.reformatIstDate(item.getCreatedAt(), fragment.getString(R.string.date_format_Z_gmt),
                fragment.getString(R.string.date_format_date_month_year)));
        holder.tv_status.setText(isActive(item) ? R.string.lbl_active : R.string.lbl_inactive);
        // The options icon appears only while the fragment's presenter reports ready, checked on
        // each bind.
        holder.iv_options.setVisibility(fragment.presenter.isReady() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    /**
     * Any hidden flag other than the YES value, not just NO, means active.
     */
    public static boolean isActive(ResourceItem item) {
        return item.getIsHidden() != AppConstants.STATUS.YES.getValue();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title;
        public TextView tv_created;
        public TextView tv_status;
        public View iv_play;
        public View iv_options;
        public ResourceItem item;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void onPlayResourceVideoClicked() {
            listener.onItemPlay(item);
        }

        public void onResourceOptionsClicked() {
            // Taken now so the menu callback acts on the item shown when the menu opened, even if
            // this holder is rebound meanwhile.
            ResourceItem resourceItem = item;
            PopupMenu menu = new PopupMenu(iv_options.getContext(), iv_options);
            menu.getMenu().add(0, 1, 0, R.string.lbl_edit);
            menu.getMenu().add(0, 2, 1, R.string.lbl_delete);
            // The third entry's label offers the opposite of the current status; the dialog
            // receives that current status too.
            menu.getMenu().add(0, 3, 2, isActive(resourceItem) ? R.string.lbl_make_inactive : R.string.lbl_make_active);
            menu.setOnMenuItemClickListener(menuItem -> {
                if (menuItem.getItemId() == 1) {
                    listener.onItemEdit(resourceItem);
                } else if (menuItem.getItemId() == 2) {
                    listener.onItemDelete(resourceItem);
                } else {
                    ResourcesFragment.showStatusDialog(fragment, resourceItem, isActive(resourceItem));
                }
                return true;
            });
            menu.show();
        }
    }
}
