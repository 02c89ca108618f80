/*
 * Pages the students list as the user scrolls. After each scroll it checks whether the last item
 * is visible. If so, and the fragment's presenter is neither loading nor out of data, it asks the
 * fragment to load more without a reset (false).
 */
package app.feemanagement.students.list;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.valmera.app.ui.tutor.feemanagement.students.list.PaymentStudentsFragment;

public class PaymentStudentsScrollListener extends RecyclerView.OnScrollListener {

    public final PaymentStudentsFragment fragment;

    public PaymentStudentsScrollListener(PaymentStudentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        super.onScrollStateChanged(recyclerView, newState);

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        // Assumes the RecyclerView uses a LinearLayoutManager; any other manager makes this cast
        // throw ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int totalItemCount = layoutManager.getItemCount();

        // Load the next page once the last item is visible
        if (lastVisibleItemPosition + 1 == totalItemCount) {
            // For example, with 20 items and last visible position 19, 19 + 1 == 20 triggers a
            // load. The isLoading check stops the repeated onScrolled calls from issuing duplicate
            // requests.
            if (!fragment.presenter.isLoading() && fragment.presenter.isHasMore()) {
                fragment.loadStudents(false);
            }
        }

    }


}
