package co.valmera.app.ui.parent.home;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import co.april2019.thc.R;
import co.valmera.app.ValmeraApplication;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.ui.base.BaseHomeActivity;
import co.valmera.app.ui.common.drawer.DrawerChildrenAdapter;
import co.valmera.app.ui.parent.linkstudent.SearchStudentActivity;
import co.valmera.app.ui.student.dashboard.StudentDashboardFragment;
import co.valmera.app.ui.student.home.batcheslist.BatchesFragment;
import co.valmera.app.ui.tutor.home.chatslist.ChatsListFragment;
import co.valmera.app.ui.tutor.home.timetable.list.TimeTableFragment;

import app.home.presenter.HomePresenter;
import app.home.presenter.HomeView;
import app.main.core.home.screens.drawer.DrawerMvpPresenter;
import app.parent.home.ParentHomePageListener;
import app.ui.common.videostore.tabs.VideoStoreFragment;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The parent's home: the selected child's batches, chats, dashboard, timetable and store tabs;
 * the side menu switches between the children and links another one.
 */
public class ParentHomeActivity extends BaseHomeActivity implements DrawerChildrenAdapter.Listener {

    @Inject
    public HomePresenter<HomeView> presenter;

    public ParentHomePageListener pageChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setupHome(savedInstanceState);
        getActivityComponent().injectParentHomeActivity(this);
        pagerAdapter.addFragment(new BatchesFragment(), getString(R.string.view_pager_home_batches));
        pagerAdapter.addFragment(new ChatsListFragment(), getString(R.string.view_pager_home_chats));
        pagerAdapter.addFragment(new StudentDashboardFragment(), getString(R.string.view_pager_home_dashboard));
        pagerAdapter.addFragment(new TimeTableFragment(), getString(R.string.view_pager_home_timetable));
        pagerAdapter.addFragment(new VideoStoreFragment(), getString(R.string.view_pager_home_store));
        pageChangeListener = new ParentHomePageListener(this);
        viewPager.addOnPageChangeListener(pageChangeListener);
        startHome(presenter);
        showChildren();
        viewPager.post(() -> pageChangeListener.onPageSelected(viewPager.getCurrentItem()));
    }

    @Override
    public DrawerMvpPresenter getPresenter() {
        return presenter;
    }

    public void showChildren() {
        ArrayList<StudentBaseModel> children = presenter.getParentLoginDetails().getChildren();
        rv_drawer_children.setLayoutManager(new LinearLayoutManager(this));
        rv_drawer_children.setAdapter(new DrawerChildrenAdapter(children != null ? children : new ArrayList<>(), this));
    }

    @Override
    public void onDetailsLoaded() {
        super.onDetailsLoaded();
        showChildren();
    }

    /**
     * The tabs show the child that the parent picks.
     */
    @Override
    public void onChildClicked(StudentBaseModel child) {
        ((ValmeraApplication) getApplication()).dataManager.setViewingStudentId(child.getStudentId());
        getDrawer(this).closeDrawers();
        refreshHomeViews();
    }

    @Override
    public void onLinkStudentClicked() {
        startActivity(new Intent(this, SearchStudentActivity.class));
    }

    public void resetSearch() {
        resetSearchView();
    }

    public void refreshHomeViews() {
        showDrawerUser();
    }

    @Override
    public void showSurveyHash(String surveyHash) {
    }

    @Override
    public void onFabClicked() {
    }
}
