/*
 * Requests the next credit history page while the list scrolls. On each scroll it compares the
 * position after the last visible item with the layout manager's item count. When they match and
 * the presenter is neither loading nor out of pages, it asks the presenter to fetch.
 */
package credit.management.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.valmera.app.ui.common.creditmanagement.CreditManagementActivity;

public class CreditManagementScrollListener extends RecyclerView.OnScrollListener {

    public final CreditManagementActivity activity;

    public CreditManagementScrollListener(CreditManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
        int visibleItemCount = layoutManager.getItemCount();
        // Adding one turns the zero-based position into a count: with 20 items loaded, position 19
        // gives 20, which equals the item count.
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition() + 1;

        // Load the next page once the last item is visible and nothing is loading
        if (lastVisibleItem == visibleItemCount && !activity.presenter.isLoading() && activity.presenter.isHasMore()) {
            activity.presenter.fetchCreditHistory();
        }
    }
}
