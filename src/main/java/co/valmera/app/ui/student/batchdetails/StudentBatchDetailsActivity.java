/*
 * Builds a batch's tab pager from the tab settings the presenter loads from the server. onCreate
 * reads the batch from the intent, closes the screen if none came, and asks for the settings.
 * showTabSettings then sorts the tabs, maps each name to a fragment and a title, and opens the tab
 * named in "param_open_tab" if it is present. BatchPageChangeListener tracks page changes. It
 * reads the pager adapter and sets homeworkTabSelected through the static accessors below.
 */
package co.valmera.app.ui.student.batchdetails;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.batch.settings.BatchTabsOrderSettings;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.base.HomePagerAdapter;
import co.valmera.app.ui.student.attendance.StudentAttendanceFragment;
import co.valmera.app.ui.tutor.batchdetails.announcements.history.AnnouncementHistoryFragment;
import co.valmera.app.ui.tutor.batchdetails.homework.HomeworkFragment;
import co.valmera.app.ui.tutor.batchdetails.overview.OverviewFragment;
import co.valmera.app.ui.tutor.batchdetails.resources.ResourcesFragment;
import co.valmera.app.ui.tutor.batchdetails.tests.BatchDetailsTestsFragment;

import d.a.a.d.e.batchdetails.BatchDetailsMvpPresenter;
import d.a.a.d.e.batchdetails.BatchDetailsView;
import d.a.a.d.e.batchdetails.BatchPageChangeListener;

import java.util.ArrayList;
import java.util.Comparator;

import javax.inject.Inject;

/**
 * A batch as its student (or the student's parent) sees it: its tabs in the order the batch's
 * tutor set on the server.
 */
public class StudentBatchDetailsActivity extends BaseActivity implements BatchDetailsView {

    @Inject
    public BatchDetailsMvpPresenter<BatchDetailsView> presenter;

    public TextView tv_batch_title;
    public TabLayout tab_layout;
    public ViewPager view_pager;

    public BatchBaseModel batch;
    public HomePagerAdapter pagerAdapter;
    public BatchPageChangeListener pageChangeListener;
    public boolean homeworkTabSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_details);
        setUnbinder(ButterKnife.bind(this));
        getActivityComponent().injectStudentBatchDetailsActivity(this);
        presenter.setView(this);
        // Every tab fragment is built with this batch's code, so the screen cannot go on without
        // it.
        batch = getIntent().getParcelableExtra("param_batch_details");
        if (batch == null) {
            finish();
            return;
        }
        tv_batch_title.setText(batch.getName());
        presenter.loadTabSettings(batch.getBatchCode());
    }

    /** The tabs that the server names, in its order; the resources tab only with that feature. */
    @Override
    public void showTabSettings(BatchTabsOrderSettings settings) {
        ArrayList<BatchTabsOrderSettings.BatchTabsBaseModel.BatchTabsModel> tabs = new ArrayList<>();
        // Any missing level of the settings leaves an empty list, and that gives an empty pager
        // rather than a crash.
        if (settings != null && settings.getBatchTabs() != null && settings.getBatchTabs().getTabs() != null) {
            tabs.addAll(settings.getBatchTabs().getTabs());
        }
        // A tab with no order gets Integer.MAX_VALUE and goes last; List.sort is stable, so equal
        // orders keep the server's order. For example, orders 2, null, 1 come out as 1, 2, null.
        tabs.sort(Comparator.comparing(t -> t.getOrder() == null ? Integer.MAX_VALUE : t.getOrder()));
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        for (BatchTabsOrderSettings.BatchTabsBaseModel.BatchTabsModel tab : tabs) {
            // String.valueOf turns a null name into "null", which no case matches, so that tab is
            // dropped instead of throwing in the switch.
            Fragment fragment = tabFragment(String.valueOf(tab.getTabName()));
            if (fragment != null) {
                // tabTitle is reached only for names that tabFragment accepted, so its default
                // branch can only be hit by "announcements" here.
                pagerAdapter.addFragment(fragment, tab.getTabName(), tabTitle(tab.getTabName()));
            }
        }
        view_pager.setAdapter(pagerAdapter);
        tab_layout.setupWithViewPager(view_pager);
        pageChangeListener = new BatchPageChangeListener(this);
        view_pager.addOnPageChangeListener(pageChangeListener);
        String openTab = getIntent().getStringExtra("param_open_tab");
        // A tab name that is not found gives indexOf -1, which Math.max raises to 0, the first
        // tab; no extra at all also opens the first tab.
        int open = openTab == null ? 0 : Math.max(0, pagerAdapter.titles.indexOf(openTab));
        if (pagerAdapter.getCount() > 0) {
            view_pager.setCurrentItem(open, false);
            // ViewPager does not report a page that is already current, so the selection is
            // reported by hand. It is posted so that it runs after this pass has finished setting
            // up the pager.
            view_pager.post(() -> pageChangeListener.onPageSelected(view_pager.getCurrentItem()));
        }
    }

    public Fragment tabFragment(String tabName) {
        // Matching is case-insensitive, so "Homework" and "homework" give the same tab.
        switch (tabName.toLowerCase()) {
            case "overview":
                return OverviewFragment.newInstance(batch.getBatchCode(), false);
            case "attendance":
                // A null student makes the attendance tab show the viewer's own record, and it
                // loads only once its page is selected.
                return StudentAttendanceFragment.newInstance(batch.getBatchCode(), null);
            case "tests":
                return new BatchDetailsTestsFragment();
            case "homework":
                return new HomeworkFragment();
            case "resources":
                // With the feature off, the null return drops the resources tab from the pager
                // entirely.
                return presenter.isResourcesEnabled() ? new ResourcesFragment() : null;
            case "announcements":
                return new AnnouncementHistoryFragment();
            default:
                return null;
        }
    }

    /** The title shown for a tab that tabFragment makes; the server's name stays the tab's key. */
    public String tabTitle(String tabName) {
        switch (tabName.toLowerCase()) {
            case "overview":
                return getString(R.string.batch_tab_overview);
            case "attendance":
                return getString(R.string.lbl_attendance);
            case "tests":
                return getString(R.string.batch_tab_tests);
            case "homework":
                return getString(R.string.batch_tab_homework);
            case "resources":
                return getString(R.string.batch_tab_resources);
            default:
                return getString(R.string.batch_tab_announcements);
        }
    }

    /**
     * Static accessors for BatchPageChangeListener, which is given this activity.
     */
    public static HomePagerAdapter getPagerAdapter(StudentBatchDetailsActivity activity) {
        return activity.pagerAdapter;
    }

    public static void setHomeworkTabSelected(StudentBatchDetailsActivity activity, boolean selected) {
        activity.homeworkTabSelected = selected;
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroy();
    }
}
