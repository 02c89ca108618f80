/*
 * Pages the enquiry list as the user scrolls. Each scroll event compares the number of rows up to
 * the last visible one with the adapter's total. When the end is reached, the presenter is idle
 * and more enquiries exist, it asks the presenter for the next page.
 */
package app.tutor.enquiry.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.valmera.app.ui.tutor.enquiry.list.EnquiriesActivity;

public class EnquiriesScrollListener extends RecyclerView.OnScrollListener {

    public final EnquiriesActivity activity;

    public EnquiriesScrollListener(EnquiriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager =
                (LinearLayoutManager) recyclerView.getLayoutManager();
        // Turns the last visible index into a count: with 20 items and index 19 visible this gives
        // 20, which equals the total and allows a load.
        int visibleItemCount = layoutManager.findLastVisibleItemPosition() + 1;
        int totalItemCount = layoutManager.getItemCount();
        // load the next page once the last item is visible
        if (visibleItemCount == totalItemCount && !activity.presenter.isLoading() && activity.presenter.hasMoreEnquiries()) {
            // The loading flag is set before the request, so further scroll events cannot start a
            // second load of the same page.
            activity.presenter.setLoading(true);
            // Passes -1 when the current tutor's id equals the presenter's tutor id, otherwise
            // that tutor's id.
            activity.presenter.loadEnquiries(EnquiriesActivity.getCurrentTutor(activity).getTutorId() == activity.presenter.getTutorId() ? -1 : EnquiriesActivity.getCurrentTutor(activity).getTutorId());
        }
    }
}
