/*
 * Loads the next page of users when the list is scrolled to its last item, as long as the
 * presenter is not already loading and still reports more data.
 */
package app.tutor.deleteuser.inject;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.valmera.app.ui.tutor.deleteuser.DeleteUserActivity;

public class DeleteUserScrollListener extends RecyclerView.OnScrollListener {
  public final DeleteUserActivity activity;

  public DeleteUserScrollListener(DeleteUserActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    int lastItemVisible = layoutManager.findLastVisibleItemPosition();

    // Example: with 40 items, the end counts as reached when position 39 is the last visible one;
    // an empty list gives -1 + 1 == 0, which also counts.
    boolean endHasBeenReached = lastItemVisible + 1 == layoutManager.getItemCount();
    if (endHasBeenReached) {
      //you have reached to the bottom of your recycler view
      if(!activity.presenter.isLoading10() && activity.presenter.hasMore()) {
        DeleteUserActivity.loadUsers(activity, false);
      }
    }
  }
}
