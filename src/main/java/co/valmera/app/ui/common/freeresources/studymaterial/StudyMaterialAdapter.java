/*
 * Holds the folder rows in one list that grows page by page and is emptied by clear. The list is
 * re-sorted after each page and each change of sort key, so the chosen key holds across pages.
 * Each row shows the folder's name and a date reformatted between two patterns taken from string
 * resources. The options button goes through a separate click listener, and the static
 * showFolderOptions offers a delete item that hands the folder to the fragment's dialog.
 */
package co.valmera.app.ui.common.freeresources.studymaterial;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.freeresources.FolderModel;
import co.valmera.app.ui.common.freeresources.studymaterial.folderdetail.FolderDetailActivity;

import app.constants.CommonUtils;
import app.studymaterial.FolderCreatedAtComparator;
import app.studymaterial.FolderNameComparator;
import app.studymaterial.FolderOptionsClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The folder rows: name and creation date, an options menu (delete); a tap opens the folder.
 * Rows keep the chosen order (by name or by date) as pages arrive.
 */
public class StudyMaterialAdapter extends RecyclerView.Adapter<StudyMaterialAdapter.ViewHolder> {

    public final StudyMaterialFragment fragment;
    public final ArrayList<FolderModel> folders = new ArrayList<>();
    /**
     * One of the fragment's two sort constants; null or any other value leaves folders in arrival
     * order.
     */
    public String sortBy;

    public StudyMaterialAdapter(StudyMaterialFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Also notifies, so the list shows as empty at once.
     */
    public void clear() {
        folders.clear();
        notifyDataSetChanged();
    }

    public void addFolders(List<FolderModel> page) {
        folders.addAll(page);
        // The whole list is re-sorted, not only the new page, so rows from earlier pages may move.
        sort();
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
        sort();
    }

    /**
     * Notifies even when no comparator matches, so an unsorted append still shows up.
     */
    public void sort() {
        if (StudyMaterialFragment.SORT_BY_NAME.equals(sortBy)) {
            folders.sort(new FolderNameComparator(this));
        } else if (StudyMaterialFragment.SORT_BY_CREATED.equals(sortBy)) {
            folders.sort(new FolderCreatedAtComparator(this));
        }
        notifyDataSetChanged();
    }

    /**
     * The options of a folder's row: delete (after a confirmation).
     */
    public static void showFolderOptions(StudyMaterialAdapter adapter, FolderModel folder, View anchor) {
        PopupMenu menu = new PopupMenu(anchor.getContext(), anchor);
        menu.getMenu().add(R.string.lbl_delete);
        menu.setOnMenuItemClickListener(item -> {
            adapter.fragment.showDeleteDialog(folder);
            return true;
        });
        menu.show();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_study_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FolderModel folder = folders.get(position);
        holder.tv_name.setText(folder.getName());
        // The creation date string is read with the first pattern and shown with the second, both
        // taken from the fragment's resources.
        holder.tv_created.setText(CommonUtils.reformatIstDate(folder.getCreatedAt(), fragment.getString(R.string.date_format_Z_gmt),
                fragment.getString(R.string.date_format_date_month_year)));
        holder.iv_options.setOnClickListener(new FolderOptionsClickListener(this, folder, holder));
        // Opens the folder's detail screen, passing only its id as an extra.
        holder.itemView.setOnClickListener(v -> fragment.startActivity(new Intent(fragment.getActivity(), FolderDetailActivity.class)
                .putExtra(FolderDetailActivity.PARAM_FOLDER_ID, folder.getId())));
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tv_name;
        public final TextView tv_created;
        public final View iv_options;

        public ViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_created = view.findViewById(R.id.tv_created);
            iv_options = view.findViewById(R.id.iv_options);
        }
    }
}
