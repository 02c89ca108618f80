/*
 * Scroll listener for the enquiry history list that triggers the next page load. After each scroll
 * it checks whether the last item is on screen, no load is running and more pages remain. When all
 * three hold, it asks the activity's presenter for the next page of history.
 */
package app.enquiry.details.history;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.valmera.app.ui.tutor.enquiry.details.history.EnquiryHistoryActivity;

public class EnquiryHistoryScrollListener extends RecyclerView.OnScrollListener {

    public final EnquiryHistoryActivity activity;

    public EnquiryHistoryScrollListener(EnquiryHistoryActivity enquiryHistoryActivity) {
        this.activity = enquiryHistoryActivity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The list must use a LinearLayoutManager or a subclass of it, or this cast throws.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Load the next page once the last item is visible and no load is running
        if (layoutManager.findLastVisibleItemPosition() + 1 == layoutManager.getItemCount() &&
                !activity.presenter.isLoadingMore() && activity.presenter.isHasMoreItems()) {
            // The caretaker argument is -1 when the list's chosen caretaker equals the current
            // caretaker id, and otherwise the chosen caretaker. The presenter then sends -1 as
            // null.
            activity.presenter.loadHistory(EnquiryHistoryActivity.getEnquiry(activity).getId(),
                    activity.presenter.getEnquiryCaretakerTutorId() == activity.presenter.getCaretakerTutorId() ?
                            -1 : activity.presenter.getEnquiryCaretakerTutorId());
        }
    }
}
