/*
 * Connects the student picker's views to the fields of StudentListActivity and routes a tap on
 * tv_filter to StudentListClickListener. The filter view is also kept in a field of its own so
 * unbind can remove its listener. unbind nulls every bound field and may run only once.
 */
package co.valmera.app.ui.tutor.feemanagement.feerecord.studentlist;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import co.april2019.thc.R;

import app.feemanagement.mvp.StudentListClickListener;

/**
 * Binds the student picker's views and the click of its batch filter.
 */
public class StudentListActivity_ViewBinding implements Unbinder {
  public StudentListActivity target;

  public View filterView;

  public StudentListActivity_ViewBinding(StudentListActivity target) {
    // With only the activity given, its window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public StudentListActivity_ViewBinding(final StudentListActivity target, View source) {
    this.target = target;

    View view;
    target.search_view = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'search_view'", SearchView.class);
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tv_filter' and method 'onViewClicked'");
    target.tv_filter = Utils.castView(view, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    // Kept so unbind can clear the click listener after target's field is nulled.
    filterView = view;
    view.setOnClickListener(new StudentListClickListener(target));
    target.rv_students = Utils.findRequiredViewAsType(source, R.id.rv_students, "field 'rv_students'", RecyclerView.class);
    target.btn_done = Utils.findRequiredViewAsType(source, R.id.btn_done, "field 'btn_done'", Button.class);
  }

  @Override
  public void unbind() {
    StudentListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_view = null;
    target.tv_filter = null;
    target.rv_students = null;
    target.btn_done = null;

    // Removing the listener drops its reference to the activity.
    filterView.setOnClickListener(null);
    filterView = null;
  }
}
