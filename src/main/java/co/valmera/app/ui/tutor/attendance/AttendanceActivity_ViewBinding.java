package co.valmera.app.ui.tutor.attendance;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.april2019.thc.R;

import app.attendance.AttendanceMarkUpdateClickListener;
import app.attendance.AttendanceSearchClickListener;
import app.attendance.AttendanceTopicClickListener;

/**
 * Binds the attendance screen and wires its mark/update button, search icon and topic link.
 */
public class AttendanceActivity_ViewBinding implements Unbinder {
  public AttendanceActivity target;

  public View markView;
  public View searchView;
  public View topicView;

  public AttendanceActivity_ViewBinding(AttendanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttendanceActivity_ViewBinding(AttendanceActivity target, View source) {
    this.target = target;

    View view;
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_topic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tv_topic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_topic, "field 'tv_add_topic' and method 'onAddTopicClicked'");
    target.tv_add_topic = Utils.castView(view, R.id.tv_add_topic, "field 'tv_add_topic'", TextView.class);
    topicView = view;
    view.setOnClickListener(new AttendanceTopicClickListener(this, target));
    target.tv_rating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tv_rating'", TextView.class);
    target.tv_sms_status = Utils.findRequiredViewAsType(source, R.id.tv_sms_status, "field 'tv_sms_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onSearchClicked'");
    target.iv_search = view;
    searchView = view;
    view.setOnClickListener(new AttendanceSearchClickListener(this, target));
    target.search_view = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'search_view'", SearchView.class);
    target.rv_attendance = Utils.findRequiredViewAsType(source, R.id.rv_attendance, "field 'rv_attendance'", AttendanceRecyclerView.class);
    target.cb_send_sms = Utils.findRequiredViewAsType(source, R.id.cb_send_sms, "field 'cb_send_sms'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.b_mark, "field 'b_mark' and method 'onMarkUpdateClicked'");
    target.b_mark = Utils.castView(view, R.id.b_mark, "field 'b_mark'", TextView.class);
    markView = view;
    view.setOnClickListener(new AttendanceMarkUpdateClickListener(this, target));
  }

  @Override
  public void unbind() {
    AttendanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.tv_topic = null;
    target.tv_add_topic = null;
    target.tv_rating = null;
    target.tv_sms_status = null;
    target.iv_search = null;
    target.search_view = null;
    target.rv_attendance = null;
    target.cb_send_sms = null;
    target.b_mark = null;

    markView.setOnClickListener(null);
    markView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    topicView.setOnClickListener(null);
    topicView = null;
  }
}
