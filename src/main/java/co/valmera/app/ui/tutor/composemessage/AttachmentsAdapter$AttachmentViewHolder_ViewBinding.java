/*
 * Looks up an attachment row's progress bar, file name text and two image views inside the row
 * view and stores them on the view holder. It then puts download, open and remove click listeners
 * on three views, and each listener is given this binding and the holder. The three clicked views
 * are kept in fields so unbind() can detach their listeners. unbind() clears the holder's view
 * fields and may run only once, since a second call finds no target and throws.
 */
package co.valmera.app.ui.tutor.composemessage;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.april2019.thc.R;

import app.composemessage.AttachmentDownloadClickListener;
import app.composemessage.AttachmentImageClickListener;
import app.composemessage.RemoveAttachmentClickListener;

/**
 * Binds an attachment row's views and wires its download, open and remove clicks.
 */
public class AttachmentsAdapter$AttachmentViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which uses that null as the sign that the bindings are already
   * cleared.
   */
  public AttachmentsAdapter.AttachmentViewHolder target;

  public View downloadView;
  public View imageView;
  public View removeView;

  public AttachmentsAdapter$AttachmentViewHolder_ViewBinding(final AttachmentsAdapter.AttachmentViewHolder target, View source) {
    this.target = target;

    View view;
    target.pb_downloading = Utils.findRequiredViewAsType(source, R.id.pb_downloading, "field 'pb_downloading'", ProgressBar.class);
    target.tv_file_name = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tv_file_name'", TextView.class);
    // Utils.findRequiredView throws if the id is absent from the row view, and the description
    // string names both the field and the handler method in that error.
    view = Utils.findRequiredView(source, R.id.iv_download_attachment, "field 'iv_download_attachment' and method 'onAttachmentDownloadClicked'");
    target.iv_download_attachment = Utils.castView(view, R.id.iv_download_attachment, "field 'iv_download_attachment'", ImageView.class);
    downloadView = view;
    view.setOnClickListener(new AttachmentDownloadClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_attachment, "field 'iv_attachment' and method 'onAttachmentImageClicked'");
    target.iv_attachment = Utils.castView(view, R.id.iv_attachment, "field 'iv_attachment'", ImageView.class);
    imageView = view;
    view.setOnClickListener(new AttachmentImageClickListener(this, target));
    // The remove icon gets only a listener and no holder field, so removeView is the only
    // reference kept to it.
    view = Utils.findRequiredView(source, R.id.iv_remove_attachment, "method 'onRemoveAttachmentClicked'");
    removeView = view;
    view.setOnClickListener(new RemoveAttachmentClickListener(this, target));
  }

  @Override
  public void unbind() {
    AttachmentsAdapter.AttachmentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pb_downloading = null;
    target.tv_file_name = null;
    target.iv_download_attachment = null;
    target.iv_attachment = null;

    // The listeners were given this binding and the holder, so they are detached before the view
    // references are dropped.
    downloadView.setOnClickListener(null);
    downloadView = null;
    imageView.setOnClickListener(null);
    imageView = null;
    removeView.setOnClickListener(null);
    removeView = null;
  }
}
