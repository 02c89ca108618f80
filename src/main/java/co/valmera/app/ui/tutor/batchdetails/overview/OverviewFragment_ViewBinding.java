/*
 * Connects an OverviewFragment to its inflated layout. The constructor looks up eight text views
 * by id in source, stores them in the fragment's fields, and wires the add and delete
 * study-material views to the fragment's click handlers. unbind undoes every step and must follow
 * the constructor exactly once; a second call throws because target is already null.
 */
package co.valmera.app.ui.tutor.batchdetails.overview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.april2019.thc.R;

/**
 * Binds the overview tab and its study-material set and remove links.
 */
public class OverviewFragment_ViewBinding implements Unbinder {
  public OverviewFragment target;

  /**
   * Kept apart from the fragment's typed fields so that unbind can still detach the listeners
   * after those fields are nulled.
   */
  public View addView;
  public View deleteView;

  public OverviewFragment_ViewBinding(final OverviewFragment target, View source) {
    this.target = target;

    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tv_timings = Utils.findRequiredViewAsType(source, R.id.tv_timings, "field 'tv_timings'", TextView.class);
    target.tv_students = Utils.findRequiredViewAsType(source, R.id.tv_students, "field 'tv_students'", TextView.class);
    target.tv_attendance = Utils.findRequiredViewAsType(source, R.id.tv_attendance, "field 'tv_attendance'", TextView.class);
    target.tv_notice_author = Utils.findRequiredViewAsType(source, R.id.tv_notice_author, "field 'tv_notice_author'", TextView.class);
    target.tv_study_material = Utils.findRequiredViewAsType(source, R.id.tv_study_material, "field 'tv_study_material'", TextView.class);
    // The view is looked up once and used twice: it is cast to TextView for the fragment's field
    // and kept as a plain View for its listener.
    View view = Utils.findRequiredView(source, R.id.tv_add_study_material, "field 'tv_add_study_material' and method 'onAddStudyMaterialClicked'");
    target.tv_add_study_material = Utils.castView(view, R.id.tv_add_study_material, "field 'tv_add_study_material'", TextView.class);
    addView = view;
    // The lambda holds target, so this view keeps the fragment reachable until unbind removes the
    // listener.
    view.setOnClickListener(v -> target.onAddStudyMaterialClicked());
    view = Utils.findRequiredView(source, R.id.tv_delete_study_material, "field 'tv_delete_study_material' and method 'onDeleteStudyMaterialClicked'");
    target.tv_delete_study_material = Utils.castView(view, R.id.tv_delete_study_material, "field 'tv_delete_study_material'", TextView.class);
    deleteView = view;
    view.setOnClickListener(v -> target.onDeleteStudyMaterialClicked());
  }

  @Override
  public void unbind() {
    OverviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated call fails at the check above instead of touching the views
    // again.
    this.target = null;

    target.tv_course_name = null;
    target.tv_timings = null;
    target.tv_students = null;
    target.tv_attendance = null;
    target.tv_notice_author = null;
    target.tv_study_material = null;
    target.tv_add_study_material = null;
    target.tv_delete_study_material = null;

    addView.setOnClickListener(null);
    addView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
