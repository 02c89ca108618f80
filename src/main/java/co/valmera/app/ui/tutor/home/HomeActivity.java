package co.valmera.app.ui.tutor.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import co.april2019.thc.R;
import co.valmera.app.ui.base.BaseHomeActivity;
import co.valmera.app.ui.tutor.home.batcheslist.BatchesFragment;
import co.valmera.app.ui.tutor.home.chatslist.ChatsListFragment;
import co.valmera.app.ui.tutor.home.dashboard.DashboardFragment;
import co.valmera.app.ui.tutor.home.timetable.list.TimeTableFragment;
import co.valmera.app.ui.tutor.upgradepro.UpgradeProTutorFragment;

import app.home.presenter.HomePageChangeListener;
import app.home.ui.AllBatchesClickListener;
import app.home.presenter.HomePresenter;
import app.home.presenter.HomeView;
import app.home.presenter.SurveyStatusTask;
import app.main.core.home.screens.drawer.DrawerMvpPresenter;
import app.ui.common.videostore.tabs.VideoStoreFragment;

import javax.inject.Inject;

/**
 * The tutor's home: batches, chats, dashboard, timetable and store tabs under the side menu.
 */
public class HomeActivity extends BaseHomeActivity implements BatchesFragment.OnFragmentInteractionListener {

    @Inject
    public HomePresenter<HomeView> presenter;

    public HomePageChangeListener pageChangeListener;
    public BatchesFragment batchesFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setupHome(savedInstanceState);
        getActivityComponent().injectHomeActivity(this);
        batchesFragment = BatchesFragment.newInstance(getIntent().getStringExtra("PARAM_BATCH_CODE"), getIntent().getStringExtra("PARAM_OPEN_TAB"));
        pagerAdapter.addFragment(batchesFragment, getString(R.string.view_pager_home_batches));
        pagerAdapter.addFragment(new ChatsListFragment(), getString(R.string.view_pager_home_chats));
        pagerAdapter.addFragment(new DashboardFragment(), getString(R.string.view_pager_home_dashboard));
        pagerAdapter.addFragment(new TimeTableFragment(), getString(R.string.view_pager_home_timetable));
        pagerAdapter.addFragment(new VideoStoreFragment(), getString(R.string.view_pager_home_store));
        pageChangeListener = new HomePageChangeListener(this);
        viewPager.addOnPageChangeListener(pageChangeListener);
        findViewById(R.id.tv_all_batches).setVisibility(android.view.View.VISIBLE);
        findViewById(R.id.tv_all_batches).setOnClickListener(new AllBatchesClickListener(this));
        startHome(presenter);
        viewPager.post(() -> pageChangeListener.onPageSelected(viewPager.getCurrentItem()));
    }

    @Override
    protected void onPause() {
        presenter.setTabPosition(viewPager.getCurrentItem());
        super.onPause();
    }

    /**
     * The batches tab loads once it is laid out, if it is the tab shown.
     */
    @Override
    public void onFragmentReady() {
        if (pagerAdapter.getItem(viewPager.getCurrentItem()) == batchesFragment) {
            batchesFragment.onLayoutReady();
        }
    }

    @Override
    public void onBatchesChanged() {
    }

    /**
     * The side menu's upgrade row offers the Pro plan, as the batches tab does.
     */
    @Override
    public void onUpgradeProClicked() {
        new UpgradeProTutorFragment().show(getSupportFragmentManager(), UpgradeProTutorFragment.TAG);
    }

    @Override
    public DrawerMvpPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showSurveyHash(String surveyHash) {
        if (surveyHash != null) {
            new SurveyStatusTask(this, surveyHash, surveyHash).execute(surveyHash);
        }
    }

    /**
     * The FAB adds what the shown tab lists.
     */
    @Override
    public void onFabClicked() {
        Fragment shown = pagerAdapter.getItem(viewPager.getCurrentItem());
        if (shown instanceof BatchesFragment) {
            ((BatchesFragment) shown).onAddBatchClicked();
        } else if (shown instanceof TimeTableFragment) {
            ((TimeTableFragment) shown).onAddEventClicked();
        }
    }
}
