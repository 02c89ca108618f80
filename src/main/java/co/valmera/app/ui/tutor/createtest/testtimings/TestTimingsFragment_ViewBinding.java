/*
 * Binds the test timings form: four date and time texts, the offline and online layouts, and the
 * done button. Each of the four texts is stored on the fragment and gets its own click listener,
 * as does the done button, and every listener is given this binding and the fragment. The five
 * clicked views are also kept here, so unbind() can detach their listeners after nulling the
 * fragment's six view fields. unbind() is valid only once.
 */
package co.valmera.app.ui.tutor.createtest.testtimings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.april2019.thc.R;

import app.tutor.testtimings.DoneClickListener;
import app.tutor.testtimings.SelectDateClickListener;
import app.tutor.testtimings.SelectEndDateClickListener;
import app.tutor.testtimings.SelectStartDateClickListener;
import app.tutor.testtimings.SelectTimeClickListener;

/** Binds the timings step: the offline date and time, the online start and end, and done. */
public class TestTimingsFragment_ViewBinding implements Unbinder {
  public TestTimingsFragment target;

  /**
   * The only references this binding keeps to the clicked views; the done button has no fragment
   * field, so doneView alone reaches it.
   */
  public View dateView;
  public View timeView;
  public View startDateView;
  public View endDateView;
  public View doneView;

  public TestTimingsFragment_ViewBinding(final TestTimingsFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing, and its message names both the field and the
    // handler method.
    View view = Utils.findRequiredView(source, R.id.tv_select_date, "field 'tv_select_date' and method 'onSelectDateClicked'");
    target.tv_select_date = Utils.castView(view, R.id.tv_select_date, "field 'tv_select_date'", TextView.class);
    dateView = view;
    view.setOnClickListener(new SelectDateClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_select_time, "field 'tv_select_time' and method 'onSelectTimeClicked'");
    target.tv_select_time = Utils.castView(view, R.id.tv_select_time, "field 'tv_select_time'", TextView.class);
    timeView = view;
    view.setOnClickListener(new SelectTimeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_select_start_date, "field 'tv_select_start_date' and method 'onSelectStartDateClicked'");
    target.tv_select_start_date = Utils.castView(view, R.id.tv_select_start_date, "field 'tv_select_start_date'", TextView.class);
    startDateView = view;
    view.setOnClickListener(new SelectStartDateClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_select_end_date, "field 'tv_select_end_date' and method 'onSelectEndDateClicked'");
    target.tv_select_end_date = Utils.castView(view, R.id.tv_select_end_date, "field 'tv_select_end_date'", TextView.class);
    endDateView = view;
    view.setOnClickListener(new SelectEndDateClickListener(this, target));
    // The two layouts are stored as plain Views, without a cast, and get no listener.
    target.ll_offline = Utils.findRequiredView(source, R.id.ll_offline, "field 'll_offline'");
    target.ll_online = Utils.findRequiredView(source, R.id.ll_online, "field 'll_online'");
    view = Utils.findRequiredView(source, R.id.b_done, "method 'onDoneClicked'");
    doneView = view;
    view.setOnClickListener(new DoneClickListener(this, target));
  }

  @Override
  public void unbind() {
    TestTimingsFragment target = this.target;
    // target doubles as the bound flag: null means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_select_date = null;
    target.tv_select_time = null;
    target.tv_select_start_date = null;
    target.tv_select_end_date = null;
    target.ll_offline = null;
    target.ll_online = null;

    // Each listener is removed before its reference is dropped, since afterwards nothing here can
    // reach the view.
    dateView.setOnClickListener(null);
    dateView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    startDateView.setOnClickListener(null);
    startDateView = null;
    endDateView.setOnClickListener(null);
    endDateView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
