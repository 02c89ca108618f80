/*
 * Runs the fragment's tests adapter filter and search adapter filter on every change to the query
 * text, so both lists stay in step as the user types.
 */
package app.tutor.batchtests;

import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;

import co.valmera.app.ui.tutor.batchdetails.tests.BatchDetailsTestsFragment;

public class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final BatchDetailsTestsFragment fragment;

    public SearchQueryListener(BatchDetailsTestsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit handling to SearchView's default action.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Null or empty text is sent as an empty string, so both filters always get a non-null
        // query.
        if (TextUtils.isEmpty(s)) {
            fragment.getTestsAdapter().getFilter().filter("");
            fragment.getSearchAdapter().getFilter().filter("");
        } else {
            fragment.getTestsAdapter().getFilter().filter(s);
            fragment.getSearchAdapter().getFilter().filter(s);
        }
        // Returning true marks the text change as handled by this listener.
        return true;
    }
}
