/*
 * Assigns the search box to the activity and puts a DeleteUserClickListener on the search icon,
 * giving it this binding and the activity. The icon is held only in searchView, so unbind() can
 * remove that listener.
 */
package co.valmera.app.ui.tutor.deleteuser;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.april2019.thc.R;

import app.tutor.deleteuser.inject.DeleteUserClickListener;

/**
 * Binds the search box and the search icon (which opens the box); unbind() undoes both once.
 */
public class DeleteUserActivity_ViewBinding implements Unbinder {
  public DeleteUserActivity target;

  public View searchView;

  public DeleteUserActivity_ViewBinding(DeleteUserActivity target, View source) {
    this.target = target;

    target.search_view = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'search_view'", SearchView.class);
    View view = Utils.findRequiredView(source, R.id.iv_search, "method 'onSearchClicked'");
    searchView = view;
    view.setOnClickListener(new DeleteUserClickListener(this, target));
  }

  @Override
  public void unbind() {
    DeleteUserActivity target = this.target;
    // target is null after the first unbind(), so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_view = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
