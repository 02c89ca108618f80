/*
 * Finds the hub's "add manually" row, stores it on the activity and sends its clicks to
 * onAddManuallyClicked; unbind() clears the field and the listener and throws if called a second
 * time.
 */
package co.valmera.app.ui.tutor.batchdetails.students.addstudent;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.april2019.thc.R;

/**
 * Binds the hub's "add manually" row and its click; unbind() undoes both once.
 */
public class AddStudentsActivity_ViewBinding implements Unbinder {
  public AddStudentsActivity target;

  public View addManuallyView;

  public AddStudentsActivity_ViewBinding(final AddStudentsActivity target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.tv_add_manually, "field 'tv_add_manually' and method 'onAddManuallyClicked'");
    target.tv_add_manually = view;
    addManuallyView = view;
    // A tap that arrives while an earlier one is still pending is dropped, so one quick double tap
    // starts one child screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddManuallyClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddStudentsActivity target = this.target;
    // Clearing target first is what makes a repeat unbind() throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_add_manually = null;

    addManuallyView.setOnClickListener(null);
    addManuallyView = null;
  }
}
