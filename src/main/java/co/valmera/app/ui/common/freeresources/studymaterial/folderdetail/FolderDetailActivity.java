/*
 * Shows one study-material folder's files and runs the add-file and delete flows for it. onCreate
 * reads the integer folder id, sets up the list and buttons, and gives the id to the presenter
 * before the first getFolderDetail. The presenter answers with showFolderDetail and the on…
 * callbacks, and each change reloads the whole folder. A picked file is uploaded by
 * AttachmentUploader with AttachmentUploadListener as the callback while a progress dialog shows
 * the step. Deletions go through confirmation dialogs whose listener objects receive this
 * activity, and deleting the folder closes the screen and broadcasts the change so the folder list
 * reloads.
 */
package co.valmera.app.ui.common.freeresources.studymaterial.folderdetail;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.freeresources.FolderDetailModel;
import co.valmera.app.data.model.notices.history.Attachment;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.freeresources.studymaterial.AttachmentDetailsAdapter;
import co.valmera.app.ui.common.freeresources.studymaterial.StudyMaterialFragment;

import app.home.common.dialog.fragment.DialogController;
import studymaterial.folderdetail.AttachmentDeleteListener;
import studymaterial.folderdetail.AttachmentUploadListener;
import studymaterial.folderdetail.FolderDeleteListener;
import studymaterial.folderdetail.FolderDetailMvpPresenter;
import studymaterial.folderdetail.FolderDetailMvpView;

import javax.inject.Inject;

/**
 * One study-material folder: its files (open, sort by name, delete), adding a file (picked, then
 * uploaded, then added to the folder) and deleting the folder.
 */
public class FolderDetailActivity extends BaseActivity implements FolderDetailMvpView {

    /**
     * The extra is read with getIntExtra, so the caller must put an int; a missing extra gives
     * folder id 0.
     */
    public static final String PARAM_FOLDER_ID = "PARAM_FOLDER_ID";
    public static final int REQUEST_PICK_FILE = 102;

    @Inject
    public FolderDetailMvpPresenter<FolderDetailMvpView> presenter;

    public TextView tv_folder_name;
    public TextView tv_empty;
    public RecyclerView rv_attachments;
    public AttachmentDetailsAdapter adapter;
    public int folderId;
    public DialogController confirmationDialog;
    public DialogController deleteAttachmentDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder_detail);
        // View fields are bound from the decor view right after setContentView, before any of them
        // is used below.
        setUnbinder(new FolderDetailActivity_ViewBinding(this, getWindow().getDecorView()));
        getActivityComponent().injectFolderDetailActivity(this);
        presenter.setView(this);

        folderId = getIntent().getIntExtra(PARAM_FOLDER_ID, 0);
        adapter = new AttachmentDetailsAdapter(this);
        rv_attachments.setLayoutManager(new LinearLayoutManager(this));
        rv_attachments.setAdapter(adapter);
        // Each tap flips the adapter's current name sort, so a second tap undoes the first.
        findViewById(R.id.iv_sort_files).setOnClickListener(v -> adapter.setSortByName(!adapter.sortByName));
        findViewById(R.id.iv_delete_folder).setOnClickListener(v -> onDeleteFolderClicked());
        // The presenter gets the id before the first load is requested.
        presenter.setFolderId(folderId);
        presenter.getFolderDetail(folderId);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    /**
     * This accessor and getConfirmationDialog are static, exposing the folder id and the current
     * confirmation dialog to code that holds only the activity.
     */
    public static int getFolderId(FolderDetailActivity activity) {
        return activity.folderId;
    }

    public static DialogController getConfirmationDialog(FolderDetailActivity activity) {
        return activity.confirmationDialog;
    }

    @Override
    public void showFolderDetail(FolderDetailModel.FolderDetail folderDetail) {
        tv_folder_name.setText(folderDetail.name);
        adapter.setAttachments(folderDetail.attachments);
        tv_empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    public void onAddAttachmentsClicked() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                .addCategory(Intent.CATEGORY_OPENABLE), REQUEST_PICK_FILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_FILE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The title marks the upload as the first of two steps; updateProgressDialog reuses
            // the same dialog for any later step.
            updateProgressDialog("Step 1 of 2", "Uploading file...");
            Uri uri = data.getData();
            new AttachmentUploader(this, uri, displayName(uri), presenter.getBaseUrl(), new AttachmentUploadListener(this)).start();
        }
    }

    /**
     * The picked file's name, else the last part of its address.
     */
    public String displayName(Uri uri) {
        // The cursor is closed by try-with-resources, which skips a null cursor. A provider that
        // returns no row, or a null name, falls through to the address.
        try (Cursor cursor = getContentResolver().query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // no name column: the address names it
        }
        // String.valueOf keeps an address without a path from throwing here.
        return presenter.resolveUrl(String.valueOf(uri.getPath()));
    }

    public void updateProgressDialog(String title, String message) {
        // The inherited progressDialog is shown only when it is absent or hidden, so repeated
        // calls retitle one dialog instead of stacking new ones.
        if (progressDialog == null || !progressDialog.isShowing()) {
            showProgressDialog();
        }
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
    }

    @Override
    public void hideProgress() {
        dismissDialog();
    }

    public void onDeleteFolderClicked() {
        // The name comes from the title view, which showFolderDetail sets from the server's
        // answer.
        confirmationDialog = new DialogController(this, getString(R.string.lbl_delete_folder), getString(R.string.delete_folder_confirm, tv_folder_name.getText()),
                getString(R.string.lbl_delete), getString(R.string.lbl_cancel));
        confirmationDialog.setListener(new FolderDeleteListener(this)).show();
    }

    public void showDeleteAttachmentDialog(Attachment attachment) {
        // The attachment and this dialog are both handed to AttachmentDeleteListener; the field
        // always holds the latest dialog.
        deleteAttachmentDialog = new DialogController(this, getString(R.string.lbl_delete_file), getString(R.string.delete_file_confirm),
                getString(R.string.lbl_delete), getString(R.string.lbl_cancel));
        deleteAttachmentDialog.setListener(new AttachmentDeleteListener(this, deleteAttachmentDialog, attachment)).show();
    }

    @Override
    public void onAttachmentAdded() {
        showToast(getString(R.string.file_added));
        // The folder is reloaded from the server rather than patched, so the list shows what the
        // folder now holds.
        presenter.getFolderDetail(folderId);
    }

    @Override
    public void onAttachmentDeleted() {
        presenter.getFolderDetail(folderId);
    }

    /**
     * The folder is gone: the folder list reloads and this screen closes.
     */
    @Override
    public void onFolderDeleted() {
        // ACTION_FOLDERS_CHANGED is one of the actions StudyMaterialFragment's receiver listens
        // for, and a local broadcast stays within this app's process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(StudyMaterialFragment.ACTION_FOLDERS_CHANGED));
        finish();
    }
}
