/*
 * Reacts to search text on the paid fees screen. Empty text cancels any pending search and reloads
 * without a query. Other text is applied only after 500 ms without another change, through a Timer
 * stored on the fragment.
 */
package feerecord.paid;

import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;

import co.valmera.app.ui.tutor.feemanagement.paid.PaidFragment;

import java.util.Timer;

public class PaidSearchQueryListener implements SearchView.OnQueryTextListener {

    public final PaidFragment fragment;

    public PaidSearchQueryListener(PaidFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView itself.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (TextUtils.isEmpty(newText)) {
            PaidFragment.getTimer(fragment).cancel();
            // The clear-and-reload runs only while the search view has a width above zero;
            // otherwise the pending task is just cancelled.
            if (fragment.search_view.getWidth() > 0) {
                fragment.presenter.setSearchQuery(null);
                PaidFragment.refreshFirstPage(fragment);
            }
        } else {
            // Debounce the search by restarting the timer on each change
            PaidFragment.getTimer(fragment).cancel();
            // A cancelled Timer cannot schedule again, so a fresh one is made before scheduling.
            PaidFragment.setTimer(fragment, new Timer());
            PaidFragment.getTimer(fragment).schedule(new PaidSearchTimerTask(this, newText), 500L);
        }
        return true;
    }
}
