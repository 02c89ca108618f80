/*
 * Shows one level of a resource-folder tree and lets the user change it when the presenter allows.
 * onCreate reads the folder id and the optional batch from the intent and wires the list and
 * buttons. onRetry then picks one of three presenter loads. The presenter answers through
 * showFolderDetails, showResourceDetails and the action callbacks, which fill the shared adapter
 * fields and call refreshList. Every change (a file added or deleted, a video toggled, a
 * sub-folder deleted) ends in onRetry, so the level is reloaded rather than patched. Destructive
 * actions all go through confirm, and sub-folders open as new instances of this same screen for a
 * result.
 */
package co.valmera.app.ui.common.freeresources.multilevelFolderDetails;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.freeresources.FolderModel;
import co.valmera.app.data.model.freeresources.MultilevelFolderResponse;
import co.valmera.app.data.model.notices.history.Attachment;
import co.valmera.app.data.model.resources.FreeResourceV2ApiModel;
import co.valmera.app.data.model.resources.ResourceItem;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.freeresources.studymaterial.folderdetail.AttachmentUploader;
import co.valmera.app.ui.tutor.batchdetails.resources.playvideo.PlayVideoActivity;

import app.freeresources.folder.FreeResourcesMvpPresenter;
import app.freeresources.folder.FreeResourcesView;
import app.home.common.dialog.fragment.DialogController;
import app.home.common.dialog.listener.ConfirmationListener;
import app.upload.UploadCallback;

import javax.inject.Inject;

/**
 * One resource folder ("PARAM_FOLDER_ID"): its sub-folders (a tap opens the next level), its videos
 * and its files. Without "param_batch_details" it is a free folder of the tutor (files may be added
 * and deleted, the folder deleted); with a batch, the batch's folder (the batch's tutor makes
 * videos active or inactive, deletes them, or takes the folder off the batch).
 */
public class MultilevelFolderDetailsActivity extends BaseActivity implements FreeResourcesView {

    /**
     * The id travels as a string, but every action calls Integer.parseInt on it, so it must hold a
     * number; newIntent ensures this by writing String.valueOf of the folder's id.
     */
    public static final String PARAM_FOLDER_ID = "PARAM_FOLDER_ID";
    public static final String PARAM_FOLDER_NAME = "PARAM_FOLDER_NAME";
    public static final int REQUEST_PICK_FILE = 601;
    /**
     * A child level that finishes with RESULT_OK, which onFolderDeleted sets, makes this level
     * reload in onActivityResult.
     */
    public static final int REQUEST_OPEN_FOLDER = 603;

    @Inject
    public FreeResourcesMvpPresenter<FreeResourcesView> presenter;

    public TextView tv_folder_name;
    public TextView tv_tags;
    public TextView tv_empty;
    public View iv_add_attachment;
    public View iv_folder_options;
    public RecyclerView rv_items;
    public MultilevelFolderAdapter adapter;
    public DialogController dialog;
    public String folderId;
    /**
     * Null selects the free-folder mode everywhere: onRetry, the add button, the folder options
     * and the video menu all branch on it.
     */
    public BatchBaseModel batch;

    /**
     * Both outside callers and onFolderClicked use this, and the batch is passed down unchanged,
     * so a whole tree stays in one mode. A null batch is stored as a null extra, which
     * getParcelableExtra reads back as null.
     */
    public static Intent newIntent(Context context, FolderModel folder, BatchBaseModel batch) {
        return new Intent(context, MultilevelFolderDetailsActivity.class)
                .putExtra(PARAM_FOLDER_ID, String.valueOf(folder.getId()))
                .putExtra(PARAM_FOLDER_NAME, folder.getName())
                .putExtra("param_batch_details", batch);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multilevel_folder_details);
        tv_folder_name = findViewById(R.id.tv_folder_name);
        tv_tags = findViewById(R.id.tv_tags);
        tv_empty = findViewById(R.id.tv_empty);
        iv_add_attachment = findViewById(R.id.iv_add_attachment);
        iv_folder_options = findViewById(R.id.iv_folder_options);
        rv_items = findViewById(R.id.rv_items);
        // Injection must come before setView and every later presenter call, because the presenter
        // field is null until then.
        getActivityComponent().injectMultilevelFolderDetailsActivity(this);
        presenter.setView(this);
        presenter.restoreInstanceState(savedInstanceState, PARAM_FOLDER_ID);
        folderId = getIntent().getStringExtra(PARAM_FOLDER_ID);
        batch = getIntent().getParcelableExtra("param_batch_details");
        tv_folder_name.setText(getIntent().getStringExtra(PARAM_FOLDER_NAME));
        adapter = new MultilevelFolderAdapter(this);
        rv_items.setLayoutManager(new LinearLayoutManager(this));
        rv_items.setAdapter(adapter);
        // isReady gates the editing controls. When false, both buttons are hidden. When true, the
        // options button shows, and the add button shows only for a free folder (batch null).
        boolean tutor = presenter.isReady();
        iv_add_attachment.setVisibility(tutor && batch == null ? View.VISIBLE : View.GONE);
        iv_folder_options.setVisibility(tutor ? View.VISIBLE : View.GONE);
        iv_add_attachment.setOnClickListener(v -> onAddAttachmentClicked());
        iv_folder_options.setOnClickListener(v -> onFolderOptionsClicked());
        // The first load runs last, once the adapter exists, because every response writes into
        // the adapter's fields.
        onRetry();
    }

    /** Reads the folder level again: a free folder's contents and videos, or the batch's folder. */
    @Override
    public void onRetry() {
        // A free folder needs two requests, contents and videos, whose answers may arrive in
        // either order. A batch folder comes in one request: by folder and batch when isReady
        // holds, else by batch code and folder id.
        if (batch == null) {
            presenter.loadFolderContents(folderId);
            presenter.loadResourceDetails(folderId);
        } else if (presenter.isReady()) {
            presenter.fetchBatchResources(folderId, batch);
        } else {
            presenter.fetchResourcesByBatch(batch.getBatchCode(), folderId);
        }
    }

    @Override
    public void showFolderDetails(MultilevelFolderResponse resp) {
        // The header is updated only when the response carries the folder itself; the tags are
        // shown as one string joined by the presenter.
        if (resp.getFolder() != null) {
            tv_folder_name.setText(resp.getFolder().getName());
            tv_tags.setText(presenter.joinNames(resp.getFolder().tags));
        }
        // Folders and attachments are always replaced, but videos only when this response carries
        // them. For a free folder the videos arrive separately through showResourceDetails, and
        // this check keeps a later contents response from wiping them.
        adapter.folders = resp.getFolders();
        adapter.attachments = resp.getAttachments();
        if (resp.getVideos() != null) {
            adapter.videos = resp.getVideos();
        }
        refreshList();
    }

    /** The folder's videos (a free folder's come on their own). */
    @Override
    public void showResourceDetails(FreeResourceV2ApiModel resp) {
        adapter.videos = resp.getVideos();
        refreshList();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setResourceActive(boolean active) {
        // The toast names the state the presenter reports, and the reload makes the video menu
        // show the opposite action next time.
        showToast(getString(active ? R.string.msg_resource_active : R.string.msg_resource_inactive));
        onRetry();
    }

    @Override
    public void onFolderDeleted() {
        dismissDialog();
        // RESULT_OK tells the parent level, which opened this one with REQUEST_OPEN_FOLDER, to
        // reload without this folder.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void refreshList() {
        adapter.refresh();
        // The empty label shows only when the adapter holds no folders, videos or files at all.
        tv_empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void resetAttachmentForm() {
        dismissDialog();
    }

    @Override
    public void onAttachmentAdded() {
        showToast(getString(R.string.msg_file_added));
        onRetry();
    }

    @Override
    public void onAttachmentDeleted() {
        onRetry();
    }

    public void onAddAttachmentClicked() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                .addCategory(Intent.CATEGORY_OPENABLE), REQUEST_PICK_FILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_OPEN_FOLDER && resultCode == RESULT_OK) {
            // a sub-folder was deleted there
            onRetry();
        }
        // Only a successful pick that carries a content address starts an upload; a cancelled
        // picker returns no data.
        if (requestCode == REQUEST_PICK_FILE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The progress dialog is closed here only on an upload error. On success, closing it
            // is left to the presenter's later callbacks, such as resetAttachmentForm.
            showProgressDialog();
            Uri uri = data.getData();
            // The file is uploaded into the folder "ValmeraFreeResources" under the picker's
            // display name. The uploader runs both callbacks on the main thread, so they may touch
            // views and the presenter directly.
            new AttachmentUploader(this, uri, AttachmentUploader.displayName(this, uri), "ValmeraFreeResources", new UploadCallback() {
                @Override
                public void onUploadSuccess(Attachment attachment) {
                    // The hosted attachment is handed to the presenter together with this level's
                    // numeric folder id.
                    presenter.addAttachment(Integer.parseInt(folderId), attachment);
                }

                @Override
                public void onUploadError(Exception e) {
                    dismissDialog();
                    showToast("Error uploading attachments !!\nTry again..");
                }
            }).start();
        }
    }

    /** The tutor deletes a free folder, or takes a batch's folder off the batch. */
    public void onFolderOptionsClicked() {
        // The name is taken from the header, which showFolderDetails may already have replaced
        // with the server's name.
        String name = tv_folder_name.getText().toString();
        // Both branches show the same confirmation text; only the action differs, deleting the
        // free folder or removing the folder from the batch.
        if (batch == null) {
            confirm(getString(R.string.lbl_delete_folder), getString(R.string.delete_folder_confirm, name),
                    () -> presenter.deleteFolder(Integer.parseInt(folderId), false));
        } else {
            confirm(getString(R.string.lbl_delete_folder), getString(R.string.delete_folder_confirm, name),
                    () -> presenter.removeFolderFromBatch(Integer.parseInt(folderId), batch.getBatchCode()));
        }
    }

    public void onFolderClicked(FolderModel folder) {
        // The child level is opened for a result, so that a deletion there reloads this level.
        startActivityForResult(newIntent(this, folder, batch), REQUEST_OPEN_FOLDER);
    }

    public void onVideoClicked(ResourceItem video) {
        // The video's key, not its id, is what the player receives.
        startActivity(new Intent(this, PlayVideoActivity.class).putExtra("param_video_id", video.getKey()));
    }

    /** A batch video: active / inactive and delete; a free one: delete. */
    public void onVideoOptionsClicked(ResourceItem video, View anchor) {
        // isHidden 0 means active. For example, isHidden 1 gives active false, so the first item
        // reads "make active", and tapping it calls setVideoActive with true.
        boolean active = video.getIsHidden() == 0;
        PopupMenu menu = new PopupMenu(this, anchor);
        if (batch != null) {
            // The toggle (item 1) exists only for a batch. Without a batch the menu holds only
            // item 2, so the listener's else branch is always delete.
            menu.getMenu().add(0, 1, 0, active ? R.string.lbl_make_inactive : R.string.lbl_make_active);
        }
        menu.getMenu().add(0, 2, 1, R.string.lbl_delete);
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 1) {
                presenter.setVideoActive(Integer.parseInt(folderId), !active, batch, video.getId());
            } else {
                confirm(getString(R.string.lbl_delete), getString(R.string.msg_delete_resource, video.getTitle()),
                        () -> presenter.deleteResource(video.getId(), batch, Integer.parseInt(folderId)));
            }
            return true;
        });
        menu.show();
    }

    public void onAttachmentOptionsClicked(Attachment attachment) {
        confirm(getString(R.string.lbl_delete), getString(R.string.msg_delete_resource, attachment.getFileName()),
                () -> presenter.deleteAttachment(Integer.parseInt(folderId), attachment));
    }

    /**
     * The dialog field is reassigned on every call. Both buttons dismiss the dialog, and the
     * action runs only on Yes, after the dismiss.
     */
    public void confirm(String title, String message, Runnable action) {
        dialog = new DialogController(this, title, message, getString(R.string.lbl_yes), getString(R.string.lbl_no));
        dialog.setListener(new ConfirmationListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                action.run();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    protected void onDestroy() {
        // The view is detached from the presenter before the activity is torn down.
        presenter.onDetach();
        super.onDestroy();
    }
}
