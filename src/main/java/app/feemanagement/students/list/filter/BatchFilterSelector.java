/*
 * Lists batches with a selected marker and flips a batch's flag in place on tap, so the caller's
 * own list carries the choice. The number of flagged batches then picks the filter label. Binding
 * reads the flag to pick the circle drawable, and each toggle redraws every row.
 */
package app.feemanagement.students.list.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.BatchBaseModel;

import app.constants.DrawableUtils;

import java.util.ArrayList;

/**
 * The batch filter of the fees' students tab: a tap toggles a batch's selected flag in the list
 * that was passed in; getSelectedFilterOption names the filter that the selection makes.
 */
public class BatchFilterSelector extends RecyclerView.Adapter<BatchFilterSelector.ViewHolder> {

    public final Context context;
    public final ArrayList<BatchBaseModel> batches;

    public BatchFilterSelector(Context context, ArrayList<BatchBaseModel> batches) {
        this.context = context;
        // Held by reference: toggles write into the caller's batch objects, and the row count
        // follows the list's current size.
        this.batches = batches;
    }

    /** "All batches" when none is selected, else how many are. */
    public String getSelectedFilterOption() {
        // Example: three batches with two flagged gives 2, so the n-batches string is formatted
        // with 2; with none flagged the all-batches string is used.
        int selected = 0;
        for (BatchBaseModel batch : batches) {
            if (batch.isSelected()) {
                selected++;
            }
        }
        return selected == 0 ? context.getString(R.string.fee_all_batches) : context.getString(R.string.fee_n_batches, selected);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_single, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BatchBaseModel batch = batches.get(position);
        holder.nameView.setText(batch.getName());
        // Green filled circle when selected, white with gray outline otherwise; chosen on every
        // bind, which is how a toggle becomes visible.
        holder.selectedLayout.setBackground(DrawableUtils.getDrawable(batch.isSelected()
                ? R.drawable.shape_circle_filled_green : R.drawable.shape_circle_filled_white_gray_outline, context));
        // One listener serves the row and the marker, so a tap on either flips the flag once; it
        // captures this position's batch object.
        View.OnClickListener toggle = v -> {
            batch.setSelected(!batch.isSelected());
            // Rebinds all rows; the flag has already changed, so each rebind draws the new state.
            notifyDataSetChanged();
        };
        holder.itemView.setOnClickListener(toggle);
        holder.selectedLayout.setOnClickListener(toggle);
    }

    @Override
    public int getItemCount() {
        return batches.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final RelativeLayout selectedLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            selectedLayout = itemView.findViewById(R.id.rl_selected);
        }
    }
}
