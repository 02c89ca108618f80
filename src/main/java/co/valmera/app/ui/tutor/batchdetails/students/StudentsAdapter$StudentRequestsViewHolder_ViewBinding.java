/*
 * Looks up a request row's name, accept and reject views in the row's layout and stores them on
 * the view holder. Each of the two buttons gets a click listener built from this binding and the
 * holder, and unbind() reverses those steps and may run only once per binding.
 */
package co.valmera.app.ui.tutor.batchdetails.students;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import co.april2019.thc.R;

import app.tutor.students.mvp.AcceptClickListener;
import app.tutor.students.mvp.RejectClickListener;

/**
 * Binds a request row's views by id and wires accept and reject; unbind() undoes both once.
 */
public class StudentsAdapter$StudentRequestsViewHolder_ViewBinding implements Unbinder {
  public StudentsAdapter.StudentRequestsViewHolder target;

  public View acceptView;
  public View rejectView;

  public StudentsAdapter$StudentRequestsViewHolder_ViewBinding(final StudentsAdapter.StudentRequestsViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw IllegalStateException, quoting the
    // description string, when the id is missing from the row; castView throws when the view is
    // not a TextView.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_accept, "field 'tv_accept' and method 'onAcceptClicked'");
    target.tv_accept = Utils.castView(view, R.id.tv_accept, "field 'tv_accept'", TextView.class);
    acceptView = view;
    view.setOnClickListener(new AcceptClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_reject, "field 'tv_reject' and method 'onRejectClicked'");
    target.tv_reject = Utils.castView(view, R.id.tv_reject, "field 'tv_reject'", TextView.class);
    rejectView = view;
    view.setOnClickListener(new RejectClickListener(this, target));
  }

  @Override
  public void unbind() {
    StudentsAdapter.StudentRequestsViewHolder target = this.target;
    // Clearing target before anything else makes a second unbind() fail here instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_accept = null;
    target.tv_reject = null;

    // Dropping the listeners keeps the views from holding on to this binding and the holder after
    // unbind.
    acceptView.setOnClickListener(null);
    acceptView = null;
    rejectView.setOnClickListener(null);
    rejectView = null;
  }
}
