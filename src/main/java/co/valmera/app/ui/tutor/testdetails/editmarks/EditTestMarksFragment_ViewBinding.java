/*
 * Wires the marks fragment's views: each required view is looked up in the source layout and
 * stored in the fragment's fields. Click listeners go on the add-section, done and options
 * controls. Those three views are kept in this binding so unbind can detach their listeners.
 * unbind clears the fragment's fields and the listeners and may run only once; a second call
 * throws.
 */
package co.valmera.app.ui.tutor.testdetails.editmarks;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.april2019.thc.R;

import app.tutor.testdetails.editmarks.AddSectionClickListener;
import app.tutor.testdetails.editmarks.EditMarksDoneClickListener;
import app.tutor.testdetails.editmarks.EditMarksOptionClickListener;

/** Binds the marks entry: max marks, sections switch and list, students' marks, add section, options, done. */
public class EditTestMarksFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  public EditTestMarksFragment target;

  public View addSectionView;
  public View doneView;
  public View optionsView;

  public EditTestMarksFragment_ViewBinding(final EditTestMarksFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when the id is not in the layout,
    // and the typed variant also checks the view's class.
    target.et_max_marks = Utils.findRequiredViewAsType(source, R.id.et_max_marks, "field 'et_max_marks'", EditText.class);
    target.sw_sections = Utils.findRequiredViewAsType(source, R.id.sw_sections, "field 'sw_sections'", CompoundButton.class);
    target.ll_sections = Utils.findRequiredView(source, R.id.ll_sections, "field 'll_sections'");
    target.rv_sections = Utils.findRequiredViewAsType(source, R.id.rv_sections, "field 'rv_sections'", RecyclerView.class);
    target.rv_student_marks = Utils.findRequiredViewAsType(source, R.id.rv_student_marks, "field 'rv_student_marks'", RecyclerView.class);
    target.cb_send_sms = Utils.findRequiredViewAsType(source, R.id.cb_send_sms, "field 'cb_send_sms'", CheckBox.class);
    target.tv_total_marks = Utils.findRequiredViewAsType(source, R.id.tv_total_marks, "field 'tv_total_marks'", TextView.class);
    // The quoted method name only labels the error; the click goes to a listener built with this
    // binding and the fragment.
    View view = Utils.findRequiredView(source, R.id.tv_add_section, "method 'onAddSectionClicked'");
    addSectionView = view;
    view.setOnClickListener(new AddSectionClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.b_done, "method 'onEditMarksDoneClicked'");
    doneView = view;
    view.setOnClickListener(new EditMarksDoneClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_options, "method 'onEditMarksOptionClicked'");
    optionsView = view;
    view.setOnClickListener(new EditMarksOptionClickListener(this, target));
  }

  @Override
  public void unbind() {
    EditTestMarksFragment target = this.target;
    // A second unbind fails at once instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_max_marks = null;
    target.sw_sections = null;
    target.ll_sections = null;
    target.rv_sections = null;
    target.rv_student_marks = null;
    target.cb_send_sms = null;
    target.tv_total_marks = null;

    // Detaching the listeners keeps later clicks from reaching a fragment whose view fields are
    // now null.
    addSectionView.setOnClickListener(null);
    addSectionView = null;
    doneView.setOnClickListener(null);
    doneView = null;
    optionsView.setOnClickListener(null);
    optionsView = null;
  }
}
