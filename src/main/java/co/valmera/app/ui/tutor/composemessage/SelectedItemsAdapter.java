/*
 * Shows each item of the caller's recipient list as a row with its name, and binds each row
 * through SelectedItemsAdapter$SelectedItemsViewHolder_ViewBinding. Tapping a row's remove icon
 * passes that item to OnItemDeletedListener. The adapter itself never changes the list, so a row
 * disappears only when the listener's owner removes the item and notifies the adapter.
 */
package co.valmera.app.ui.tutor.composemessage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.ui.base.Selectable;

import java.util.List;

/**
 * The chosen recipients as chips; a chip's cross hands its item to the listener.
 */
public class SelectedItemsAdapter extends RecyclerView.Adapter<SelectedItemsAdapter.SelectedItemsViewHolder> {

    public interface OnItemDeletedListener {
        void onItemDeleted(Selectable selectable);
    }

    /**
     * Held by reference, not copied: changes the caller makes to this list show up after a notify
     * call.
     */
    public final List<Selectable> items;
    public final OnItemDeletedListener listener;

    public SelectedItemsAdapter(List<Selectable> items, OnItemDeletedListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public SelectedItemsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedItemsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selected_recipient, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedItemsViewHolder holder, int position) {
        holder.tv_name.setText(items.get(position).getItemName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class SelectedItemsViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;

        public SelectedItemsViewHolder(View itemView) {
            super(itemView);
            // Nothing here keeps the binding object; its constructor fills tv_name and puts the
            // remove listener on iv_remove.
            new SelectedItemsAdapter$SelectedItemsViewHolder_ViewBinding(this, itemView);
        }

        public void onRemoveItemClicked() {
            // getAdapterPosition() returns NO_POSITION while a row is being removed or while
            // changed data is not yet laid out. Such taps are ignored instead of reading a wrong
            // or missing index.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemDeleted(items.get(position));
            }
        }
    }
}
