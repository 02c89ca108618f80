/*
 * Gives the timetable fragment its date text, list and empty-state text from the layout, and
 * attaches a listener built from this binding and the fragment to the date text. unbind nulls the
 * three fields, removes that listener, and throws if the binding is already cleared.
 */
package co.valmera.app.ui.tutor.home.timetable.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import co.april2019.thc.R;

import app.ui.tests.TimeTableDateClickListener;

/**
 * Binds the timetable tab's views and the date text's click.
 */
public class TimeTableFragment_ViewBinding implements Unbinder {
  public TimeTableFragment target;

  public View dateView;

  public TimeTableFragment_ViewBinding(final TimeTableFragment target, View source) {
    this.target = target;

    View view;
    // The date text is both a field and a click target, so one lookup fills tv_date and dateView.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onDateTextClicked'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    dateView = view;
    view.setOnClickListener(new TimeTableDateClickListener(this, target));
    target.rv_timetable = Utils.findRequiredViewAsType(source, R.id.rv_timetable, "field 'rv_timetable'", RecyclerView.class);
    target.tv_no_events = Utils.findRequiredViewAsType(source, R.id.tv_no_events, "field 'tv_no_events'", TextView.class);
  }

  @Override
  public void unbind() {
    TimeTableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.rv_timetable = null;
    target.tv_no_events = null;

    // dateView still holds the date text after tv_date was cleared above, which is why it is kept
    // separately.
    dateView.setOnClickListener(null);
    dateView = null;
  }
}
