/*
 * Sets a found-student row's name view on its holder and clears it again on unbind; the holder's
 * ButterKnife.bind call is what pairs the holder with this class.
 */
package co.valmera.app.ui.parent.linkstudent;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import co.april2019.thc.R;

/**
 * Binds a found student's row.
 */
public class SearchStudentsAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  public SearchStudentsAdapter.StudentViewHolder target;

  public SearchStudentsAdapter$StudentViewHolder_ViewBinding(SearchStudentsAdapter.StudentViewHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchStudentsAdapter.StudentViewHolder target = this.target;
    // Once cleared, target is null, and any further unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
  }
}
