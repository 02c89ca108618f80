/*
 * Lists a student's parents, showing each name with the mobile when one is set. Taps on a row's
 * edit or remove control go to the listener given at construction, together with that row's
 * parent. setParents swaps the whole list and rebinds every row.
 */
package co.valmera.app.ui.tutor.studentDetails;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.UserBaseModel;

import java.util.ArrayList;

/**
 * A student's parents, each with edit and remove.
 */
public class StudentParentsAdapter extends RecyclerView.Adapter<StudentParentsAdapter.ViewHolder> {

    public interface OnParentEditClickedListener {
        void onParentEdit(UserBaseModel parent);

        void onParentDelete(UserBaseModel parent);
    }

    /**
     * Starts empty, so getItemCount is 0 before the first setParents; setParents replaces the
     * reference rather than copying the list.
     */
    public ArrayList<UserBaseModel> parents = new ArrayList<>();
    public final OnParentEditClickedListener listener;

    public StudentParentsAdapter(OnParentEditClickedListener listener) {
        this.listener = listener;
    }

    public void setParents(ArrayList<UserBaseModel> parents) {
        this.parents = parents;
        // The whole list may have changed, so every row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_student_parent, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UserBaseModel parent = parents.get(position);
        // Two spaces separate name and mobile; a null mobile leaves the name alone.
        holder.tv_name.setText(parent.getName() + (parent.getMobile() == null ? "" : "  " + parent.getMobile()));
        // Listeners are set again on each bind, so a recycled row reports the parent now at its
        // position.
        holder.tv_edit.setOnClickListener(v -> listener.onParentEdit(parent));
        holder.tv_delete.setOnClickListener(v -> listener.onParentDelete(parent));
    }

    @Override
    public int getItemCount() {
        return parents.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tv_name;
        public final View tv_edit;
        public final View tv_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_edit = itemView.findViewById(R.id.tv_edit);
            tv_delete = itemView.findViewById(R.id.tv_delete);
        }
    }
}
