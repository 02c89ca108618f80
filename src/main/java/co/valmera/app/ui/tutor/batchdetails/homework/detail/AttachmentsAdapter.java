/*
 * Lists a homework's attachments by file name, with each row's progress bar hidden when the row is
 * bound. A tap shows that row's progress bar. It then hands the shared download helper the
 * attachment's URL, a target file in the cache named after the attachment, and a callback wrapping
 * the row's holder.
 */
package co.valmera.app.ui.tutor.batchdetails.homework.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.homework.HomeworkDetail;
import co.valmera.app.ui.common.freeresources.studymaterial.AttachmentDetailsAdapter;

import app.homework.detail.AttachmentDownloadCallback;

import java.io.File;
import java.util.ArrayList;

/**
 * A homework's attachments: a tap downloads the file (a progress bar shows meanwhile) and opens it.
 */
public class AttachmentsAdapter extends RecyclerView.Adapter<AttachmentsAdapter.ViewHolder> {

    public final Context context;
    public ArrayList<HomeworkDetail.Attachment> attachments = new ArrayList<>();

    public AttachmentsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Static access to the adapter's context for code that holds only the adapter.
     */
    public static Context getContext(AttachmentsAdapter adapter) {
        return adapter.context;
    }

    public void setAttachments(ArrayList<HomeworkDetail.Attachment> attachments) {
        // The given list is kept as is rather than copied, and the whole list is redrawn.
        this.attachments = attachments;
        notifyDataSetChanged();
    }

    /** Downloads into the app's cache (under the file's name); the callback hears on the main thread. */
    public void download(HomeworkDetail.Attachment attachment, ViewHolder holder) {
        holder.progressBar.setVisibility(View.VISIBLE);
        // The cache file name is the attachment's file name exactly, so two attachments with the
        // same name use the same cache file.
        AttachmentDetailsAdapter.download(attachment.getUrl(), new File(context.getCacheDir(), attachment.getFileName()),
                new AttachmentDownloadCallback(holder));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homework_attachment, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HomeworkDetail.Attachment attachment = attachments.get(position);
        holder.tv_file_name.setText(attachment.getFileName());
        // Each bound row starts with its progress bar hidden, so a recycled row does not show
        // another row's download.
        holder.progressBar.setVisibility(View.GONE);
        // The listener captures this row's attachment and holder.
        holder.itemView.setOnClickListener(v -> download(attachment, holder));
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final AttachmentsAdapter adapter;
        public final TextView tv_file_name;
        public final View progressBar;

        public ViewHolder(AttachmentsAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            tv_file_name = itemView.findViewById(R.id.tv_file_name);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }
}
