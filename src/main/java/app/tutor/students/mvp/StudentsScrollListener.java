/*
 * Loads the next page of students when the list is scrolled to its end. On each scroll event it
 * checks whether the last visible item is the adapter's last item. Only then, if the presenter is
 * not loading and reports more pages, it asks the fragment to load with the current students type.
 */
package app.tutor.students.mvp;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.valmera.app.ui.tutor.batchdetails.students.StudentsFragment;

public class StudentsScrollListener extends RecyclerView.OnScrollListener {
    public final StudentsFragment fragment;

    public StudentsScrollListener(StudentsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The cast requires the RecyclerView to use a LinearLayoutManager.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // With 20 items, a last visible position of 19 plus 1 equals 20, so the end has been
        // reached.
        if (linearLayoutManager.findLastVisibleItemPosition() + 1 == linearLayoutManager.getItemCount()) {
            if (!fragment.presenter.isLoading() && fragment.presenter.isHasMore()) {
                fragment.loadStudents(false, StudentsFragment.getStudentsType(fragment));
            }
        }
    }
}
