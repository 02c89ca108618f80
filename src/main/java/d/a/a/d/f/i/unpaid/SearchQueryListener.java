/*
 * Debounces typing in UnpaidFragment's search box. Each non-empty change replaces the fragment's
 * Timer and schedules a SearchTask 500 ms later, so only the last keystroke before a pause applies
 * a query. Clearing the text drops the filter immediately.
 */
package d.a.a.d.f.i.unpaid;

import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;

import co.valmera.app.ui.tutor.feemanagement.unpaid.UnpaidFragment;

import java.util.Timer;

public class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final UnpaidFragment fragment;

    public SearchQueryListener(UnpaidFragment unpaidFragment) {
        fragment = unpaidFragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView, because searching already
        // happens on text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (!TextUtils.isEmpty(newText)) {
            // A cancelled java.util.Timer rejects new tasks. The old timer is cancelled, which
            // discards any pending search, and a fresh one is installed before scheduling.
            UnpaidFragment.getTimer(fragment).cancel();
            UnpaidFragment.setTimer(fragment, new Timer());
            UnpaidFragment.getTimer(fragment).schedule(new SearchTask(this, newText), 500);
        } else {
            UnpaidFragment.getTimer(fragment).cancel();
            // The filter is cleared and the data reloaded only when the search view has a non-zero
            // measured width.
            if (fragment.search_view.getWidth() > 0) {
                fragment.presenter.setSearchQuery(null);
                fragment.refreshData(false);
            }
        }
        return true;
    }
}
