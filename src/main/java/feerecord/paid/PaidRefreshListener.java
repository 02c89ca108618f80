/*
 * Swipe-to-refresh handler for the paid fees screen that stops the layout's spinner and reloads
 * the first page.
 */
package feerecord.paid;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.valmera.app.ui.tutor.feemanagement.paid.PaidFragment;

public class PaidRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final PaidFragment fragment;

    public PaidRefreshListener(PaidFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The layout's spinner is turned off at once, before the reload starts.
        fragment.swipe_refresh_layout.setRefreshing(false);
        PaidFragment.refreshFirstPage(fragment);
    }
}
