/*
 * Forwards search text from the home activity's SearchView to the activity's search listener,
 * tagged with the id of the tab currently shown.
 */
package app.home.ui;

import androidx.appcompat.widget.SearchView;

import co.valmera.app.ui.base.BaseHomeActivity;

public class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final BaseHomeActivity activity;

    public SearchQueryListener(BaseHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit to the SearchView's default handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        if (activity.searchListener != null && activity.pagerAdapter != null) {
            // The screen name is the current page's tab id as text; if page 2 maps to tab id 7,
            // the query goes out under "7", and true is returned only when the query was
            // forwarded.
            String screenName = String.valueOf(activity.pagerAdapter.getTabId(activity.viewPager.getCurrentItem()));
            activity.searchListener.onSearchQuery(screenName, s);
            return true;
        }
        return false;
    }
}
