/*
 * Fills the batch details activity's title, tab layout and pager fields from a root view, and
 * clears them on unbind, which works only once.
 */
package co.valmera.app.ui.student.batchdetails;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import co.april2019.thc.R;

/**
 * Binds the student's batch details screen.
 */
public class StudentBatchDetailsActivity_ViewBinding implements Unbinder {
  public StudentBatchDetailsActivity target;

  public StudentBatchDetailsActivity_ViewBinding(StudentBatchDetailsActivity target) {
    // Without a root, the activity's window decor view is searched, so the content view must be
    // set first.
    this(target, target.getWindow().getDecorView());
  }

  public StudentBatchDetailsActivity_ViewBinding(StudentBatchDetailsActivity target, View source) {
    this.target = target;

    // A missing or mistyped view throws here, with the field named in the message.
    target.tv_batch_title = Utils.findRequiredViewAsType(source, R.id.tv_batch_title, "field 'tv_batch_title'", TextView.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    StudentBatchDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_batch_title = null;
    target.tab_layout = null;
    target.view_pager = null;
  }
}
