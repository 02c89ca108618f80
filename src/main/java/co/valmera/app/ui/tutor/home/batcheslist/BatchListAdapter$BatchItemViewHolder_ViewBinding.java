/*
 * Binds the batch row's views into a BatchListAdapter.BatchItemViewHolder and wires its three
 * click targets, then undoes all of it in unbind. The constructor finds each required view in the
 * row's root view and stores it on the holder. For the two text buttons and the card, it also
 * keeps its own reference so unbind can remove their listeners. Each listener gets this binding
 * and the holder. unbind can run only once, since it nulls target and throws if called again.
 */
package co.valmera.app.ui.tutor.home.batcheslist;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import co.april2019.thc.R;

import com.github.siyamed.shapeimageview.CircularImageView;

import app.tutor.batches.AddStudentsClickListener;
import app.tutor.batches.AddStudentsButtonListener;
import app.tutor.batches.BatchMainClickListener;

public class BatchListAdapter$BatchItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind, and null afterwards, which is how a second unbind is detected.
   */
  public BatchListAdapter.BatchItemViewHolder target;

  /**
   * These three keep the clickable views so unbind can detach their listeners after the holder's
   * fields are nulled; the card is kept only here, since the holder has no field for it.
   */
  public View askedToJoinView;

  public View addStudentView;

  public View cardView;

  public BatchListAdapter$BatchItemViewHolder_ViewBinding(final BatchListAdapter.BatchItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired call fails if the id is missing from the row layout or the view has
    // another type, so the layout must contain every view listed here.
    target.iv_student_1 = Utils.findRequiredViewAsType(source, R.id.iv_student_1, "field 'iv_student_1'", CircularImageView.class);
    target.iv_student_2 = Utils.findRequiredViewAsType(source, R.id.iv_student_2, "field 'iv_student_2'", CircularImageView.class);
    target.iv_student_3 = Utils.findRequiredViewAsType(source, R.id.iv_student_3, "field 'iv_student_3'", CircularImageView.class);
    target.tv_batch_name = Utils.findRequiredViewAsType(source, R.id.tv_batch_name, "field 'tv_batch_name'", TextView.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tv_subject_name = Utils.findRequiredViewAsType(source, R.id.tv_subject_name, "field 'tv_subject_name'", TextView.class);
    target.tv_students_count = Utils.findRequiredViewAsType(source, R.id.tv_students_count, "field 'tv_students_count'", TextView.class);
    // The add-student text is both a holder field and a click target, so it is found once, cast
    // for the field, and kept for later listener removal.
    view = Utils.findRequiredView(source, R.id.tv_add_student, "field 'tv_add_student' and method 'onAddStudentsClicked'");
    target.tv_add_student = Utils.castView(view, R.id.tv_add_student, "field 'tv_add_student'", TextView.class);
    addStudentView = view;
    view.setOnClickListener(new AddStudentsClickListener(this, target));
    // The asked-to-join text is handled the same way, but with its own listener class.
    view = Utils.findRequiredView(source, R.id.tv_asked_to_join, "field 'tv_asked_to_join' and method 'onAddStudentsClicked'");
    target.tv_asked_to_join = Utils.castView(view, R.id.tv_asked_to_join, "field 'tv_asked_to_join'", TextView.class);
    askedToJoinView = view;
    view.setOnClickListener(new AddStudentsButtonListener(this, target));
    target.common_layout_footer = Utils.findRequiredView(source, R.id.common_layout_footer, "field 'common_layout_footer'");
    // card_view is looked up only to hang a click listener on it.
    view = Utils.findRequiredView(source, R.id.card_view, "method 'onMainClicked'");
    cardView = view;
    view.setOnClickListener(new BatchMainClickListener(this, target));
  }

  @Override
  public void unbind() {
    BatchListAdapter.BatchItemViewHolder target = this.target;
    // A second unbind throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_student_1 = null;
    target.iv_student_2 = null;
    target.iv_student_3 = null;
    target.tv_batch_name = null;
    target.tv_course_name = null;
    target.tv_subject_name = null;
    target.tv_students_count = null;
    target.tv_add_student = null;
    target.tv_asked_to_join = null;
    target.common_layout_footer = null;

    // Listeners are removed through the saved views, because the holder's fields were nulled
    // above.
    addStudentView.setOnClickListener(null);
    addStudentView = null;
    askedToJoinView.setOnClickListener(null);
    askedToJoinView = null;
    cardView.setOnClickListener(null);
    cardView = null;
  }
}
