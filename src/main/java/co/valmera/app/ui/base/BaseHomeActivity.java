package co.valmera.app.ui.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.ForceUpdateModel;
import co.valmera.app.data.model.login_signup_otp.UserLoginDetails;
import co.valmera.app.ui.common.drawer.DrawerBaseActivity;

import app.constants.AppConstants;
import app.constants.DeeplinkRouter;
import app.home.presenter.HomePresenter;
import app.home.presenter.HomeView;
import app.home.ui.HelpToolbarClickListener;
import app.home.ui.SearchQueryListener;

/**
 * Base of the three homes: the side menu, the tab pager, the one search bar that the shown tab
 * listens to, the FAB and the help icon; at start the user's details, the survey and the update
 * rule are loaded.
 */
public abstract class BaseHomeActivity extends DrawerBaseActivity implements HomeView {

    public interface SearchListener {
        void onSearchQuery(String tabId, String query);
    }

    public interface SearchBarCallback {
        void onQueryTextChanged(String tag, String query);
    }

    public interface HomeCallback {
        void onSearch(SearchQuery query);
    }

    public static final class SearchQuery {
        public final String text;

        public SearchQuery(String text) {
            this.text = text;
        }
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
     * Starts the home once its presenter is injected and its tabs are added: opens the tab that a
     * link asked for (else the one last shown) and loads the user's details, the survey and the
     * update rule.
     */
    public void startHome(HomePresenter<HomeView> presenter) {
        presenter.setView(this);
        setupDrawer(findViewById(R.id.toolbar));
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        int tab = getTabPosition(getIntent().getStringExtra("PARAM_TAB_NAME"));
        viewPager.setCurrentItem(tab >= 0 ? tab : presenter.getTabPosition(), false);
        presenter.setAutoLogin(true);
        presenter.fetchUserDetails();
        String orgCode = getString(R.string.valmera_org_code);
        presenter.requestSurveyHash(orgCode);
        presenter.requestForceUpdate(orgCode, getVersionName());
    }

    /**
     * The position of a home tab that a link names; every home has its tabs in the order batches,
     * chats, reports, timetable, store.
     */
    public int getTabPosition(String tabName) {
        if (AppConstants.HOME_TABS.CHATS.value.equals(tabName)) return 1;
        if (AppConstants.HOME_TABS.REPORTS.value.equals(tabName)) return 2;
        if (AppConstants.HOME_TABS.TIME_TABLE.value.equals(tabName)) return 3;
        if (AppConstants.HOME_TABS.STORE.value.equals(tabName)) return 4;
        return -1;
    }

    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    public void onDetailsLoaded() {
        showDrawerUser();
    }

    @Override
    public void showLoginDetails(UserLoginDetails loginDetails) {
    }

    /**
     * An update that the organisation requires blocks the home until the user goes to get it.
     */
    @Override
    public void showForceUpdate(ForceUpdateModel.ForceUpdate forceUpdate) {
        if (forceUpdate == null || !forceUpdate.isForceUpdate()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.update_required)
                .setMessage(forceUpdate.getMessage())
                .setCancelable(false)
                .setPositiveButton(R.string.lbl_update, (dialog, which) -> {
                    if (forceUpdate.getUrl() != null) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(forceUpdate.getUrl())));
                    }
                })
                .show();
    }

    public void onHelpToolbarClicked() {
        DeeplinkRouter.INSTANCE.showHelpMessenger(this, getPresenter().getSelectedChildId());
    }

    /**
     * The shown tab receives what is typed in the search bar, tagged with the tab's id.
     */
    public void setSearchBarCallback(SearchBarCallback callback) {
        searchListener = callback::onQueryTextChanged;
    }

    /**
     * A tab that searches by the text alone; like setSearchBarCallback, the tab that registers
     * last (the shown one) gets the search bar.
     */
    public void setHomeCallback(HomeCallback callback) {
        searchListener = (tabId, query) -> callback.onSearch(new SearchQuery(query));
    }

    /**
     * Hands the text to the tab that holds the search bar, tagged with the shown tab's id.
     */
    public void onHomeSearch(String text) {
        if (searchListener != null) {
            searchListener.onSearchQuery(pagerAdapter != null ? pagerAdapter.getTabId(viewPager.getCurrentItem()) : null, text);
        }
    }

    public void resetSearchView() {
        searchView.setQuery("", false);
        searchView.clearFocus();
    }

    public abstract void onFabClicked();
}
