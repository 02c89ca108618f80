/*
 * Lists enquiry statuses as rows, each a name beside a dot tinted with that status's colour, and
 * hands a tapped status to the listener given at construction. The list passed in is stored as it
 * is and read on every bind and count, so changes to it show only after the adapter is notified.
 */
package co.valmera.app.ui.tutor.enquiry.details;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.enquiry.EnquiryStatus;

import app.constants.ErrorLogger;

import java.util.ArrayList;

/**
 * The statuses of the status dialog, each with its colour dot; a tap picks one.
 */
public class EnquiryStatusAdapter extends RecyclerView.Adapter<EnquiryStatusAdapter.ViewHolder> {

    public final ArrayList<EnquiryStatus> statuses;
    public final OnEnquiryStatusSelectedListener listener;

    public EnquiryStatusAdapter(ArrayList<EnquiryStatus> statuses, OnEnquiryStatusSelectedListener listener) {
        this.statuses = statuses;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_enquiry_options, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        EnquiryStatus status = statuses.get(position);
        holder.tv_option.setText(status.getName());
        // The circle drawable is tinted by the colour filter below. Color.parseColor reads forms
        // such as #RRGGBB or #AARRGGBB, so "#4CAF50" gives a green dot, and it throws
        // IllegalArgumentException on a code it cannot parse.
        holder.iv_option.setImageDrawable(ErrorLogger.getDrawable(R.drawable.shape_circle_color_primary, holder.itemView.getContext()));
        holder.iv_option.setColorFilter(Color.parseColor(status.getColorCode()));
        // The lambda captures the status bound here, so a tap reports the row's status as of its
        // last bind.
        holder.itemView.setOnClickListener(v -> listener.onEnquiryStatusSelected(status));
    }

    @Override
    public int getItemCount() {
        return statuses.size();
    }

    public interface OnEnquiryStatusSelectedListener {
        void onEnquiryStatusSelected(EnquiryStatus status);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tv_option;
        public final ImageView iv_option;

        /**
         * Looks up the label and dot once per inflated row, so binding does not search the view
         * tree again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_option = itemView.findViewById(R.id.tv_option);
            iv_option = itemView.findViewById(R.id.iv_option);
        }
    }
}
