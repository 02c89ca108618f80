/*
 * Shows one row per child and then a single extra row for linking a student, so the count is
 * always one more than the list's size, even when the list is empty. Both row kinds use the same
 * layout. The view type chosen from the position decides which holder is made and how
 * onBindViewHolder fills it. A child tap goes straight to the listener, while the extra row's tap
 * goes through a separate click listener given its holder and this adapter.
 */
package co.valmera.app.ui.common.drawer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.StudentBaseModel;

import app.main.core.home.screens.drawer.LinkStudentClickListener;

import java.util.ArrayList;

/**
 * A parent's children in the side menu, then a row to link one more student.
 */
public class DrawerChildrenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives taps on the two row kinds.
     */
    public interface Listener {
        void onChildClicked(StudentBaseModel child);

        void onLinkStudentClicked();
    }

    public static final int TYPE_CHILD = 0;
    public static final int TYPE_LINK_STUDENT = 1;

    public final ArrayList<StudentBaseModel> children;
    public final Listener listener;

    public DrawerChildrenAdapter(ArrayList<StudentBaseModel> children, Listener listener) {
        this.children = children;
        this.listener = listener;
    }

    /**
     * Static access to the listener, for code that holds only the adapter.
     */
    public static Listener getListener(DrawerChildrenAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 children, positions 0 and 1 are children and position 2 is the link row.
        return position < children.size() ? TYPE_CHILD : TYPE_LINK_STUDENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drawer_option, parent, false);
        return viewType == TYPE_CHILD ? new ChildViewHolder(view) : new LinkStudentViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChildViewHolder) {
            StudentBaseModel child = children.get(position);
            ((ChildViewHolder) holder).tvName.setText(child.getName());
            // The lambda captures this position's child, so a rebind of a recycled holder replaces
            // it with the current one.
            holder.itemView.setOnClickListener(v -> listener.onChildClicked(child));
        } else {
            LinkStudentViewHolder linkHolder = (LinkStudentViewHolder) holder;
            linkHolder.tvName.setText(R.string.lbl_link_student);
            holder.itemView.setOnClickListener(new LinkStudentClickListener(linkHolder, this));
        }
    }

    @Override
    public int getItemCount() {
        return children.size() + 1;
    }

    public static class ChildViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvName;

        public ChildViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_drawer_option);
        }
    }

    public static class LinkStudentViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvName;
        /**
         * Keeps a reference to the adapter that created it, for use by the link row's click
         * listener.
         */
        public final DrawerChildrenAdapter parentAdapter;

        public LinkStudentViewHolder(View itemView, DrawerChildrenAdapter parentAdapter) {
            super(itemView);
            this.parentAdapter = parentAdapter;
            tvName = itemView.findViewById(R.id.tv_drawer_option);
        }
    }
}
