/*
 * Keeps all picker items plus a filtered list, shown, which is what the rows display. filter
 * rebuilds shown from the full list, and add puts a new item into both lists. A tap stores the
 * row's item as selectedItem before telling the ChapterSelectCallback, so getSelectedItem returns
 * it from then on. hasName checks the full list for a name regardless of the current filter.
 */
package co.valmera.app.ui.tutor.createbatch.selectitem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.valmera.app.data.model.base.NameId;

import app.client.core.ui.common.widgets.callbacks.ChapterSelectCallback;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The picker's rows, narrowed by the search text; a tapped row becomes the selected item.
 */
public class ItemsAdapter extends RecyclerView.Adapter<ItemsAdapter.ViewHolder> {

    public final ArrayList<NameId> items;
    /**
     * Starts as a copy of every item, so all rows show until filter is called.
     */
    public final ArrayList<NameId> shown = new ArrayList<>();
    public final ChapterSelectCallback listener;
    public NameId selectedItem;

    public ItemsAdapter(ArrayList<NameId> items, ChapterSelectCallback listener) {
        this.items = items;
        this.listener = listener;
        shown.addAll(items);
    }

    public NameId getSelectedItem() {
        return selectedItem;
    }

    public void filter(String query) {
        // Matching is a case-insensitive substring test on the trimmed query. An empty query
        // matches every item with a non-null name, and items with a null name are dropped by any
        // filter.
        String q = query.trim().toLowerCase(Locale.ROOT);
        shown.clear();
        for (NameId item : items)
            if (item.getName() != null && item.getName().toLowerCase(Locale.ROOT).contains(q))
                shown.add(item);
        notifyDataSetChanged();
    }

    /**
     * Exact, case-insensitive comparison with the trimmed argument, e.g. " Physics" matches
     * "physics". A null argument throws as soon as an item with a non-null name is reached.
     */
    public boolean hasName(String name) {
        for (NameId item : items)
            if (item.getName() != null && item.getName().equalsIgnoreCase(name.trim()))
                return true;
        return false;
    }

    public void add(NameId item) {
        items.add(item);
        // The new item is appended to shown even if it does not match the current search text.
        shown.add(item);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NameId item = shown.get(position);
        holder.tv_name.setText(item.getName());
        holder.itemView.setOnClickListener(v -> {
            // The captured item is stored rather than the position, so later filtering does not
            // change which item was chosen.
            selectedItem = item;
            listener.onSearchItemSelected();
        });
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(android.R.id.text1);
        }
    }
}
