/*
 * Builds the student's home on the shared home base: onCreate adds five tabs, attaches the page
 * listener and the presenter, and reports the opening page once the pager is ready. The current
 * tab is handed to the presenter whenever the screen pauses, and a survey hash from the presenter
 * starts a SurveyStatusTask.
 */
package co.valmera.app.ui.student.home;

import android.os.Bundle;

import co.april2019.thc.R;
import co.valmera.app.ui.base.BaseHomeActivity;
import co.valmera.app.ui.student.dashboard.StudentDashboardFragment;
import co.valmera.app.ui.student.home.batcheslist.BatchesFragment;
import co.valmera.app.ui.tutor.home.chatslist.ChatsListFragment;
import co.valmera.app.ui.tutor.home.timetable.list.TimeTableFragment;

import app.home.presenter.HomePresenter;
import app.home.presenter.HomeView;
import app.main.core.home.screens.drawer.DrawerMvpPresenter;
import app.student.home.StudentHomePageChangeListener;
import app.student.home.SurveyStatusTask;
import app.ui.common.videostore.tabs.VideoStoreFragment;

import javax.inject.Inject;

/**
 * The student's home: batches, chats, dashboard, timetable and store tabs under the side menu.
 */
public class StudentHomeActivity extends BaseHomeActivity {

    @Inject
    public HomePresenter<HomeView> presenter;

    public StudentHomePageChangeListener pageChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setupHome(savedInstanceState);
        // Injection follows setupHome and precedes startHome, which takes the injected presenter.
        getActivityComponent().injectStudentHomeActivity(this);
        // The pager positions follow this order, from 0 for batches through 4 for store.
        pagerAdapter.addFragment(new BatchesFragment(), getString(R.string.view_pager_home_batches));
        pagerAdapter.addFragment(new ChatsListFragment(), getString(R.string.view_pager_home_chats));
        pagerAdapter.addFragment(new StudentDashboardFragment(), getString(R.string.view_pager_home_dashboard));
        pagerAdapter.addFragment(new TimeTableFragment(), getString(R.string.view_pager_home_timetable));
        pagerAdapter.addFragment(new VideoStoreFragment(), getString(R.string.view_pager_home_store));
        pageChangeListener = new StudentHomePageChangeListener(this);
        viewPager.addOnPageChangeListener(pageChangeListener);
        startHome(presenter);
        // A page change listener hears only later changes, so the first page is reported by hand
        // after the pager's queued work has run.
        viewPager.post(() -> pageChangeListener.onPageSelected(viewPager.getCurrentItem()));
    }

    @Override
    protected void onPause() {
        // Saved before super.onPause, so the presenter holds the tab the student left on.
        presenter.setTabPosition(viewPager.getCurrentItem());
        super.onPause();
    }

    @Override
    public DrawerMvpPresenter getPresenter() {
        return presenter;
    }

    /**
     * Clears the search view; resetPageState below only hides the keyboard.
     */
    public void prepareForPageChange() {
        resetSearchView();
    }

    public void resetPageState() {
        hideKeyboard();
    }

    @Override
    public void showSurveyHash(String surveyHash) {
        if (surveyHash != null) {
            // A null hash starts no task; otherwise the same hash is passed as both constructor
            // arguments and as the execute argument.
            new SurveyStatusTask(this, surveyHash, surveyHash).execute(surveyHash);
        }
    }

    @Override
    public void onFabClicked() {
        // on the batches tab the add button asks to join a batch by its code
        if (pagerAdapter.getItem(viewPager.getCurrentItem()) instanceof BatchesFragment) {
            ((BatchesFragment) pagerAdapter.getItem(viewPager.getCurrentItem())).onAddBatchClicked();
        }
    }
}
