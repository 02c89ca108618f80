/*
 * Looks up the event form's fields, the batch list and the SMS checkbox in the activity's layout
 * and assigns them to the activity. It then routes taps on the date text, the time text and the
 * save button to onDateClicked, onTimeClicked and onSaveClicked, each wrapped in a debouncing
 * listener. The three clicked views are also kept here so unbind can remove their listeners after
 * the activity's fields are cleared.
 */
package co.valmera.app.ui.tutor.home.timetable.create;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.april2019.thc.R;

/**
 * Binds the event screen's views and its date, time and save clicks.
 */
public class CreateEventActivity_ViewBinding implements Unbinder {
  public CreateEventActivity target;

  public View dateView;

  public View timeView;

  public View saveView;

  public CreateEventActivity_ViewBinding(final CreateEventActivity target, View source) {
    this.target = target;

    View view;
    target.et_event_name = Utils.findRequiredViewAsType(source, R.id.et_event_name, "field 'et_event_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_event_date, "field 'tv_event_date' and method 'onDateClicked'");
    target.tv_event_date = Utils.castView(view, R.id.tv_event_date, "field 'tv_event_date'", TextView.class);
    dateView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread after the first, so a fast double tap calls onDateClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_event_time, "field 'tv_event_time' and method 'onTimeClicked'");
    target.tv_event_time = Utils.castView(view, R.id.tv_event_time, "field 'tv_event_time'", TextView.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeClicked();
      }
    });
    target.tv_selected_batches = Utils.findRequiredViewAsType(source, R.id.tv_selected_batches, "field 'tv_selected_batches'", TextView.class);
    target.ll_batches = Utils.findRequiredViewAsType(source, R.id.ll_batches, "field 'll_batches'", LinearLayout.class);
    target.cb_send_sms = Utils.findRequiredViewAsType(source, R.id.cb_send_sms, "field 'cb_send_sms'", CheckBox.class);
    // The save button is stored as a plain View, so no cast and no type check are done for it.
    view = Utils.findRequiredView(source, R.id.btn_save_event, "field 'btn_save_event' and method 'onSaveClicked'");
    target.btn_save_event = view;
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CreateEventActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_event_name = null;
    target.tv_event_date = null;
    target.tv_event_time = null;
    target.tv_selected_batches = null;
    target.ll_batches = null;
    target.cb_send_sms = null;
    target.btn_save_event = null;

    // Listeners are removed through the kept views, since the activity's own fields were nulled
    // just above.
    dateView.setOnClickListener(null);
    dateView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
