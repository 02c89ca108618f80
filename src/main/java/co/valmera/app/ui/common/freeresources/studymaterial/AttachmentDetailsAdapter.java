/*
 * Keeps two copies of a folder's files: serverOrder as last received, and attachments, the list
 * shown, which is rebuilt from serverOrder whenever the data or the sort flag changes. A row tap
 * shows the row's progress bar and downloads the file into the app's cache on a worker thread. The
 * local path is then reported to a callback on the main thread. The options button goes through a
 * separate click listener, and the static helpers give such outside classes the context and a
 * one-item delete menu.
 */
package co.valmera.app.ui.common.freeresources.studymaterial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.notices.history.Attachment;
import co.valmera.app.ui.common.freeresources.studymaterial.folderdetail.FolderDetailActivity;

import app.client.core.home.features.common.callbacks.DownloadCallback;
import app.network.api.RetrofitProvider;
import app.studymaterial.AttachmentDownloadCallback;
import app.studymaterial.AttachmentNameComparator;
import app.studymaterial.AttachmentNoOpComparator;
import app.studymaterial.AttachmentOptionsClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * A folder's files: a tap downloads the file and opens it, the options menu deletes it; sorted by
 * name when asked, else in the server's order.
 */
public class AttachmentDetailsAdapter extends RecyclerView.Adapter<AttachmentDetailsAdapter.ViewHolder> {

    public final FolderDetailActivity activity;
    public final ArrayList<Attachment> attachments = new ArrayList<>();
    /**
     * The order the list arrived in; setSortByName copies from here, so turning sorting off again
     * can restore it.
     */
    public final ArrayList<Attachment> serverOrder = new ArrayList<>();
    public boolean sortByName;

    public AttachmentDetailsAdapter(FolderDetailActivity activity) {
        this.activity = activity;
    }

    public void setAttachments(List<Attachment> list) {
        serverOrder.clear();
        if (list != null) {
            serverOrder.addAll(list);
        }
        // Reapplies the current flag so that new data keeps the chosen order.
        setSortByName(sortByName);
    }

    public void setSortByName(boolean sortByName) {
        this.sortByName = sortByName;
        attachments.clear();
        attachments.addAll(serverOrder);
        // Sorting works on the copy, so serverOrder itself is never reordered.
        attachments.sort(sortByName ? new AttachmentNameComparator(this) : new AttachmentNoOpComparator(this));
        notifyDataSetChanged();
    }

    /**
     * The last part of a path or address: "a/b/notes.pdf" gives "notes.pdf".
     */
    public String getFileNameFromPath(String path) {
        // With no slash, lastIndexOf gives -1 and the whole string is kept; a trailing slash gives
        // an empty name, and null gives an empty name.
        return path == null ? "" : path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Prefers the last part of the local path, then the file name, then the last part of the url;
     * empty strings count as missing.
     */
    public String displayName(Attachment attachment) {
        return !TextUtils.isEmpty(attachment.getLocalPath()) ? getFileNameFromPath(attachment.getLocalPath())
                : !TextUtils.isEmpty(attachment.getFileName()) ? attachment.getFileName() : getFileNameFromPath(attachment.getUrl());
    }

    public static Context getContext(AttachmentDetailsAdapter adapter) {
        return adapter.activity;
    }

    /**
     * Any item of the menu opens the activity's delete dialog for this attachment.
     */
    public static void showAttachmentOptions(AttachmentDetailsAdapter adapter, Attachment attachment, View anchor) {
        PopupMenu menu = new PopupMenu(anchor.getContext(), anchor);
        menu.getMenu().add(R.string.lbl_delete);
        menu.setOnMenuItemClickListener(item -> {
            adapter.activity.showDeleteAttachmentDialog(attachment);
            return true;
        });
        menu.show();
    }

    /**
     * Downloads the file into the app's cache (kept under its name) and tells the callback on the
     * main thread.
     */
    public void download(Attachment attachment, DownloadCallback callback) {
        // Attachments with the same display name map to the same cache file.
        download(attachment.getUrl(), new File(activity.getCacheDir(), displayName(attachment)), callback);
    }

    /** Downloads url into file on a worker thread and tells the callback on the main thread. */
    public static void download(String url, File file, DownloadCallback callback) {
        // Created on the calling thread but bound to the main looper, so callbacks run on the UI
        // thread no matter which thread downloads.
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Request request = new Request.Builder().url(url).build();
            // The response is closed when the block ends, whether the download succeeds or not.
            try (Response response = RetrofitProvider.getInstance().client.newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    // A non-2xx status or a missing body is turned into the failure path.
                    throw new IOException("download failed: " + response.code());
                }
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // read returns -1 at the end of the stream, which ends the loop; data is
                    // copied 8192 bytes at a time.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                handler.post(() -> callback.onDownloaded(file.getPath()));
            } catch (IOException | RuntimeException e) {
                handler.post(() -> callback.onDownloadFailed(file.getPath()));
            }
        }).start();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder_attachment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Attachment attachment = attachments.get(position);
        holder.tv_name.setText(displayName(attachment));
        // Hidden on bind because a recycled holder may still show a previous download.
        holder.progressBar.setVisibility(View.GONE);
        holder.iv_options.setOnClickListener(new AttachmentOptionsClickListener(this, attachment, holder));
        holder.itemView.setOnClickListener(v -> {
            holder.progressBar.setVisibility(View.VISIBLE);
            download(attachment, new AttachmentDownloadCallback(holder));
        });
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final AttachmentDetailsAdapter adapter;
        public final TextView tv_name;
        public final ProgressBar progressBar;
        public final View iv_options;

        public ViewHolder(AttachmentDetailsAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            tv_name = view.findViewById(R.id.tv_name);
            progressBar = view.findViewById(R.id.progressBar);
            iv_options = view.findViewById(R.id.iv_options);
        }
    }
}
