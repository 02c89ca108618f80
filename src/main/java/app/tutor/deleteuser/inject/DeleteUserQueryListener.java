/*
 * Debounces search-box typing for DeleteUserActivity. Each text change cancels the activity's
 * pending Timer and installs a new one, so only the latest text can fire. Non-empty text schedules
 * a DeleteUserSearchTask after 500 ms, while cleared text clears the query and reloads at once.
 */
package app.tutor.deleteuser.inject;

import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;

import co.valmera.app.ui.tutor.deleteuser.DeleteUserActivity;

import java.util.Timer;

public class DeleteUserQueryListener implements SearchView.OnQueryTextListener {
  public final DeleteUserActivity activity;

  public DeleteUserQueryListener(DeleteUserActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onQueryTextChange(String newText) {
    if (TextUtils.isEmpty(newText)) {
      // drop any search still waiting on the delay
      DeleteUserActivity.getTimer(activity).cancel();
      // A cancelled Timer cannot schedule again, so a fresh one must replace it.
      DeleteUserActivity.setTimer(activity, new Timer());
      if(activity.search_view.getWidth() > 0) {
        activity.presenter.setSearchQuery(null);
        DeleteUserActivity.loadUsers(activity, true);
      }
    }  else {
      // restart the delay so the search only runs once typing pauses
      DeleteUserActivity.getTimer(activity).cancel();
      DeleteUserActivity.setTimer(activity, new Timer());
      DeleteUserActivity.getTimer(activity).schedule(new DeleteUserSearchTask(this, newText), 500);
    }
    return true;
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    // Returning false leaves the submit to the SearchView's default handling.
    return false;
  }
}
