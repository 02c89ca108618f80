/*
 * Starts loading the next page of students when the list is scrolled to its last item, reading the
 * activity's presenter and batch filter.
 */
package app.feemanagement.mvp;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.valmera.app.ui.tutor.feemanagement.feerecord.studentlist.StudentListActivity;

public class StudentListScrollListener extends RecyclerView.OnScrollListener {

    public final StudentListActivity activity;

    public StudentListScrollListener(StudentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Positions are zero-based, so one is added to compare with the item count: with 10 items,
        // a last visible index of 9 gives 10 and matches.
        int lastItem = layoutManager.findLastVisibleItemPosition() + 1;

        // Load the next page once the last item is visible
        if (lastItem == layoutManager.getItemCount()) {
            // Only one page request runs at a time, and none after a short page has cleared
            // hasMore.
            if (!activity.presenter.isLoading() && activity.presenter.isHasMore()) {
                // Marked before the call so further scroll events arriving first are ignored.
                activity.presenter.setLoading(true);
                //noinspection ConstantConditions
                activity.presenter.loadStudents(activity.batchIds);
            }
        }
    }
}
