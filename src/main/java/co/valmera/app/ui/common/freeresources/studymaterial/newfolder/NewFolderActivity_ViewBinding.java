/*
 * Finds the new folder screen's name input and text views in the given root and fills the
 * activity's fields. It also attaches click listeners to the categories text and the add-files
 * button. unbind clears the fields and detaches both listeners through the saved views. It throws
 * if called a second time, because it sets target to null first.
 */
package co.valmera.app.ui.common.freeresources.studymaterial.newfolder;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.april2019.thc.R;

import studymaterial.newfolder.NewFolderAddAttachmentsClickListener;
import studymaterial.newfolder.SelectCategoryClickListener;

/**
 * Binds the new folder's name, categories and files, and wires "select categories" and "add
 * files".
 */
public class NewFolderActivity_ViewBinding implements Unbinder {
  public NewFolderActivity target;

  public View selectCategoryView;
  public View addAttachmentsView;

  public NewFolderActivity_ViewBinding(final NewFolderActivity target, View source) {
    this.target = target;

    target.et_folder_name = Utils.findRequiredViewAsType(source, R.id.et_folder_name, "field 'et_folder_name'", EditText.class);
    target.tv_attachments = Utils.findRequiredViewAsType(source, R.id.tv_attachments, "field 'tv_attachments'", TextView.class);
    View view;
    // The categories text is both a field and a click target: it is looked up once, cast for the
    // field, and kept as a plain View for unbind.
    view = Utils.findRequiredView(source, R.id.tv_categories, "field 'tv_categories' and method 'onSelectCategoryClicked'");
    target.tv_categories = Utils.castView(view, R.id.tv_categories, "field 'tv_categories'", TextView.class);
    selectCategoryView = view;
    view.setOnClickListener(new SelectCategoryClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_add_attachments, "method 'onAddAttachmentsClicked'");
    addAttachmentsView = view;
    view.setOnClickListener(new NewFolderAddAttachmentsClickListener(this, target));
  }

  @Override
  public void unbind() {
    NewFolderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_folder_name = null;
    target.tv_categories = null;
    target.tv_attachments = null;

    // The activity's fields are already null here, so the saved views are the only way to reach
    // the two listeners.
    selectCategoryView.setOnClickListener(null);
    addAttachmentsView.setOnClickListener(null);
    selectCategoryView = null;
    addAttachmentsView = null;
  }
}
