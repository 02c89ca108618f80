/*
 * Flattens three optional lists into one row list, in the order folders, videos, files, and binds
 * each row by its runtime type. refresh must be called after the public list fields change,
 * because binding reads only rows. Taps and option buttons are passed back to the activity. The
 * activity's presenter also decides whether option buttons and the inactive label appear.
 */
package co.valmera.app.ui.common.freeresources.multilevelFolderDetails;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.freeresources.FolderModel;
import co.valmera.app.data.model.notices.history.Attachment;
import co.valmera.app.data.model.resources.ResourceItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of one folder level: sub-folders, then videos (with the time they were added and,
 * for the tutor of a batch, whether students see them), then files.
 */
public class MultilevelFolderAdapter extends RecyclerView.Adapter<MultilevelFolderAdapter.EntryViewHolder> {

    public final MultilevelFolderDetailsActivity activity;
    public List<FolderModel> folders;
    public List<ResourceItem> videos;
    public List<Attachment> attachments;
    /**
     * Holds folders, videos and attachments mixed together; a row's class tells which kind it is.
     */
    public final ArrayList<Object> rows = new ArrayList<>();

    public MultilevelFolderAdapter(MultilevelFolderDetailsActivity activity) {
        this.activity = activity;
    }

    public void refresh() {
        rows.clear();
        // A null list is skipped: 2 folders, null videos and 3 files give 5 rows, with the files
        // at positions 2 to 4.
        for (List<?> part : new List<?>[] {folders, videos, attachments}) {
            if (part != null) {
                rows.addAll(part);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public EntryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EntryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder_entry, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EntryViewHolder holder, int position) {
        Object row = rows.get(position);
        // presenter.isReady() gates the options button on videos and files, and the inactive
        // label; folders never get an options button.
        boolean tutor = activity.presenter.isReady();
        holder.iv_play.setVisibility(row instanceof ResourceItem ? View.VISIBLE : View.GONE);
        holder.iv_options.setVisibility(tutor && !(row instanceof FolderModel) ? View.VISIBLE : View.GONE);
        // Cleared first because a recycled holder may still show the previous row's text.
        holder.tv_info.setText("");
        if (row instanceof FolderModel) {
            FolderModel folder = (FolderModel) row;
            holder.tv_name.setText(folder.getName());
            holder.itemView.setOnClickListener(v -> activity.onFolderClicked(folder));
        } else if (row instanceof ResourceItem) {
            ResourceItem video = (ResourceItem) row;
            holder.tv_name.setText(video.getTitle());
            String info = video.getCreatedAt() == null ? "" : activity.presenter.formatTime(video.getCreatedAt());
            // All three conditions are needed: the gate, a batch on the activity and a nonzero
            // hidden flag. With no creation time the text becomes just the separator and the
            // label.
            if (tutor && activity.batch != null && video.getIsHidden() != 0) {
                info = info + " · " + activity.getString(R.string.lbl_inactive);
            }
            holder.tv_info.setText(info);
            holder.itemView.setOnClickListener(v -> activity.onVideoClicked(video));
            holder.iv_options.setOnClickListener(v -> activity.onVideoOptionsClicked(video, v));
        } else {
            Attachment attachment = (Attachment) row;
            holder.tv_name.setText(attachment.getFileName());
            holder.tv_info.setText(attachment.getFormat());
            // Cleared so a recycled holder does not keep a folder's or a video's tap handler.
            holder.itemView.setOnClickListener(null);
            holder.iv_options.setOnClickListener(v -> activity.onAttachmentOptionsClicked(attachment));
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public static class EntryViewHolder extends RecyclerView.ViewHolder {
        public final TextView tv_name;
        public final TextView tv_info;
        public final View iv_play;
        public final View iv_options;

        public EntryViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_info = view.findViewById(R.id.tv_info);
            iv_play = view.findViewById(R.id.iv_play);
            iv_options = view.findViewById(R.id.iv_options);
        }
    }
}
