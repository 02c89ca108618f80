/*
 * Binds one timetable row. The name, the two detail lines and the options panel go into the view
 * holder's fields, and the options icon, the edit text and the delete text each get a listener
 * built from this binding and the holder. The edit and delete views are looked up only for their
 * clicks and have no field on the holder. unbind clears the holder's fields and the three
 * listeners, and can run only once.
 */
package co.valmera.app.ui.tutor.home.timetable.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import co.april2019.thc.R;

import app.ui.tests.TimeTableDeleteClickListener;
import app.ui.tests.TimeTableEditClickListener;
import app.ui.tests.TimeTableOptionsClickListener;

/**
 * Binds a timetable row's views and its options, edit and delete clicks.
 */
public class TimeTableAdapter$TimetableViewHolder_ViewBinding implements Unbinder {
  public TimeTableAdapter.TimetableViewHolder target;

  public View optionsView;

  public View editView;

  public View deleteView;

  public TimeTableAdapter$TimetableViewHolder_ViewBinding(final TimeTableAdapter.TimetableViewHolder target, View source) {
    this.target = target;

    View view;
    target.tv_event_name = Utils.findRequiredViewAsType(source, R.id.tv_event_name, "field 'tv_event_name'", TextView.class);
    target.tv_event_detail_1 = Utils.findRequiredViewAsType(source, R.id.tv_event_detail_1, "field 'tv_event_detail_1'", TextView.class);
    target.tv_event_detail_2 = Utils.findRequiredViewAsType(source, R.id.tv_event_detail_2, "field 'tv_event_detail_2'", TextView.class);
    // Bound without a cast, so a view of any type with this id is accepted.
    target.ll_event_options = Utils.findRequiredView(source, R.id.ll_event_options, "field 'll_event_options'");
    view = Utils.findRequiredView(source, R.id.iv_event_options, "field 'iv_event_options' and method 'onOptionsClicked'");
    target.iv_event_options = view;
    optionsView = view;
    view.setOnClickListener(new TimeTableOptionsClickListener(this, target));
    // Only a method is named in the quoted text, so this view is kept here and nowhere on the
    // holder.
    view = Utils.findRequiredView(source, R.id.tv_edit_event, "method 'onEditClicked'");
    editView = view;
    view.setOnClickListener(new TimeTableEditClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_delete_event, "method 'onDeleteClicked'");
    deleteView = view;
    view.setOnClickListener(new TimeTableDeleteClickListener(this, target));
  }

  @Override
  public void unbind() {
    TimeTableAdapter.TimetableViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_event_name = null;
    target.tv_event_detail_1 = null;
    target.tv_event_detail_2 = null;
    target.ll_event_options = null;
    target.iv_event_options = null;

    // The edit and delete views are reachable only through these fields, so this is where their
    // listeners come off.
    optionsView.setOnClickListener(null);
    optionsView = null;
    editView.setOnClickListener(null);
    editView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
