package co.valmera.app.ui.base;

/**
 * Base of the home screens, whose tabs share one search bar. Written only as far as the tutor's
 * batch list tab needs it: the tab registers its search callback here, and the search bar hands
 * each query change to the registered callback with the tag of the tab it is meant for.
 */
public abstract class BaseHomeActivity extends BaseActivity {

    public SearchBarCallback searchListener;

    public void setSearchBarCallback(SearchBarCallback searchBarCallback) {
        this.searchListener = searchBarCallback;
    }

    public interface SearchBarCallback {

        void onQueryTextChanged(String tag, String s);

        /**
         * The search bar's name for the same call (app.home.ui.SearchQueryListener).
         */
        default void onSearchQuery(String tabId, String query) {
            onQueryTextChanged(tabId, query);
        }
    }
}
