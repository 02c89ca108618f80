/*
 * Shows the tutor's batches on a home tab and routes the tutor to create, open, message and sort
 * them. onCreateView binds views and injects the presenter through setupViews, onViewReady builds
 * the classroom and online adapters and wires refresh, search and sort, and onLayoutReady asks the
 * presenter to load. showTotalBatches picks a layout from which kinds of batch exist and reapplies
 * the order named by the sort label. It then posts openRequestedBatch, so a batch code from the
 * arguments can be opened once. Results from the create and details screens notify the host and
 * reload.
 */
package co.valmera.app.ui.tutor.home.batcheslist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.batch.list.BatchList;
import co.valmera.app.data.model.batch.list.TotalBatchesModel;
import co.valmera.app.ui.base.BaseHomeActivity;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity;
import co.valmera.app.ui.tutor.batchdetails.students.StudentsFragment;
import co.valmera.app.ui.tutor.composemessage.CreateMessageActivity;
import co.valmera.app.ui.tutor.createbatch.CreateBatchActivity;
import co.valmera.app.ui.tutor.upgradepro.UpgradeProTutorFragment;

import app.home.ui.BaseFragment;
import app.tutor.batches.BatchListPresenter;
import app.tutor.batches.BatchListView;
import app.tutor.batches.OnlineBatchAdapter;
import app.tutor.batches.OnlineBatchFragment;
import app.constants.AppConstants;
import app.constants.AppLogger;
import app.constants.ErrorLogger;
import app.common.pager.CardPagerAdapter;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;

import javax.inject.Inject;

/**
 * Tutor home tab listing classroom batches (with the online batches' cards above them, or the online
 * batches alone), backed by a presenter that loads and returns them via showTotalBatches.
 */
public class BatchesFragment extends BaseFragment implements BatchListView {

    /**
     * Null until setupViews runs the component injection, which is why onLayoutReady,
     * onAddBatchClicked and onDestroy check it first.
     */
    @Inject
    public BatchListPresenter<BatchListView> presenter;

    /**
     * Argument keys read back in onViewReady; either value may be null.
     */
    private static final String PARAM_BATCH_CODE = "param_batch_code";
    private static final String PARAM_OPEN_TAB = "param_open_tab";

    /**
     * Request codes for the two screens this fragment starts for a result.
     */
    private static final int RC_CREATE_BATCH = 1231;
    private static final int RC_BATCH_DETAILS = 1011;
    /**
     * Compared with the result code from the details screen, not used as a request code.
     */
    private static final int RC_BATCH_UPDATED = 12322;

    /**
     * Set from the host in onAttach and cleared in onDestroy.
     */
    public OnFragmentInteractionListener listener;
    /**
     * A batch to open once the list is shown; openRequestedBatch clears it together with openTab.
     */
    public String batchCode;
    /**
     * The details tab to open on a main click; null or empty sends no tab extra.
     */
    public String openTab;
    public Timer refreshTimer;

    public RecyclerView recyclerView;

    public SwipeRefreshLayout swipe_refresh_layout;
    public View ll_no_batches;
    public TextView tv_no_batch_text;
    public TextView tv_batch_count;

    /**
     * tv_sort_type's text doubles as the stored sort choice that applySortOrder reads back.
     */
    public LinearLayout ll_sort_type;
    public TextView tv_sort_type;

    public View banner_offline;
    /** The online batches' cards, above the classroom list when the tutor has both. */
    public ViewPager vp_online_batches;

    /**
     * Built in setupSortMenu and shown from onSortBatchListClicked.
     */
    public PopupMenu sortMenu;
    public BatchListAdapter batchAdapter;
    /**
     * Gets rows only in the online-only case, when showTotalBatches swaps it into recyclerView.
     */
    public OnlineBatchAdapter onlineBatchesAdapter;

    public BatchesFragment() {
        // Required empty public constructor
    }

    /**
     * Both values go into the arguments, where onViewReady reads them.
     */
    public static BatchesFragment newInstance(String batchCode, String openTab) {
        BatchesFragment fragment = new BatchesFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_BATCH_CODE, batchCode);
        args.putString(PARAM_OPEN_TAB, openTab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewReady(View view) {
        // Reads the values set by newInstance, so the fragment must be created through it.
        batchCode = getArguments().getString(PARAM_BATCH_CODE);
        openTab = getArguments().getString(PARAM_OPEN_TAB);

        vp_online_batches = view.findViewById(R.id.vp_online_batches);
        tv_no_batch_text.setText("Add your first batch");

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        batchAdapter = new BatchListAdapter(getActivity(), new ArrayList<>());
        // The load-more callback recounts from getItemCount, which counts only the shown, possibly
        // filtered, rows.
        batchAdapter.setLoadMoreListener(() -> updateBatchCount(batchAdapter.getItemCount()));

        // Add-student clicks open the details screen on the students tab; other clicks use the tab
        // from the arguments.
        batchAdapter.setBatchClickListener((batchList, openAddStudents) -> {

            if (openAddStudents) {
                // open add students in batch
                openBatchDetails(batchList, StudentsFragment.TAG);
            } else {
                // open batch details
                openBatchDetails(batchList, openTab);
            }
        });
        // Starts empty, like the classroom adapter, which is the one attached first.
        onlineBatchesAdapter = new OnlineBatchAdapter(getActivity(), new ArrayList<>());
        recyclerView.setAdapter(batchAdapter);

        // isLoading is true while the swipe layout exists and is not refreshing, so a pull starts
        // a load only in that state.
        swipe_refresh_layout.setOnRefreshListener(() -> {
            if (!isLoading()) {
                presenter.loadBatches();
            }
        });
        setupHomeSearch();
        setupSortMenu();
        // The host is told last, after the adapters, listeners, search and sort are in place.
        listener.onFragmentReady();
    }

    /**
     * Called from onCreateView. Binding comes first so the views exist, and injection must come
     * before setView because presenter is null until then.
     */
    public final void setupViews(View view) {
        setUnbinder(ButterKnife.bind(this, view));

        //Initialize presenter here
        createComponent().injectBatchesFragment(this);
        presenter.setView(this);
        setParentView((ViewGroup) view);
        // the composer: a broadcast to students of the batches, or an announcement to several batches
        view.findViewById(R.id.tv_broadcast).setOnClickListener(v -> startActivity(new Intent(getActivity(), CreateMessageActivity.class)));
        // Only the announce entry sets PARAM_ANNOUNCEMENT; the broadcast entry starts the same
        // screen with no extras.
        view.findViewById(R.id.tv_announce).setOnClickListener(v -> startActivity(new Intent(getActivity(), CreateMessageActivity.class)
                .putExtra(CreateMessageActivity.PARAM_ANNOUNCEMENT, true)));
    }

    /**
     * Ends both loading signs, the overlay and the swipe spinner, which showProgressDialog starts
     * together.
     */
    @Override
    public void dismissDialog() {
        hideLoading();
        swipe_refresh_layout.setRefreshing(false);
    }

    @Override
    public void onLayoutReady() {
        // Skips the load if injection has not happened yet; touch is disabled as the load starts.
        if (presenter != null) {
            presenter.loadBatches();
            setTouchDisabled(true);
        }
    }

    @Override
    public void showProgressDialog() {
        showLoading();
        swipe_refresh_layout.setRefreshing(true);
    }

    @Override
    public boolean isLoading() {
        return swipe_refresh_layout != null && !swipe_refresh_layout.isRefreshing();
    }

    /**
     * Sends an empty query to the adapter's filter.
     */
    public void clearSearch() {
        if (null != batchAdapter) {
            batchAdapter.getFilter().filter("");
        }
    }

    /**
     * Posted after showTotalBatches, so the new rows are set. It searches the classroom adapter's
     * current list for batchCode. On a match with a laid-out row, performClick on its card_view
     * runs the card's listener at once, before batchCode and openTab are cleared. A match with no
     * laid-out row is still cleared, while no match keeps the code for the next load. Any
     * exception, such as a batch with no code, also drops the request.
     */
    public final void openRequestedBatch() {
        try {
            ArrayList<BatchList> batchNames = batchAdapter.getBatches();
            if (null == batchCode) return;

            for (int i = 0; i < batchNames.size(); i++) {
                if (batchNames.get(i).getBatchCode().equals(batchCode)) {
                    if (recyclerView.findViewHolderForAdapterPosition(i) != null
                            && recyclerView.findViewHolderForAdapterPosition(i).itemView != null) {
                        recyclerView
                                .findViewHolderForAdapterPosition(i)
                                .itemView.findViewById(R.id.card_view)
                                .performClick();
                    }

                    batchCode = null;
                    openTab = null;
                    return;
                }
            }

        } catch (Exception e) {
            AppLogger.log("Handle notification ERROR : ");
            batchCode = null;
            openTab = null;
            e.printStackTrace();
        }
    }

    /**
     * Premium tutors get the create screen with the adapter's shown list as param_batches; others
     * get the upgrade sheet.
     */
    public void onAddBatchClicked() {
        if (presenter == null) {
            return;
        }

        if (presenter.isTutorPremium()) {
            AppConstants.logEvent2(getActivity(), "Batch add icon click");
            startActivityForResult(new Intent(getActivity(), CreateBatchActivity.class).putParcelableArrayListExtra("param_batches", batchAdapter.getBatches()), RC_CREATE_BATCH);
        } else {
            UpgradeProTutorFragment fragment = new UpgradeProTutorFragment();
            fragment.show(getChildFragmentManager(), UpgradeProTutorFragment.TAG);
        }
    }

    /**
     * The host activity must be a BaseHomeActivity; if the cast fails, the error is only logged
     * and search stays unwired. The tag test ignores queries meant for other home tabs.
     */
    public void setupHomeSearch() {
        try {
            ((BaseHomeActivity) getActivity()).setSearchBarCallback(new BaseHomeActivity.SearchBarCallback() {
                @Override
                public void onQueryTextChanged(String tag, String s) {
                    if (tag.equals(getString(R.string.view_pager_home_batches))) {
                        batchAdapter.getFilter().filter(s);
                    }
                }

            });
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Anchored to ll_sort_type. Each choice sets the label before sorting, so applySortOrder can
     * reapply it after a reload; unknown items return false.
     */
    public final void setupSortMenu() {
        sortMenu = new PopupMenu(getActivity(), ll_sort_type);
        sortMenu.getMenuInflater().inflate(R.menu.menu_batches_sort, sortMenu.getMenu());

        sortMenu.setOnMenuItemClickListener(menuItem -> {
            switch (menuItem.getItemId()) {
                case R.id.sort_option_batch_name:
                    tv_sort_type.setText(R.string.sort_by_batch_name);
                    batchAdapter.sortByName();
                    return true;

                case R.id.sort_option_course_name:
                    tv_sort_type.setText(R.string.sort_by_course_name);
                    batchAdapter.sortByCourseName();
                    return true;

                default:
                    return false;
            }
        });
    }

    /**
     * A new batch (RESULT_OK) or a details result of RC_BATCH_UPDATED notifies the host and
     * reloads; any other result changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_CREATE_BATCH) {
            if (resultCode == Activity.RESULT_OK) {
                listener.onBatchesChanged();
                presenter.loadBatches();
            }
        } else if (requestCode == RC_BATCH_DETAILS) {
            if (resultCode == RC_BATCH_UPDATED) {
                listener.onBatchesChanged();
                presenter.loadBatches();
            }
        }
    }

    /**
     * Fails at attach time if the host lacks the listener, so listener is already set when
     * onViewReady calls onFragmentReady.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_batch_list, container, false);
        setupViews(root);
        return root;
    }

    /**
     * Detaches the presenter, drops the host reference and stops the timer if one was set, all
     * before the superclass teardown.
     */
    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDetach();
        }
        listener = null;
        if(refreshTimer != null) {
            refreshTimer.cancel();
        }
        super.onDestroy();
    }

    public void onSortBatchListClicked() {
        sortMenu.show();
    }

    /**
     * The label text is the state: with the course-name label shown, a reload sorts by course
     * again. Any other text, such as the first one, is replaced by the batch-name label and that
     * order.
     */
    public final void applySortOrder() {
        if (tv_sort_type.getText().equals(getString(R.string.sort_by_batch_name))) {
            batchAdapter.sortByName();
        } else if (tv_sort_type.getText().equals(getString(R.string.sort_by_course_name))) {
            batchAdapter.sortByCourseName();
        } else {
            tv_sort_type.setText(getString(R.string.sort_by_batch_name));
            batchAdapter.sortByName();
        }
    }

    /**
     * Shows at most six cards, each a page 0.8 wide, so 9 online batches give 6 cards.
     */
    public final void setupTopBatchCards(ArrayList<BatchList> topBatches) {
        CardPagerAdapter pagerAdapter = new CardPagerAdapter(getActivity().getSupportFragmentManager());
        pagerAdapter.setPageWidth(0.8f);

        for (int i = 0; i < topBatches.size() && i < 6; i++) {
            pagerAdapter.addFragment(OnlineBatchFragment.Companion.newInstance(topBatches.get(i)));
        }
        vp_online_batches.setAdapter(pagerAdapter);
        vp_online_batches.setVisibility(View.VISIBLE);
    }

    /**
     * openBatchDetails() opens the batch details screen.
     * @param batchList The BatchList object with the batch details to be passed on
     * @param openTab String which defines which tab should be opened by default
     */
    public final void openBatchDetails(BatchList batchList, String openTab) {
        Intent intent = new Intent(getActivity(), BatchDetailsActivity.class);
        intent.putParcelableArrayListExtra("param_students", batchList.getStudents());
        intent.putExtra("param_batch_details", new BatchBaseModel(batchList));
        intent.putExtra("param_coowner_settings", batchList.getBatchCoownerSettings());

        // An empty or null tab adds no extra to the intent.
        if (!TextUtils.isEmpty(openTab)) {
            intent.putExtra("param_open_tab", openTab);
        }

        // Started for a result so an RC_BATCH_UPDATED answer can trigger a reload in
        // onActivityResult.
        startActivityForResult(intent, RC_BATCH_DETAILS);
    }

    /**
     * Handles four cases. With 0 online and 3 classroom batches, the list and banner show "3
     * CLASSROOM BATCHES", and with none at all the empty view shows. With online batches only,
     * recyclerView switches to the online adapter and the count label is not updated. With both,
     * up to six online cards sit above the classroom list. The pager is hidden first and shown
     * again only in that last case.
     */
    @Override
    public void showTotalBatches(TotalBatchesModel.TotalBatches totalBatches) {
        vp_online_batches.setVisibility(View.GONE);
        if (totalBatches.getOnlineBatchList() == null || totalBatches.getOnlineBatchList().size() < 1) {
            if (totalBatches.getBatchesList() != null && totalBatches.getBatchesList().size() >= 1) {
                //offline batches
                ll_no_batches.setVisibility(View.GONE);
                banner_offline.setVisibility(View.VISIBLE);
                updateBatchCount(totalBatches.getBatchesList().size());
                batchAdapter.replaceBatches(totalBatches.getBatchesList());
                // The adapter is set again because an earlier online-only result may have swapped
                // it out.
                recyclerView.setAdapter(batchAdapter);
            } else {
                //no batches
                batchAdapter.clearBatches();
                banner_offline.setVisibility(View.GONE);
                ll_no_batches.setVisibility(View.VISIBLE);
            }
        } else {
            if (totalBatches.getBatchesList() == null || totalBatches.getBatchesList().size() < 1) {
                //online batches only
                batchAdapter.clearBatches();
                banner_offline.setVisibility(View.GONE);
                ll_no_batches.setVisibility(View.GONE);
                onlineBatchesAdapter.clearBatches();
                onlineBatchesAdapter.addBatches(totalBatches.getOnlineBatchList());
                recyclerView.setAdapter(onlineBatchesAdapter);
            } else {
                ll_no_batches.setVisibility(View.GONE);
                banner_offline.setVisibility(View.VISIBLE);
                clearBatchCount(totalBatches.getOnlineBatchList().size());
                setupTopBatchCards(totalBatches.getOnlineBatchList());
                updateBatchCount(totalBatches.getBatchesList().size());
                batchAdapter.replaceBatches(totalBatches.getBatchesList());
                recyclerView.setAdapter(batchAdapter);
            }
        }


        // Runs in every case so a reload keeps the chosen order; the post runs the lookup later on
        // the UI thread, after the new rows are set.
        applySortOrder();
        recyclerView.post(this::openRequestedBatch);
    }

    /**
     * A count of 1 gives "1 CLASSROOM BATCH"; 0 or 3 use the plural form.
     */
    public final void updateBatchCount(int count) {
        if (count == 1) {
            tv_batch_count.setText(String.format(Locale.ENGLISH, "%d CLASSROOM BATCH", count));
        } else {
            tv_batch_count.setText(String.format(Locale.ENGLISH, "%d CLASSROOM BATCHES", count));
        }
    }

    public final void clearBatchCount(int count) {
    }

    /**
     * onBatchesChanged follows a created or updated batch; onFragmentReady ends onViewReady.
     */
    public interface OnFragmentInteractionListener {
        void onBatchesChanged();
        void onFragmentReady();
    }
}
