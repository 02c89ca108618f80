/*
 * Finds the batch form's name and code inputs, the code status text, and the course, subject and
 * start-date texts, and stores them on the fragment. Taps on the last three call the fragment's
 * onCourseClicked, onSubjectClicked and onStartDateClicked. unbind() removes those three
 * listeners, then nulls the fragment's fields; a second call throws IllegalStateException.
 */
package co.valmera.app.ui.tutor.createbatch.batchinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.april2019.thc.R;

/**
 * Binds the batch info form and its course, subject and start-date clicks.
 */
public class BatchInfoFragment_ViewBinding implements Unbinder {
  public BatchInfoFragment target;

  public BatchInfoFragment_ViewBinding(final BatchInfoFragment target, View source) {
    this.target = target;

    target.et_batch_name = Utils.findRequiredViewAsType(source, R.id.et_batch_name, "field 'et_batch_name'", EditText.class);
    target.et_batch_code = Utils.findRequiredViewAsType(source, R.id.et_batch_code, "field 'et_batch_code'", EditText.class);
    target.tv_batch_code_status = Utils.findRequiredViewAsType(source, R.id.tv_batch_code_status, "field 'tv_batch_code_status'", TextView.class);
    target.tv_course = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tv_course'", TextView.class);
    target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
    target.tv_start_date = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
    // These lambdas capture the fragment and are set through its own fields, so this binding keeps
    // no extra view references.
    target.tv_course.setOnClickListener(v -> target.onCourseClicked());
    target.tv_subject.setOnClickListener(v -> target.onSubjectClicked());
    target.tv_start_date.setOnClickListener(v -> target.onStartDateClicked());
  }

  @Override
  public void unbind() {
    BatchInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind() fails at the check above instead of touching
    // nulled fields.
    this.target = null;

    // The listeners are removed before the fields are nulled, because the fragment's fields are
    // the only path to these views.
    target.tv_course.setOnClickListener(null);
    target.tv_subject.setOnClickListener(null);
    target.tv_start_date.setOnClickListener(null);
    target.et_batch_name = null;
    target.et_batch_code = null;
    target.tv_batch_code_status = null;
    target.tv_course = null;
    target.tv_subject = null;
    target.tv_start_date = null;
  }
}
