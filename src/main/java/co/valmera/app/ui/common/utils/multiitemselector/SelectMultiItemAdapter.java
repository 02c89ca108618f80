package co.valmera.app.ui.common.utils.multiitemselector;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.valmera.app.ui.base.Selectable;

import java.util.List;

/**
 * A checkable list: a tap checks or unchecks a row and tells the listener.
 */
public class SelectMultiItemAdapter extends RecyclerView.Adapter<SelectMultiItemAdapter.ViewHolder> {

    public final List<? extends Selectable> items;
    public OnItemToggledListener listener;

    public SelectMultiItemAdapter(List<? extends Selectable> items, OnItemToggledListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public void setOnItemToggledListener(OnItemToggledListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Selectable item = items.get(position);
        holder.text.setText(item.getItemName());
        holder.text.setChecked(item.isSelected());
        holder.itemView.setOnClickListener(v -> {
            boolean checked = !item.isSelected();
            item.setIsSelected(checked);
            holder.text.setChecked(checked);
            listener.onItemToggled(item, checked);
            if (checked) {
                listener.onItemSelected(item);
            } else {
                listener.onItemDeselected(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final CheckedTextView text;

        public ViewHolder(View view) {
            super(view);
            text = (CheckedTextView) view;
        }
    }

    public interface OnItemToggledListener {
        void onItemToggled(Selectable item, boolean isChecked);

        void onItemSelected(Selectable item);

        void onItemDeselected(Selectable item);
    }
}
