/*
 * Feeds a RecyclerView from a shared list of chat messages, newest at index 0, and picks one of
 * three row kinds from each message's type: text, info or multimedia. For each row the sender id
 * decides whether the left (incoming) or right (own) half of the layout is shown. That half gets
 * its text, time, delivery status and a day header. Text rows also look for a web link and show a
 * preview card, either from a cache or after starting a fetch. The presenter supplies formatting,
 * attachment checks, downloads and clipboard copying, and the row holders turn taps into presenter
 * or resend-listener calls.
 */
package co.valmera.app.ui.common.chat.chatwindow;

import android.content.Context;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import co.april2019.thc.R;
import co.valmera.app.data.model.chat.DbMessage;
import co.valmera.app.data.model.notices.history.Attachment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.chat.send.callback.ResendCallback;

import app.chat.send.listener.ChatPresenterContract;
import app.chat.send.listener.ChatView;
import app.chat.send.listener.LeftImageDownloadCallback;
import app.chat.send.listener.RightImageDownloadCallback;
import app.chat.send.listener.ChatStatusCallback;
import app.constants.AppConstants;
import app.constants.ChatStatusStore;
import app.constants.App;
import app.constants.FileFormatHelper;
import app.constants.ErrorLogger;
import app.constants.ViewUtils;
import app.constants.preview.ChatStatus;
import app.constants.preview.MetaFetcher;

import java.io.File;
import java.util.ArrayList;

public class ChatWindowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows, resolve attachment files, load status drawables and show toasts.
     */
    public Context context;
    /**
     * Stored by reference, not copied, so the adapter reads and changes the caller's list. Any
     * other change to the list needs a matching notify call. Index 0 holds the newest message
     * because addMessage inserts there.
     */
    public ArrayList<DbMessage> messages;
    /**
     * Only GROUP makes sender names visible on incoming rows.
     */
    public AppConstants.CONVERSATION_TYPE conversationType;
    public ChatPresenterContract<ChatView> presenter;
    /**
     * One fetcher per adapter, used for link previews not yet found in ChatStatusStore.
     */
    public MetaFetcher metaFetcher;
    /**
     * Read once at construction. A row is drawn on the right only when its sender id equals this
     * value.
     */
    public int currentUserId;
    /**
     * Resend callback. It stays null until setListener is called, and resend taps do nothing while
     * it is null.
     */
    public ResendCallback listener;

    public ChatWindowAdapter(Context context, ArrayList<DbMessage> messages,
                             AppConstants.CONVERSATION_TYPE conversationType,
                             ChatPresenterContract<ChatView> presenter) {
        this.context = context;
        this.messages = messages;
        this.metaFetcher = new MetaFetcher();
        this.conversationType = conversationType;
        this.presenter = presenter;
        // presenter must be non-null, since its user id is read right away.
        this.currentUserId = presenter.getCurrentUserId();
    }

    @Override
    public int getItemCount() {
        // Row count follows the shared list directly, so it is correct only while every change to
        // the list is followed by a notify call.
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the message type to a view-type code: "text" gives 1011, "info" gives 1033, and any
        // other value gives 1022, the multimedia row. getMessageType() must not be null, because
        // equals is called on it.
        if (messages.get(position).getMessageType().equals("text")) {
            return 1011;
        } else if (messages.get(position).getMessageType().equals("info")) {
            return 1033;
        } else {
            return 1022;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's own view type, which is the code getItemViewType returned
        // when the holder was created. That keeps each cast in the bind methods matched to the
        // holder's class.
        if (holder.getItemViewType() == 1011) {
            bindTextHolder(holder, position);
        } else if (holder.getItemViewType() == 1033) {
            bindInfoHolder(holder, position);
        } else {
            bindMultimediaHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(context);

        // The three codes must match those from getItemViewType; any other code falls through to
        // the multimedia layout. Info rows reuse the text item layout, but ViewHolderInfo binds
        // only its date view from it.
        if (viewType == 1011) {
            // attachToRoot is false because RecyclerView adds the row to the list itself; parent
            // is passed so the row gets its layout params.
            View v1 = inflater.inflate(R.layout.layout_chat_message_item, parent, false);
            viewHolder = new ViewHolderText(v1);
        } else if (viewType == 1033) {
            View v2 = inflater.inflate(R.layout.layout_chat_message_item, parent, false);
            viewHolder = new ViewHolderInfo(v2);
        } else {
            View v3 = inflater.inflate(R.layout.layout_chat_message_multimedia_item, parent, false);
            viewHolder = new ViewHolderMultimedia(v3);
        }

        return viewHolder;
    }

    /**
     * Static accessors returning the given adapter's presenter and message list.
     */
    public static ChatPresenterContract<ChatView> getPresenter(ChatWindowAdapter adapter) {
        return adapter.presenter;
    }

    public static ArrayList<DbMessage> getMessages(ChatWindowAdapter adapter) {
        return adapter.messages;
    }

    /**
     * Replaces any earlier listener; passing null turns resend taps into no-ops.
     */
    public void setListener(ResendCallback listener) {
        this.listener = listener;
    }

    public void removeMessage(DbMessage message) {
        // List.remove(Object) drops the first element equal to message. If none matches, the list
        // is unchanged, but notifyDataSetChanged still redraws every row.
        messages.remove(message);
        notifyDataSetChanged();
    }

    /**
     * Fills a multimedia row. Own messages use the right half with a send status; others use the
     * left half with an optional sender name. The attachment area shows an image, a known-format
     * icon or an unknown-file icon, chosen by extension. A download icon appears when the
     * attachment's local file does not exist yet.
     */
    public final void bindMultimediaHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderMultimedia viewHolderMultimedia = (ViewHolderMultimedia) holder;
        DbMessage dbMessage = messages.get(position);

        if (dbMessage.getSenderUserId() == currentUserId) {
            // Every branch sets visibility explicitly because holders are recycled; a view left
            // untouched would keep the previous message's state.
            viewHolderMultimedia.message_layout_left.setVisibility(View.GONE);

            // The right spinner follows the SENDING status: it is visible while that status holds
            // and hidden for every other status.
            if (dbMessage.getMessageStatus().equals(DbMessage.STATUS.SENDING.getName())) {
                viewHolderMultimedia.progress_bar_right.setVisibility(View.VISIBLE);
            } else {
                viewHolderMultimedia.progress_bar_right.setVisibility(View.GONE);
            }

            // Hidden first, then shown only in the branches where the image is already on the
            // device.
            viewHolderMultimedia.fab_doodle_right.setVisibility(View.GONE);

            // A local attachment wins over a remote one. Its path is used directly and the
            // download icon is hidden.
            if (presenter.hasLocalAttachment(dbMessage)) {
                String urlAttachment = dbMessage.getLocalAttachmentUrl();
                String extension = presenter.getLocalAttachmentExtension(dbMessage);
                // If mentioned extension is image then we display it in an imageView
                if (FileFormatHelper.isImage(extension)) {
                    // Images get a square box of dpToPx(250) on each side with center-crop. Other
                    // files get a dpToPx(250) by dpToPx(100) strip with a fitted icon.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewUtils.dpToPx(250.0F), ViewUtils.dpToPx(250.0F));
                    viewHolderMultimedia.message_width_change_layout_right_inner.setLayoutParams(lp);
                    viewHolderMultimedia.imageView_message_right.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ViewUtils.loadLocalImage(viewHolderMultimedia.imageView_message_right, new File(urlAttachment).getAbsolutePath());
                    viewHolderMultimedia.fab_doodle_right.setVisibility(View.VISIBLE);
                } else if (FileFormatHelper.isKnownFormat(extension)) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewUtils.dpToPx(250.0F), ViewUtils.dpToPx(100.0F));
                    viewHolderMultimedia.message_width_change_layout_right_inner.setLayoutParams(lp);
                    viewHolderMultimedia.imageView_message_right.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    viewHolderMultimedia.imageView_message_right.setImageResource(FileFormatHelper.getFormatIcon(extension));
                } else {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewUtils.dpToPx(250.0F), ViewUtils.dpToPx(100.0F));
                    viewHolderMultimedia.message_width_change_layout_right_inner.setLayoutParams(lp);
                    viewHolderMultimedia.imageView_message_right.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    viewHolderMultimedia.imageView_message_right.setImageResource(R.drawable.ic_unknown_file);
                }
                viewHolderMultimedia.message_width_change_layout_right_inner.setVisibility(View.VISIBLE);
                viewHolderMultimedia.imageView_download_right.setVisibility(View.GONE);
            } else if (presenter.hasAttachment(dbMessage)) {
                String urlAttachment = dbMessage.getAttachmentUrl();
                String extension = presenter.getAttachmentExtension(dbMessage);

                // An Attachment carrying only the URL is built so App.getAttachmentFile can return
                // the local File for that URL. exists() on it then decides between showing the
                // file and showing the download icon.
                Attachment attachment = new Attachment();
                attachment.setUrl(urlAttachment);
                File attachmentFile = App.getAttachmentFile(context, attachment);

                if (FileFormatHelper.isImage(extension)) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewUtils.dpToPx(250.0F), ViewUtils.dpToPx(250.0F));
                    viewHolderMultimedia.message_width_change_layout_right_inner.setLayoutParams(lp);
                    viewHolderMultimedia.imageView_message_right.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if (attachmentFile.exists()) {
                        ViewUtils.loadLocalImage(viewHolderMultimedia.imageView_message_right, attachmentFile.getAbsolutePath());
                        viewHolderMultimedia.imageView_download_right.setVisibility(View.GONE);
                        viewHolderMultimedia.fab_doodle_right.setVisibility(View.VISIBLE);
                    } else {
                        // Not yet on disk: the presenter's blurred-thumbnail URL is loaded and the
                        // download icon is shown, while the doodle button stays hidden.
                        String urlThumbnail = presenter.getBlurredThumbnailUrl(urlAttachment);
                        ViewUtils.loadImage(viewHolderMultimedia.imageView_message_right, urlThumbnail, (Integer) null);
                        viewHolderMultimedia.imageView_download_right.setVisibility(View.VISIBLE);
                    }
                } else if (FileFormatHelper.isKnownFormat(extension)) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewUtils.dpToPx(250.0F), ViewUtils.dpToPx(100.0F));
                    viewHolderMultimedia.message_width_change_layout_right_inner.setLayoutParams(lp);
                    viewHolderMultimedia.imageView_message_right.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    viewHolderMultimedia.imageView_message_right.setImageResource(FileFormatHelper.getFormatIcon(extension));
                    if (attachmentFile.exists()) {
                        viewHolderMultimedia.imageView_download_right.setVisibility(View.GONE);
                    } else {
                        viewHolderMultimedia.imageView_download_right.setVisibility(View.VISIBLE);
                    }
                } else {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewUtils.dpToPx(250.0F), ViewUtils.dpToPx(100.0F));
                    viewHolderMultimedia.message_width_change_layout_right_inner.setLayoutParams(lp);
                    viewHolderMultimedia.imageView_message_right.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    viewHolderMultimedia.imageView_message_right.setImageResource(R.drawable.ic_unknown_file);
                    if (attachmentFile.exists()) {
                        viewHolderMultimedia.imageView_download_right.setVisibility(View.GONE);
                    } else {
                        viewHolderMultimedia.imageView_download_right.setVisibility(View.VISIBLE);
                    }
                }
                viewHolderMultimedia.message_width_change_layout_right_inner.setVisibility(View.VISIBLE);
            } else {
                // With no attachment at all, the bubble area is hidden and only the text, time and
                // status remain.
                viewHolderMultimedia.message_width_change_layout_right_inner.setVisibility(View.GONE);
            }

            // Null or empty text hides the caption; otherwise the trimmed text is shown. The null
            // test has to come first, since null + "" would give the non-empty string "null".
            if (dbMessage.getMessageText() == null || TextUtils.isEmpty(dbMessage.getMessageText() + ""))
                viewHolderMultimedia.message_right.setVisibility(View.GONE);
            else {
                viewHolderMultimedia.message_right.setText(dbMessage.getMessageText().trim());
                viewHolderMultimedia.message_right.setVisibility(View.VISIBLE);
            }
            viewHolderMultimedia.time_right.setText(presenter.formatChatDate(dbMessage.getMessageCreatedAt()));
            // Status rules: DELIVERED shows a tick, SENDING shows a clock, and any other status
            // string shows the error icon together with the tap-to-resend text.
            if (dbMessage.getMessageStatus().equals(DbMessage.STATUS.DELIVERED.getName())) {
                viewHolderMultimedia.textViewTapToResend.setVisibility(View.GONE);
                viewHolderMultimedia.imageSentStatus_right.setImageDrawable(ErrorLogger.getDrawable(R.drawable.ic_done_tick, context));
            } else if (dbMessage.getMessageStatus().equals(DbMessage.STATUS.SENDING.getName())) {
                viewHolderMultimedia.textViewTapToResend.setVisibility(View.GONE);
                viewHolderMultimedia.imageSentStatus_right.setImageDrawable(ErrorLogger.getDrawable(R.drawable.ic_clock_time, context));
            } else {
                viewHolderMultimedia.textViewTapToResend.setVisibility(View.VISIBLE);
                viewHolderMultimedia.imageSentStatus_right.setImageDrawable(ErrorLogger.getDrawable(R.drawable.ic_error_outline, context));
            }

            viewHolderMultimedia.message_layout_right.setVisibility(View.VISIBLE);
        } else {
            // Incoming rows have no local-attachment branch and no send status, because only the
            // remote attachment URL is consulted.
            viewHolderMultimedia.message_layout_right.setVisibility(View.GONE);

            // The left spinner is reset in every attachment branch, so a spinner left visible by
            // an earlier download does not stay on for a re-bound row.
            viewHolderMultimedia.fab_doodle_left.setVisibility(View.GONE);
            if (presenter.hasAttachment(dbMessage)) {
                String urlAttachment = dbMessage.getAttachmentUrl();
                String extension = presenter.getAttachmentExtension(dbMessage);

                Attachment attachment = new Attachment();
                attachment.setUrl(urlAttachment);
                File attachmentFile = App.getAttachmentFile(context, attachment);
                if (FileFormatHelper.isImage(extension)) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewUtils.dpToPx(250.0F), ViewUtils.dpToPx(250.0F));
                    viewHolderMultimedia.message_width_change_layout_left_inner.setLayoutParams(lp);
                    viewHolderMultimedia.imageView_message_left.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderMultimedia.progress_bar_left.setVisibility(View.GONE);
                    if (attachmentFile.exists()) {
                        ViewUtils.loadLocalImage(viewHolderMultimedia.imageView_message_left, attachmentFile.getAbsolutePath());
                        viewHolderMultimedia.imageView_download_left.setVisibility(View.GONE);
                        viewHolderMultimedia.fab_doodle_left.setVisibility(View.VISIBLE);
                    } else {
                        String urlThumbnail = presenter.getBlurredThumbnailUrl(urlAttachment);
                        ViewUtils.loadImage(viewHolderMultimedia.imageView_message_left, urlThumbnail, (Integer) null);
                        viewHolderMultimedia.imageView_download_left.setVisibility(View.VISIBLE);
                    }
                } else if (FileFormatHelper.isKnownFormat(extension)) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewUtils.dpToPx(250.0F), ViewUtils.dpToPx(100.0F));
                    viewHolderMultimedia.message_width_change_layout_left_inner.setLayoutParams(lp);
                    viewHolderMultimedia.imageView_message_left.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    viewHolderMultimedia.progress_bar_left.setVisibility(View.GONE);
                    viewHolderMultimedia.imageView_message_left.setImageResource(FileFormatHelper.getFormatIcon(extension));
                    if (attachmentFile.exists()) {
                        viewHolderMultimedia.imageView_download_left.setVisibility(View.GONE);
                    } else {
                        viewHolderMultimedia.imageView_download_left.setVisibility(View.VISIBLE);
                    }
                } else {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewUtils.dpToPx(250.0F), ViewUtils.dpToPx(100.0F));
                    viewHolderMultimedia.message_width_change_layout_left_inner.setLayoutParams(lp);
                    viewHolderMultimedia.imageView_message_left.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    viewHolderMultimedia.progress_bar_left.setVisibility(View.GONE);
                    viewHolderMultimedia.imageView_message_left.setImageResource(R.drawable.ic_unknown_file);
                    if (attachmentFile.exists()) {
                        viewHolderMultimedia.imageView_download_left.setVisibility(View.GONE);
                    } else {
                        viewHolderMultimedia.imageView_download_left.setVisibility(View.VISIBLE);
                    }
                }
                viewHolderMultimedia.message_width_change_layout_left_inner.setVisibility(View.VISIBLE);
            } else {
                viewHolderMultimedia.message_width_change_layout_left_inner.setVisibility(View.GONE);
            }

            // The sender name is set in every conversation but shown only for GROUP ones.
            viewHolderMultimedia.sender_left.setText(presenter.trimText(dbMessage.getSenderName()));

            if (conversationType == AppConstants.CONVERSATION_TYPE.GROUP)
                viewHolderMultimedia.sender_left.setVisibility(View.VISIBLE);
            else
                viewHolderMultimedia.sender_left.setVisibility(View.GONE);

            if (dbMessage.getMessageText() == null || TextUtils.isEmpty(dbMessage.getMessageText() + ""))
                viewHolderMultimedia.message_left.setVisibility(View.GONE);
            else {
                viewHolderMultimedia.message_left.setText(dbMessage.getMessageText().trim());
                viewHolderMultimedia.message_left.setVisibility(View.VISIBLE);
            }
            viewHolderMultimedia.time_left.setText(presenter.formatChatDate(dbMessage.getMessageCreatedAt()));
            viewHolderMultimedia.message_layout_left.setVisibility(View.VISIBLE);
        }

        // The date header is shown only where the day differs from the next (older) message
        viewHolderMultimedia.date.setText(presenter.formatDateLabel(dbMessage.getMessageCreatedAt()));
        // Example with labels Today, Today, Yesterday at positions 0 to 2: position 0 matches
        // position 1 and hides its header, position 1 differs from position 2 and shows it, and
        // position 2 is the last row and always shows it.
        if (position != messages.size() - 1) {
            DbMessage previousChat = messages.get(position + 1);
            if (presenter.formatDateLabel(dbMessage.getMessageCreatedAt()).equals(presenter.formatDateLabel(previousChat.getMessageCreatedAt()))) {
                viewHolderMultimedia.date.setVisibility(View.GONE);
            } else {
                viewHolderMultimedia.date.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolderMultimedia.date.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills a text row like the multimedia one but without attachments: own messages go on the
     * right with a send status, others on the left with an optional sender name, followed by a
     * link preview and the day header. getMessageText() must be non-null for text messages, since
     * it is trimmed without a check.
     */
    public final void bindTextHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderText viewHolderText = (ViewHolderText) holder;
        DbMessage dbMessage = messages.get(position);
        if (dbMessage.getSenderUserId() == currentUserId) {
            viewHolderText.message_layout_left.setVisibility(View.GONE);

            // The text must be set before loadMetaForMessage runs, because that method reads link
            // spans from the TextView's current text.
            viewHolderText.message_right.setText(dbMessage.getMessageText().trim());
            loadMetaForMessage(viewHolderText, true);
            viewHolderText.time_right.setText(presenter.formatChatDate(dbMessage.getMessageCreatedAt()));
            // Same status rules as the multimedia row: tick for DELIVERED, clock for SENDING, and
            // the error icon plus the resend text otherwise.
            if (dbMessage.getMessageStatus().equals(DbMessage.STATUS.DELIVERED.getName())) {
                viewHolderText.textViewTapToResend.setVisibility(View.GONE);
                viewHolderText.imageSentStatus_right.setImageDrawable(ErrorLogger.getDrawable(R.drawable.ic_done_tick, context));
            } else if (dbMessage.getMessageStatus().equals(DbMessage.STATUS.SENDING.getName())) {
                viewHolderText.textViewTapToResend.setVisibility(View.GONE);
                viewHolderText.imageSentStatus_right.setImageDrawable(ErrorLogger.getDrawable(R.drawable.ic_clock_time, context));
            } else {
                viewHolderText.textViewTapToResend.setVisibility(View.VISIBLE);
                viewHolderText.imageSentStatus_right.setImageDrawable(ErrorLogger.getDrawable(R.drawable.ic_error_outline, context));
            }

            viewHolderText.message_layout_right.setVisibility(View.VISIBLE);
        } else {
            viewHolderText.message_layout_right.setVisibility(View.GONE);

            viewHolderText.sender_left.setText(presenter.trimText(dbMessage.getSenderName()));

            if (conversationType == AppConstants.CONVERSATION_TYPE.GROUP)
                viewHolderText.sender_left.setVisibility(View.VISIBLE);
            else
                viewHolderText.sender_left.setVisibility(View.GONE);

            viewHolderText.message_left.setText(dbMessage.getMessageText().trim());
            loadMetaForMessage(viewHolderText, false);
            viewHolderText.time_left.setText(presenter.formatChatDate(dbMessage.getMessageCreatedAt()));

            viewHolderText.message_layout_left.setVisibility(View.VISIBLE);
        }

        // Same day-header rule as in bindMultimediaHolder: the header is hidden when position + 1
        // has the same formatted label and always shown on the last row.
        viewHolderText.date.setText(presenter.formatDateLabel(dbMessage.getMessageCreatedAt()));
        if (position != messages.size() - 1) {
            DbMessage previousChat = messages.get(position + 1);
            if (presenter.formatDateLabel(dbMessage.getMessageCreatedAt())
                    .equals(presenter.formatDateLabel(previousChat.getMessageCreatedAt()))) {
                viewHolderText.date.setVisibility(View.GONE);
            } else {
                viewHolderText.date.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolderText.date.setVisibility(View.VISIBLE);
        }
    }

    public final void bindInfoHolder(RecyclerView.ViewHolder holder, int position) {
    }

    public void addMessage(DbMessage dbMessage) {
        // New messages go to index 0 and only that slot is announced, so existing rows shift down
        // without a full redraw. This ordering is why the day header treats position + 1 as the
        // older neighbour.
        messages.add(0, dbMessage);
        notifyItemInserted(0);
    }

    /**
     * Hides the preview card for the given side, then takes the first link span on that side's
     * message TextView whose URL Patterns.WEB_URL fully matches. A cached ChatStatus for that URL
     * is drawn at once. Otherwise a fetch starts and the card stays hidden for this bind. With no
     * matching link, the card stays hidden.
     */
    public final void loadMetaForMessage(ViewHolderText viewHolderText, boolean isCardOfSender) {
        String url = null;

        if (isCardOfSender) {
            // Hiding first matters for recycled holders: without it, a preview from an earlier
            // message could remain on a row with no link.
            viewHolderText.rl_meta_layout_right.setVisibility(View.GONE);
            if (viewHolderText.message_right.getUrls().length > 0) {
                // getUrls returns only the URLSpans present in the text. Spans whose URL is not
                // wholly a web URL are skipped, and the first match ends the search.
                for (URLSpan span : viewHolderText.message_right.getUrls()) {
                    if (Patterns.WEB_URL.matcher(span.getURL()).matches()) {
                        url = span.getURL();
                        break;
                    }
                }
            }
            if (url != null) {
                // Lookup in the ChatStatusStore instance, keyed by URL. A null result means
                // nothing is stored for the URL yet, so a fetch starts instead of a bind.
                if (ChatStatusStore.getInstance().get(url) == null)
                    fetchMeta(url);
                else
                    bindMeta(viewHolderText, ChatStatusStore.getInstance().get(url), isCardOfSender);
            }
        } else {
            viewHolderText.rl_meta_layout_left.setVisibility(View.GONE);
            if (viewHolderText.message_left.getUrls().length > 0) {
                for (URLSpan span : viewHolderText.message_left.getUrls()) {
                    if (Patterns.WEB_URL.matcher(span.getURL()).matches()) {
                        url = span.getURL();
                        break;
                    }
                }
            }
            if (url != null) {
                if (ChatStatusStore.getInstance().get(url) == null)
                    fetchMeta(url);
                else
                    bindMeta(viewHolderText, ChatStatusStore.getInstance().get(url), isCardOfSender);
            }
        }
    }

    /**
     * Hands the URL and a ChatStatusCallback built from this adapter and that URL to the
     * MetaFetcher. No holder is passed, so this method draws nothing itself.
     */
    public final void fetchMeta(String url) {
        metaFetcher.fetch(new ChatStatusCallback(this, url), url);
    }

    /**
     * Shows one side's card with the title, description and URL from chatStatus. It loads the
     * first image if the image list is non-empty and hides the image view otherwise. getImages()
     * must not be null.
     */
    public final void bindMeta(ViewHolderText viewHolderText, ChatStatus
            chatStatus, boolean isCardOfSender) {
        if (isCardOfSender) {
            viewHolderText.rl_meta_layout_right.setVisibility(View.VISIBLE);
            viewHolderText.tv_meta_title_right.setText(chatStatus.getTitle());
            viewHolderText.tv_meta_description_right.setText(chatStatus.getDescription());
            viewHolderText.tv_meta_url_right.setText(chatStatus.getUrl());

            if (chatStatus.getImages().size() > 0) {
                viewHolderText.iv_meta_right.setVisibility(View.VISIBLE);
                // Only index 0 is loaded; with three images, for example, the other two are
                // ignored.
                ViewUtils.loadImage(viewHolderText.iv_meta_right, (String) chatStatus.getImages().get(0), (Integer) null);
            } else {
                viewHolderText.iv_meta_right.setVisibility(View.GONE);
            }

        } else {
            viewHolderText.rl_meta_layout_left.setVisibility(View.VISIBLE);
            viewHolderText.tv_meta_title_left.setText(chatStatus.getTitle());
            viewHolderText.tv_meta_description_left.setText(chatStatus.getDescription());
            viewHolderText.tv_meta_url_left.setText(chatStatus.getUrl());

            if (chatStatus.getImages().size() > 0) {
                viewHolderText.iv_meta_left.setVisibility(View.VISIBLE);
                ViewUtils.loadImage(viewHolderText.iv_meta_left, (String) chatStatus.getImages().get(0), (Integer) null);
            } else {
                viewHolderText.iv_meta_left.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holder for text rows with link previews. ButterKnife.bind fills its fields from the item
     * view, and ChatWindowAdapter$ViewHolderText_ViewBinding attaches the handlers.
     */
    public class ViewHolderText extends RecyclerView.ViewHolder {

        public RelativeLayout message_layout_left;
        public TextView sender_left;
        public TextView message_left;
        public TextView time_left;
        public RelativeLayout rl_meta_layout_left;
        public ImageView iv_meta_left;
        public LinearLayout ll_meta_text_left;
        public TextView tv_meta_title_left;
        public TextView tv_meta_description_left;
        public TextView tv_meta_url_left;
        public RelativeLayout message_layout_right;
        public TextView message_right;
        public TextView time_right;
        public ImageView imageSentStatus_right;
        public TextView textViewTapToResend;
        public LinearLayout message_container_right;
        public RelativeLayout rl_meta_layout_right;
        public ImageView iv_meta_right;
        public LinearLayout ll_meta_text_right;
        public TextView tv_meta_title_right;
        public TextView tv_meta_description_right;
        public TextView tv_meta_url_right;
        public TextView date;

        public ViewHolderText(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Copies the left message text through the presenter and returns true, so the long-click
         * counts as handled.
         */
        public boolean onLeftMessageClicked() {
            presenter.copyToClipboard(String.valueOf(message_left.getText()));
            return true;
        }

        /**
         * Resends the message at the holder's adapter position. Nothing happens when no listener
         * is set or when the position is -1, which is RecyclerView.NO_POSITION.
         */
        public void onMessageClicked() {
            if (listener != null && getAdapterPosition() != -1)
                listener.resendMessage(getAdapterPosition());
        }

        public boolean onRightMessageClicked() {
            presenter.copyToClipboard(String.valueOf(message_right.getText()));
            return true;
        }
    }

    /**
     * Holder for info rows; only its date view is bound.
     */
    public class ViewHolderInfo extends RecyclerView.ViewHolder {

        public TextView date;

        public ViewHolderInfo(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for attachment rows. Its tap handlers read and change the row's own spinner and
     * download-icon views, which bindMultimediaHolder resets on each bind.
     */
    public class ViewHolderMultimedia extends RecyclerView.ViewHolder {

        /**
         * The outer adapter instance, exposed as a field.
         */
        public final ChatWindowAdapter adapter = ChatWindowAdapter.this;

        public RelativeLayout message_layout_left;
        public LinearLayout message_width_change_layout_left_outer;
        public RelativeLayout message_width_change_layout_left_inner;
        public ImageView imageView_message_left;
        public ProgressBar progress_bar_left;
        public ImageView imageView_download_left;
        public TextView sender_left;
        public TextView message_left;
        public TextView time_left;
        public FloatingActionButton fab_doodle_left;
        public RelativeLayout message_layout_right;
        public LinearLayout message_width_change_layout_right_outer;
        public RelativeLayout message_width_change_layout_right_inner;
        public ImageView imageView_message_right;
        public ProgressBar progress_bar_right;
        public ImageView imageView_download_right;
        public TextView message_right;
        public TextView time_right;
        public ImageView imageSentStatus_right;
        public TextView textViewTapToResend;
        public LinearLayout message_layout_resend_click_right;
        public FloatingActionButton fab_doodle_right;
        public TextView date;

        public ViewHolderMultimedia(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Opens the attachment through presenter.showMessage and refuses while either side's
         * spinner is visible. A local path is used if it names an existing file; otherwise the
         * path App.getAttachmentFile gives for the remote URL is passed. With neither URL present,
         * nothing happens.
         */
        public void onDoodleOptionClicked() {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;

            // Spinner visibility serves as the in-progress flag, so this check depends on the bind
            // and download handlers keeping those views current.
            if (progress_bar_left.getVisibility() == View.VISIBLE ||
                    progress_bar_right.getVisibility() == View.VISIBLE) {
                Toast.makeText(context, "In progress...", Toast.LENGTH_SHORT).show();
                return;
            }
            String url = messages.get(position).getAttachmentUrl();
            String localUrl = messages.get(position).getLocalAttachmentUrl();

            if (localUrl != null && !TextUtils.isEmpty(localUrl) && new File(localUrl).exists()) {
                presenter.showMessage(localUrl);
            } else if (url != null && !TextUtils.isEmpty(url)) {
                Attachment attachment = new Attachment();
                attachment.setUrl(url);
                File attachmentFile = App.getAttachmentFile(context, attachment);
                presenter.showMessage(attachmentFile.getAbsolutePath());
            }
        }

        /**
         * Three states, read from the views. If the download icon is visible, a download starts
         * for this position and the icon is swapped for the spinner. If the spinner is visible,
         * only a toast is shown. Otherwise the attachment is opened. The swap right after the
         * request is what routes the next tap into the second state.
         */
        public void onImageDownloadLeftClicked() {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;

            if (imageView_download_left.getVisibility() == View.VISIBLE) {
                String url = messages.get(position).getAttachmentUrl();
                // The callback receives this holder and the position read at tap time.
                presenter.downloadAttachment(url, new LeftImageDownloadCallback(this, position));
                progress_bar_left.setVisibility(View.VISIBLE);
                imageView_download_left.setVisibility(View.GONE);
            } else if (progress_bar_left.getVisibility() == View.VISIBLE) {
                Toast.makeText(context, "Downloading...", Toast.LENGTH_SHORT).show();
            } else {
                presenter.openAttachment(messages.get(position));
            }
        }

        /**
         * Mirror of onImageDownloadLeftClicked for own messages, using the right icon, the right
         * spinner and RightImageDownloadCallback.
         */
        public void onImageDownloadRightClicked() {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;

            if (imageView_download_right.getVisibility() == View.VISIBLE) {
                String url = messages.get(position).getAttachmentUrl();
                presenter.downloadAttachment(url, new RightImageDownloadCallback(this, position));
                progress_bar_right.setVisibility(View.VISIBLE);
                imageView_download_right.setVisibility(View.GONE);
            } else if (progress_bar_right.getVisibility() == View.VISIBLE) {
                Toast.makeText(context, "Downloading...", Toast.LENGTH_SHORT).show();
            } else {
                presenter.openAttachment(messages.get(position));
            }
        }

        public boolean onLeftMessageClicked() {
            presenter.copyToClipboard(String.valueOf(message_left.getText()));
            return true;
        }

        /**
         * Same guard as ViewHolderText.onMessageClicked: there is no resend without a listener or
         * a valid position.
         */
        public void onResendClicked() {
            int position = getAdapterPosition();
            if (listener != null && position != -1)
                listener.resendMessage(position);
        }

        /**
         * Returns true so the long-click on the right message counts as handled after its text is
         * copied.
         */
        public boolean onRightMessageClicked() {
            presenter.copyToClipboard(String.valueOf(message_right.getText()));
            return true;
        }
    }
}
