/*
 * Finds the folder detail screen's name, empty text and file list in the given root and fills the
 * activity's fields, then attaches one click listener to the add-files button. unbind clears those
 * fields, detaches the listener through the saved view and throws if called again.
 */
package co.valmera.app.ui.common.freeresources.studymaterial.folderdetail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.april2019.thc.R;

import studymaterial.folderdetail.FolderDetailAddAttachmentsClickListener;

/**
 * Binds the folder's name, file list and empty text, and wires "add files".
 */
public class FolderDetailActivity_ViewBinding implements Unbinder {
  public FolderDetailActivity target;

  public View addAttachmentsView;

  public FolderDetailActivity_ViewBinding(final FolderDetailActivity target, View source) {
    this.target = target;

    target.tv_folder_name = Utils.findRequiredViewAsType(source, R.id.tv_folder_name, "field 'tv_folder_name'", TextView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.rv_attachments = Utils.findRequiredViewAsType(source, R.id.rv_attachments, "field 'rv_attachments'", RecyclerView.class);
    // The button is only a click target, not a field, so it is kept here for unbind.
    View view = Utils.findRequiredView(source, R.id.btn_add_attachments, "method 'onAddAttachmentsClicked'");
    addAttachmentsView = view;
    view.setOnClickListener(new FolderDetailAddAttachmentsClickListener(this, target));
  }

  @Override
  public void unbind() {
    FolderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_folder_name = null;
    target.tv_empty = null;
    target.rv_attachments = null;

    addAttachmentsView.setOnClickListener(null);
    addAttachmentsView = null;
  }
}
