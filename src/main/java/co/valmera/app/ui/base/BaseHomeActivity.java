package co.valmera.app.ui.base;

/**
 * Base of the home screens (tutor, student, parent), as far as the video store's course tabs use
 * it: the tab shown registers a callback, and the home's search bar hands its text to it.
 */
public abstract class BaseHomeActivity extends BaseActivity {

    /**
     * A tab that searches what is typed in the home's search bar.
     */
    public interface HomeCallback {
        void onSearch(SearchQuery query);
    }

    /**
     * The search bar's text.
     */
    public static final class SearchQuery {
        public final String text;

        public SearchQuery(String text) {
            this.text = text;
        }
    }

    public HomeCallback homeCallback;

    /**
     * The last tab that registers gets the searches; it replaces the one before.
     */
    public void setHomeCallback(HomeCallback homeCallback) {
        this.homeCallback = homeCallback;
    }

    /**
     * The search bar's text changed: the registered tab searches for it.
     */
    public void onHomeSearch(String text) {
        if (homeCallback != null) {
            homeCallback.onSearch(new SearchQuery(text));
        }
    }
}
