/*
 * Lists a message's attachments and handles the three actions a row offers: download, open and
 * remove. The adapter keeps the caller's list object itself, so a removal or the localPath set
 * after a download changes the caller's data as well. A download runs on its own thread with the
 * shared OkHttp client, writes the bytes into the app's cache, records a FileProvider content uri
 * on the attachment and reports back on the main thread through a download callback. Opening needs
 * that uri, so a sent file must be downloaded before it can be viewed.
 */
package co.valmera.app.ui.tutor.composemessage;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.notices.history.Attachment;

import app.attachment.DownloadCallback;
import app.composemessage.AttachmentDownloadCallback;
import app.composemessage.ComposeMessageView;
import app.constants.FileFormatHelper;
import app.network.api.RetrofitProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The compose screen's attachments: a picked file (shown by name, removable) or a sent one with a
 * url (downloadable, then opened from its local copy).
 */
public class AttachmentsAdapter extends RecyclerView.Adapter<AttachmentsAdapter.AttachmentViewHolder> {

    public final Context context;
    public final List<Attachment> attachments;
    public final ComposeMessageView<?> presenter;

    public AttachmentsAdapter(Context context, List<Attachment> attachments, ComposeMessageView<?> presenter) {
        this.context = context;
        this.attachments = attachments;
        this.presenter = presenter;
    }

    /**
     * Gives outside code the presenter of a given adapter.
     */
    public static ComposeMessageView<?> getPresenter(AttachmentsAdapter adapter) {
        return adapter.presenter;
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it show in the adapter.
     */
    public static List<Attachment> getAttachments(AttachmentsAdapter adapter) {
        return adapter.attachments;
    }

    @Override
    public AttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached (false), since RecyclerView attaches rows
        // itself.
        return new AttachmentViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_compose_attachment, parent, false));
    }

    @Override
    public void onBindViewHolder(AttachmentViewHolder holder, int position) {
        Attachment attachment = attachments.get(position);
        holder.tv_file_name.setText(attachment.getFileName());
        // Reset on every bind because a recycled row may still show the spinner of the attachment
        // it held before.
        holder.pb_downloading.setVisibility(View.GONE);
        // The download icon shows only for a sent file (it has a url) that has no local copy yet;
        // a picked file has no url, and a downloaded one has a localPath.
        holder.iv_download_attachment.setVisibility(attachment.localPath == null && attachment.getUrl() != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    public class AttachmentViewHolder extends RecyclerView.ViewHolder {
        public final AttachmentsAdapter adapter;
        public ProgressBar pb_downloading;
        public ImageView iv_download_attachment;
        public ImageView iv_attachment;
        public TextView tv_file_name;

        public AttachmentViewHolder(AttachmentsAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            // Fills the view fields and click handlers from itemView.
            new AttachmentsAdapter$AttachmentViewHolder_ViewBinding(this, itemView);
        }

        public void showToast(String message) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }

        /** Fetches the sent file into the app's cache; the callback shows it. */
        public void onAttachmentDownloadClicked() {
            int position = getAdapterPosition();
            // The row may already be removed or not yet laid out, in which case there is no
            // attachment to act on.
            if (position == RecyclerView.NO_POSITION) return;
            Attachment attachment = attachments.get(position);
            pb_downloading.setVisibility(View.VISIBLE);
            iv_download_attachment.setVisibility(View.GONE);
            // Made with the position as it is at the click, before the thread starts.
            DownloadCallback callback = new AttachmentDownloadCallback(this, position);
            // Built on the main looper so the callback runs on the UI thread, which may touch
            // views.
            Handler handler = new Handler(Looper.getMainLooper());
            // execute() blocks until the response arrives, so it must not run on the main thread.
            new Thread(() -> {
                // The cache file is named by what the presenter resolves from the url.
                File file = new File(context.getCacheDir(), presenter.resolveUrl(attachment.getUrl()));
                // Try-with-resources closes both the response and the file stream, whether the
                // copy succeeds or throws.
                try (Response response = RetrofitProvider.getInstance().client.newCall(new Request.Builder().url(attachment.getUrl()).build()).execute();
                     FileOutputStream out = new FileOutputStream(file)) {
                    if (!response.isSuccessful() || response.body() == null) {
                        // A non-2xx status or a missing body takes the same failure path as a
                        // network error, with the status code as its message.
                        throw new IOException("HTTP " + response.code());
                    }
                    out.write(response.body().bytes());
                    // A content uri rather than the file path, so another app can open the cached
                    // file once read permission is granted.
                    attachment.localPath = FileProvider.getUriForFile(context, FileFormatHelper.AUTHORITY, file).toString();
                    handler.post(() -> callback.onDownloadComplete(file.getPath()));
                } catch (IOException | RuntimeException e) {
                    // String.valueOf turns a null message into the text "null" rather than passing
                    // null on.
                    handler.post(() -> callback.onDownloadFailed(String.valueOf(e.getMessage())));
                }
            }).start();
        }

        /** Opens the local copy in the app that views its type. */
        public void onAttachmentImageClicked() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            Attachment attachment = attachments.get(getAdapterPosition());
            if (attachment.localPath == null) {
                showToast(context.getString(R.string.compose_download_first));
                return;
            }
            try {
                // The read grant lets the viewing app open the FileProvider uri stored after the
                // download.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(attachment.localPath)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
            } catch (ActivityNotFoundException e) {
                // Thrown when no installed app handles the file's type.
                showToast(context.getString(R.string.compose_no_viewer));
            }
        }

        public void onRemoveAttachmentClicked() {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                // Removes the item from the list the caller passed in, then tells the RecyclerView
                // which row went.
                attachments.remove(position);
                notifyItemRemoved(position);
            }
        }
    }
}
