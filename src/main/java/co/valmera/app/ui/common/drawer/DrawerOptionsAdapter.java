/*
 * Lists the menu items from a list given once at construction and reports a tapped item's model to
 * the listener. The list is held as given, so whoever changes it must also notify the adapter.
 */
package co.valmera.app.ui.common.drawer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.drawer.DrawerOptionsModel;

import java.util.ArrayList;

/**
 * The side menu's items; a tap hands the item to the listener.
 */
public class DrawerOptionsAdapter extends RecyclerView.Adapter<DrawerOptionsAdapter.OptionViewHolder> {

    public interface OnDrawerItemClickedListener {
        void onDrawerItemClicked(DrawerOptionsModel drawerOptionsModel);
    }

    public final ArrayList<DrawerOptionsModel> options;
    public final OnDrawerItemClickedListener listener;

    public DrawerOptionsAdapter(ArrayList<DrawerOptionsModel> options, OnDrawerItemClickedListener listener) {
        this.options = options;
        this.listener = listener;
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drawer_option, parent, false));
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        // The click lambda holds this item, so each rebind of a recycled holder swaps in the
        // current one.
        DrawerOptionsModel option = options.get(position);
        holder.tvTitle.setText(option.getTitle());
        holder.itemView.setOnClickListener(v -> listener.onDrawerItemClicked(option));
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return options.size();
    }

    public static class OptionViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvTitle;

        public OptionViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_drawer_option);
        }
    }
}
