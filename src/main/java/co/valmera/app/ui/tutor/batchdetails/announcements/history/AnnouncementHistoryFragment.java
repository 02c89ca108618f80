/*
 * Shows announcements for a batch, or for an online course when the arguments carry a course id,
 * using the injected presenter and AnnouncementHistoryAdapter. onCreateView binds the views, then
 * injects and attaches the presenter; onViewReady builds the adapter, scroll pagination, search
 * listener and a local broadcast receiver; the first onLayoutReady loads the first page. Every
 * full load goes through reloadList, which resets pagination, empties the adapter and asks for
 * course announcements or batch notices. Results arrive in showNotices, which appends them with
 * date headers. Static accessors expose the course id, batch code, fab controller, search timer
 * and handler to code outside the class.
 */
package co.valmera.app.ui.tutor.batchdetails.announcements.history;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.notices.history.NoticeHistoryItem;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.batchdetails.announcements.create.CreateNoticeActivity;

import app.home.ui.BaseFragment;
import app.ui.notices.history.NoticeHistoryMvpPresenter;
import app.ui.notices.history.NoticeHistoryView;
import app.ui.notices.history.PaginationScrollListener;
import app.ui.notices.history.SearchQueryListener;

import java.util.ArrayList;
import java.util.Timer;

import javax.inject.Inject;

/**
 * The announcements tab of a batch (tutor: the batch's notices; student: the notices the student
 * sees) or, with a course id, of an online course: pages of 10 with date headers, searched by text.
 */
public class AnnouncementHistoryFragment extends BaseFragment implements NoticeHistoryView {

    /**
     * Only the presence of this key selects course mode, not its value, so a course id of 0 still
     * counts as a course.
     */
    public static final String PARAM_COURSE_ID = "param_course_id";

    @Inject
    public NoticeHistoryMvpPresenter<NoticeHistoryView> presenter;

    public SearchView search_view;
    public RecyclerView rv_notices;
    public TextView tv_no_notices;
    public View fab_add_notice;

    public AnnouncementHistoryAdapter adapter;
    public final FabController fabController = new FabController();
    /**
     * Can be replaced through setSearchTimer; onDestroy cancels whichever timer is current.
     */
    public Timer searchTimer = new Timer();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set on the first onLayoutReady, so the first page loads only once per fragment instance.
     */
    public boolean loaded;
    /** A posted announcement (SendNewNoticeService) reloads the list. */
    public final BroadcastReceiver noticePosted = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A reload needs the adapter, which exists only after onViewReady.
            if (adapter != null) {
                reloadList(AnnouncementHistoryFragment.this);
            }
        }
    };

    public static AnnouncementHistoryFragment newInstance(int courseId) {
        AnnouncementHistoryFragment fragment = new AnnouncementHistoryFragment();
        Bundle args = new Bundle();
        args.putInt(PARAM_COURSE_ID, courseId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_announcement_history, container, false);
        setUnbinder(new AnnouncementHistoryFragment_ViewBinding(this, root));
        // The presenter field is filled by this injection, so setView can only come after it. The
        // views were bound just before.
        createComponent().injectAnnouncementHistoryFragment(this);
        presenter.setView(this);
        return root;
    }

    @Override
    public void onViewReady(View view) {
        adapter = new AnnouncementHistoryAdapter(this);
        rv_notices.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_notices.setAdapter(adapter);
        rv_notices.addOnScrollListener(new PaginationScrollListener(this));
        search_view.setOnQueryTextListener(new SearchQueryListener(this));
        fabController.fab = fab_add_notice;
        // The floating add button starts hidden, because the list header has its own add button at
        // the top.
        fabController.setFabVisible(false);
        // The receiver is registered here and unregistered in onDestroy, not in onDestroyView.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(noticePosted, new IntentFilter("announcement_broadcast_event"));
    }

    /** The first time the tab shows, the first page loads. */
    @Override
    public void onLayoutReady() {
        // adapter != null confirms onViewReady has run, and loaded stops later layouts from
        // reloading.
        if (!loaded && adapter != null) {
            loaded = true;
            reloadList(this);
        }
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(noticePosted);
        searchTimer.cancel();
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroy();
    }

    public static boolean isCourseMode(AnnouncementHistoryFragment fragment) {
        // Null arguments mean batch mode.
        return fragment.getArguments() != null && fragment.getArguments().containsKey(PARAM_COURSE_ID);
    }

    public static int getCourseId(AnnouncementHistoryFragment fragment) {
        // Call this only in course mode. With no arguments, getArguments() is null.
        return fragment.getArguments().getInt(PARAM_COURSE_ID);
    }

    /** The batch of the batch details (or online batch) screen that hosts the tab. */
    public static String getBatchCode(AnnouncementHistoryFragment fragment) {
        // Prefers the batch parcel under param_batch_details and falls back to the
        // PARAM_BATCH_CODE string extra when the parcel is absent. The fragment must be attached
        // to its activity.
        BatchBaseModel batch = fragment.getActivity().getIntent().getParcelableExtra("param_batch_details");
        return batch == null ? fragment.getActivity().getIntent().getStringExtra("PARAM_BATCH_CODE") : batch.getBatchCode();
    }

    public static FabController getFabController(AnnouncementHistoryFragment fragment) {
        return fragment.fabController;
    }

    public static Timer getSearchTimer(AnnouncementHistoryFragment fragment) {
        return fragment.searchTimer;
    }

    public static void setSearchTimer(AnnouncementHistoryFragment fragment, Timer timer) {
        fragment.searchTimer = timer;
    }

    public static Handler getHandler(AnnouncementHistoryFragment fragment) {
        return fragment.handler;
    }

    /** Drops the list and loads its first page again (after a search or an answer). */
    public static void reloadList(AnnouncementHistoryFragment fragment) {
        // Pagination and the list are reset before the request, so the new results land in an
        // empty adapter starting from the first page.
        fragment.presenter.resetPagination();
        fragment.adapter.clear();
        fragment.presenter.setLoading(true);
        if (isCourseMode(fragment)) {
            fragment.presenter.loadAnnouncements(getCourseId(fragment));
        } else {
            fragment.presenter.loadNotices(getBatchCode(fragment));
        }
    }

    public void onSearchClicked() {
        search_view.setIconified(false);
    }

    /** Opens the new-announcement screen for this batch (or course). */
    public void onAddNoticeClicked() {
        Intent intent = new Intent(getContext(), CreateNoticeActivity.class);
        if (isCourseMode(this)) {
            // Passes the same target the list is showing, so the new announcement goes to this
            // course or batch.
            intent.putExtra(CreateNoticeActivity.PARAM_COURSE_ID, getCourseId(this));
        } else {
            intent.putExtra(CreateNoticeActivity.PARAM_BATCH_CODE, getBatchCode(this));
        }
        startActivity(intent);
    }

    public void showToast(String message) {
        android.widget.Toast.makeText(getContext(), message, android.widget.Toast.LENGTH_SHORT).show();
    }

    @Override
    public BaseActivity getBaseActivity() {
        return activity;
    }

    @Override
    public void onDataReset() {
        reloadList(this);
    }

    @Override
    public void showNotices(ArrayList<NoticeHistoryItem> notices) {
        // The mode and the last item already shown go to addDateHeaders along with the new page.
        // For the first page after a clear, that last item is null.
        adapter.addNotices(presenter.addDateHeaders(isCourseMode(this), adapter.lastNotice(), notices));
        // The empty label reflects the whole list, not just this page, so an empty later page
        // keeps the label hidden.
        tv_no_notices.setVisibility(adapter.notices.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Shows the add button once the list has scrolled off its top (where the header has one). */
    public static class FabController {
        public View fab;

        public void setFabVisible(boolean visible) {
            // Does nothing until onViewReady has set fab.
            if (fab != null) {
                fab.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }
}
