/*
 * Looks up the student search screen's three views in a given root and stores them in the
 * activity's public fields; unbind clears them and can run only once.
 */
package co.valmera.app.ui.parent.linkstudent;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import co.april2019.thc.R;

/**
 * Binds the student search screen's views.
 */
public class SearchStudentActivity_ViewBinding implements Unbinder {
  public SearchStudentActivity target;

  public SearchStudentActivity_ViewBinding(SearchStudentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.search_view = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'search_view'", SearchView.class);
    target.rv_students = Utils.findRequiredViewAsType(source, R.id.rv_students, "field 'rv_students'", RecyclerView.class);
    target.tv_no_students = Utils.findRequiredViewAsType(source, R.id.tv_no_students, "field 'tv_no_students'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchStudentActivity target = this.target;
    // A second unbind fails at once instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_view = null;
    target.rv_students = null;
    target.tv_no_students = null;
  }
}
