package co.valmera.app.ui.tutor.attendance;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.attendance.AttendanceItem;

import app.constants.CommonUtils;

import java.util.ArrayList;

/**
 * The students of an attendance date with a present box each; filtered by name, the marks of all
 * students are kept.
 */
public class AttendanceAdapter extends RecyclerView.Adapter<AttendanceAdapter.Holder> implements Filterable {

    public final AttendanceActivity activity;
    public ArrayList<AttendanceItem> items = new ArrayList<>();
    public ArrayList<AttendanceItem> shown = new ArrayList<>();

    public AttendanceAdapter(AttendanceActivity activity) {
        this.activity = activity;
    }

    public void setItems(ArrayList<AttendanceItem> list) {
        items = list;
        shown = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attendance, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AttendanceItem item = shown.get(position);
        holder.tv_name.setText(item.getName());
        holder.tv_name.setOnClickListener(v -> activity.openStudentAttendance(item));
        holder.cb_present.setOnCheckedChangeListener(null);
        holder.cb_present.setChecked(item.getIsPresent() == 1);
        holder.cb_present.setOnCheckedChangeListener((box, checked) -> item.setIsPresent(checked ? 1 : 0));
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                ArrayList<AttendanceItem> found = new ArrayList<>();
                for (AttendanceItem item : items) {
                    if (CommonUtils.containsIgnoreCase(item.getName(), String.valueOf(query))) {
                        found.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence query, FilterResults results) {
                shown = (ArrayList<AttendanceItem>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView tv_name;
        public final CheckBox cb_present;

        public Holder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            cb_present = itemView.findViewById(R.id.cb_present);
        }
    }
}
