package co.valmera.app.ui.common.utils.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;

import app.constants.CommonUtils;

import java.util.ArrayList;

/**
 * A list of months (yyyy-MM, shown as "December 2026"); a tap hands the month to the listener.
 */
public class VerticalMonthListAdapter extends RecyclerView.Adapter<VerticalMonthListAdapter.MonthViewHolder> {

    public final ArrayList<String> months;
    public final OnMonthClickedListener listener;

    public VerticalMonthListAdapter(ArrayList<String> months, OnMonthClickedListener listener) {
        this.months = months;
        this.listener = listener;
    }

    @Override
    public MonthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MonthViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_month, parent, false));
    }

    @Override
    public void onBindViewHolder(MonthViewHolder holder, int position) {
        String month = months.get(position);
        String shown = CommonUtils.reformatDate(month, "yyyy-MM", "MMMM yyyy");
        holder.tv_month.setText(shown != null ? shown : month);
        holder.itemView.setOnClickListener(v -> listener.onMonthClicked(month));
    }

    @Override
    public int getItemCount() {
        return months.size();
    }

    public static class MonthViewHolder extends RecyclerView.ViewHolder {
        public final TextView tv_month;

        public MonthViewHolder(View itemView) {
            super(itemView);
            tv_month = itemView.findViewById(R.id.tv_month);
        }
    }

    public interface OnMonthClickedListener {
        void onMonthClicked(String month);
    }
}
