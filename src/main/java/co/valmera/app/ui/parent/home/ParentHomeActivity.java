/*
 * Builds the parent's home on the shared home base: onCreate adds five tabs, attaches the page
 * listener and the presenter, and fills the side menu's child list from the presenter's parent
 * login details. The viewed child is a student id held in the application's data manager. Picking
 * a child, or linking a new one through the search screen, updates that id and reports the current
 * page again so the tabs reload. showViewedChild matches the id against the menu adapter's
 * children, so showChildren must have set the adapter first.
 */
package co.valmera.app.ui.parent.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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

    /**
     * Request code for the link screen, matched in onActivityResult; it differs from the search
     * screen's own 1351.
     */
    public static final int RC_LINK_STUDENT = 1352;

    public ParentHomePageListener pageChangeListener;
    public TextView tv_change_child;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setupHome(savedInstanceState);
        // Looked up after setContentView, which supplies this view.
        tv_change_child = findViewById(R.id.tv_change_child);
        getActivityComponent().injectParentHomeActivity(this);
        // The order here fixes the pager positions: 0 batches, 1 chats, 2 dashboard, 3 timetable,
        // 4 store.
        pagerAdapter.addFragment(new BatchesFragment(), getString(R.string.view_pager_home_batches));
        pagerAdapter.addFragment(new ChatsListFragment(), getString(R.string.view_pager_home_chats));
        pagerAdapter.addFragment(new StudentDashboardFragment(), getString(R.string.view_pager_home_dashboard));
        pagerAdapter.addFragment(new TimeTableFragment(), getString(R.string.view_pager_home_timetable));
        pagerAdapter.addFragment(new VideoStoreFragment(), getString(R.string.view_pager_home_store));
        pageChangeListener = new ParentHomePageListener(this);
        viewPager.addOnPageChangeListener(pageChangeListener);
        startHome(presenter);
        showChildren();
        // A page change listener hears only later changes, so the opening page is reported by hand
        // once the pager has run its queued work.
        viewPager.post(() -> pageChangeListener.onPageSelected(viewPager.getCurrentItem()));
    }

    @Override
    public DrawerMvpPresenter getPresenter() {
        return presenter;
    }

    public void showChildren() {
        // A null child list becomes an empty one; each call sets a new adapter and layout manager.
        ArrayList<StudentBaseModel> children = presenter.getParentLoginDetails().getChildren();
        rv_drawer_children.setLayoutManager(new LinearLayoutManager(this));
        rv_drawer_children.setAdapter(new DrawerChildrenAdapter(children != null ? children : new ArrayList<>(), this));
    }

    /**
     * The side menu's change-child row names the child viewed; null when no child is.
     */
    public StudentBaseModel showViewedChild() {
        StudentBaseModel viewed = null;
        // The scan runs over every child without stopping, so with duplicate ids the last match
        // wins; with no match the label falls back to the change-child text.
        for (StudentBaseModel child : ((DrawerChildrenAdapter) rv_drawer_children.getAdapter()).children) {
            if (child.getStudentId() == ((ValmeraApplication) getApplication()).dataManager.getViewingStudentId()) {
                viewed = child;
            }
        }
        tv_change_child.setText(viewed == null ? getString(R.string.lbl_change_child) : getString(R.string.lbl_viewing_child, viewed.getName()));
        return viewed;
    }

    @Override
    public void onDetailsLoaded() {
        super.onDetailsLoaded();
        // Loaded details can change the children, so the list and the label are rebuilt after they
        // arrive.
        showChildren();
        showViewedChild();
    }

    /**
     * The tabs show the child that the parent picks.
     */
    @Override
    public void onChildClicked(StudentBaseModel child) {
        ((ValmeraApplication) getApplication()).dataManager.setViewingStudentId(child.getStudentId());
        getDrawer(this).closeDrawers();
        // Reporting the same page again lets the tab listener reload for the new child id.
        pageChangeListener.onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onLinkStudentClicked() {
        startActivityForResult(new Intent(this, SearchStudentActivity.class), RC_LINK_STUDENT);
    }

    /**
     * A child just linked (the last one kept) joins the side menu's list and is the one viewed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_LINK_STUDENT && resultCode == RESULT_OK) {
            // The list is rebuilt from the presenter before its last entry is taken.
            showChildren();
            ArrayList<StudentBaseModel> children = ((DrawerChildrenAdapter) rv_drawer_children.getAdapter()).children;
            onChildClicked(children.get(children.size() - 1));
        }
    }

    public void resetSearch() {
        resetSearchView();
    }

    /**
     * The + acts for the child viewed (the tabs without an action for a parent hide it again).
     */
    public void refreshHomeViews() {
        showDrawerUser();
        // showViewedChild also refreshes the change-child label as it decides this.
        fab_home.setVisibility(showViewedChild() == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showSurveyHash(String surveyHash) {
    }

    /**
     * Batches: the viewed child asks to join a batch by its code; chats: a new chat.
     */
    @Override
    public void onFabClicked() {
        // Tabs other than batches and chats ignore the +.
        Fragment shown = pagerAdapter.getItem(viewPager.getCurrentItem());
        if (shown instanceof BatchesFragment) {
            ((BatchesFragment) shown).onAddBatchClicked();
        } else if (shown instanceof ChatsListFragment) {
            ((ChatsListFragment) shown).onNewChatClicked();
        }
    }
}
