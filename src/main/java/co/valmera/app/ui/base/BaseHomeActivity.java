package co.valmera.app.ui.base;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import app.home.ui.HelpToolbarClickListener;
import app.home.ui.SearchQueryListener;

/**
 * Base of the three homes: the tab pager, the one search bar that the shown tab listens to, the
 * FAB and the help icon.
 */
public abstract class BaseHomeActivity extends BaseActivity {

    public interface SearchListener {
        void onSearchQuery(String tabId, String query);
    }

    public interface SearchBarCallback {
        void onQueryTextChanged(String tag, String query);
    }

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public HomePagerAdapter pagerAdapter;
    public SearchView searchView;
    public FloatingActionButton fab_home;
    public ImageView iv_search_home;
    public ImageView iv_help_home;

    public SearchListener searchListener;

    /**
     * Binds the home's common views; the subclass sets its layout before.
     */
    public void setupHome(Bundle savedInstanceState) {
        setUnbinder(new BaseHomeActivity_ViewBinding(this, getWindow().getDecorView()));
        setupToolbar();
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        iv_help_home.setOnClickListener(new HelpToolbarClickListener(this));
    }

    /**
     * The shown tab receives what is typed in the search bar, tagged with the tab's id.
     */
    public void setSearchBarCallback(SearchBarCallback callback) {
        searchListener = callback::onQueryTextChanged;
    }

    public void resetSearchView() {
        searchView.setQuery("", false);
        searchView.clearFocus();
    }

    public abstract void onFabClicked();

    public abstract void onHelpToolbarClicked();
}
