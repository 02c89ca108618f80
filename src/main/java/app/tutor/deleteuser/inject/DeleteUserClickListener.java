/*
 * Forwards clicks on a bound view to the activity's onSearchClicked. Butter Knife's
 * DebouncingOnClickListener drops repeat clicks that arrive in quick succession and calls doClick
 * only for the rest.
 */
package app.tutor.deleteuser.inject;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.deleteuser.DeleteUserActivity;
import co.valmera.app.ui.tutor.deleteuser.DeleteUserActivity_ViewBinding;

public class DeleteUserClickListener extends DebouncingOnClickListener {
  public final DeleteUserActivity activity;
  public final DeleteUserActivity_ViewBinding binding;

  public DeleteUserClickListener(DeleteUserActivity_ViewBinding binding, DeleteUserActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onSearchClicked();
  }
}
