/*
 * Looks up the students tab's search box, requests switch, add-students button, list and
 * empty-state text, and stores them on the fragment. The requests and add-students views get click
 * listeners that call the fragment's matching methods, and unbind() clears the fields and
 * listeners and may run only once.
 */
package co.valmera.app.ui.tutor.batchdetails.students;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.april2019.thc.R;

/**
 * Binds the students tab's views by id and wires the requests switch; unbind() undoes both once.
 */
public class StudentsFragment_ViewBinding implements Unbinder {
  public StudentsFragment target;

  public View requestsView;
  public View addStudentsView;

  public StudentsFragment_ViewBinding(final StudentsFragment target, View source) {
    this.target = target;

    View view;
    target.search_view = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'search_view'", SearchView.class);
    view = Utils.findRequiredView(source, R.id.tv_requests, "field 'tv_requests' and method 'onRequestsClicked'");
    target.tv_requests = Utils.castView(view, R.id.tv_requests, "field 'tv_requests'", TextView.class);
    requestsView = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier one is still pending, so
    // a double tap calls onRequestsClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRequestsClicked();
      }
    });
    // This view is only wired for clicks and never stored on the fragment, so unbind() nulls four
    // fields but clears two listeners.
    view = Utils.findRequiredView(source, R.id.tv_add_students, "method 'onAddStudentsClicked'");
    addStudentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddStudentsClicked();
      }
    });
    target.rv_students = Utils.findRequiredViewAsType(source, R.id.rv_students, "field 'rv_students'", RecyclerView.class);
    target.tv_no_students = Utils.findRequiredViewAsType(source, R.id.tv_no_students, "field 'tv_no_students'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentsFragment target = this.target;
    // target is cleared before the fields, so a second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_view = null;
    target.tv_requests = null;
    target.rv_students = null;
    target.tv_no_students = null;

    requestsView.setOnClickListener(null);
    requestsView = null;
    addStudentsView.setOnClickListener(null);
    addStudentsView = null;
  }
}
