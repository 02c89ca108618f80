/*
 * Shows the logged-in tutor's enquiries, or those of another tutor chosen from tabs, page by page
 * through the presenter. The paging position, search, sort and filter choices are set on and read
 * from the presenter; this activity changes them and then asks for the first page again through
 * refreshEnquiries. Each page that reaches showEnquiries either replaces the adapter's rows or is
 * appended, depending on clearOnNextPage. Each page also replaces the status, follow-up and source
 * lists used for row labels and passed to the add and filter screens. Selection for an SMS is
 * tracked both in the adapter's id set and in the two enquiry lists here.
 */
package co.valmera.app.ui.tutor.enquiry.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import co.april2019.thc.R;
import co.valmera.app.data.model.caretaker.GetTutorsModel;
import co.valmera.app.data.model.enquiry.Enquiry;
import co.valmera.app.data.model.enquiry.EnquiryDate;
import co.valmera.app.data.model.enquiry.EnquiryFollowup;
import co.valmera.app.data.model.enquiry.EnquiryListModel;
import co.valmera.app.data.model.enquiry.EnquiryStatus;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.composemessage.CreateMessageActivity;
import co.valmera.app.ui.tutor.enquiry.create.AddEnquiryActivity;
import co.valmera.app.ui.tutor.enquiry.list.filter.EnquiryFilterActivity;

import app.constants.AppConstants;
import app.tutor.enquiry.listeners.EnquiriesScrollListener;
import app.tutor.enquiry.listeners.EnquiryClickListener2;
import app.tutor.enquiry.listeners.EnquiryListMvpPresenter;
import app.tutor.enquiry.listeners.EnquiryListMvpView;
import app.tutor.enquiry.listeners.SearchQueryListener;

import java.util.ArrayList;
import java.util.Timer;

import javax.inject.Inject;

/**
 * The tutor's enquiries (30 a page): search, sort, filter, the tabs of the tutors whose enquiries
 * this tutor takes care of, selection for an SMS, and a row opens the enquiry.
 */
public class EnquiriesActivity extends BaseActivity implements EnquiryListMvpView {

    /**
     * Request codes for startActivityForResult; onActivityResult reloads the list after any of
     * them returns RESULT_OK, and reads filter data only for REQUEST_FILTER.
     */
    public static final int REQUEST_DETAILS = 868;
    public static final int REQUEST_FILTER = 869;
    public static final int REQUEST_ADD = 870;

    @Inject
    public EnquiryListMvpPresenter<EnquiryListMvpView> presenter;

    public SearchView search_view;
    public RecyclerView rv_enquiries;
    public TabLayout tab_layout;
    public View card_caretaker;
    public CheckBox cb_select_all;
    public TextView tv_no_enquiries;
    public View fab_add_enquiry;

    public EnquiriesAdapter enquiriesAdapter;
    /**
     * Filled by checkSelection and emptied by refreshEnquiries; sendSMSToEnquiries sends only to
     * this list, so it has to stay in step with the adapter's selectedIds.
     */
    public final ArrayList<Enquiry> selectedEnquiries = new ArrayList<>();
    public final ArrayList<Enquiry> unselectedEnquiries = new ArrayList<>();
    public GetTutorsModel.Tutor currentTutor;
    public String searchQuery;
    /**
     * Cancelled in onDestroy; a cancelled Timer accepts no new tasks, so setSearchTimer can
     * replace it with a fresh one.
     */
    public Timer searchTimer = new Timer();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True means the next page received replaces the rows instead of being appended;
     * refreshEnquiries sets it and showEnquiries clears it when that page arrives.
     */
    public boolean clearOnNextPage = true;
    /**
     * Replaced by the lists from each loaded page; the adapter reads statuses and followups to
     * turn each row's numeric values into names.
     */
    public ArrayList<EnquiryStatus> statuses = new ArrayList<>();
    public ArrayList<EnquiryFollowup> followups = new ArrayList<>();
    public ArrayList<String> sources = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiries);
        // The binding has to exist before anything below touches the view fields, and injection
        // has to run before presenter is used.
        setUnbinder(new EnquiriesActivity_ViewBinding(this, getWindow().getDecorView()));
        getActivityComponent().injectEnquiriesActivity(this);
        presenter.setView(this);
        // the logged-in tutor's own enquiries first
        currentTutor = new GetTutorsModel.Tutor(presenter.getTutorId(), getString(R.string.enquiry_my_enquiries));
        presenter.selectTab(currentTutor.getTutorId());
        // A tutor id of -1 from the presenter hides the caretaker card, which is the way to load
        // the other tutors' tabs.
        card_caretaker.setVisibility(presenter.getTutorId() == -1 ? View.GONE : View.VISIBLE);
        enquiriesAdapter = new EnquiriesAdapter(this, new EnquiryClickListener2(this));
        rv_enquiries.setLayoutManager(new LinearLayoutManager(this));
        rv_enquiries.setAdapter(enquiriesAdapter);
        rv_enquiries.addOnScrollListener(new EnquiriesScrollListener(this));
        search_view.setOnQueryTextListener(new SearchQueryListener(this));
        fab_add_enquiry.setOnClickListener(v -> onAddEnquiryClicked());
        // Loading starts only after the adapter and listeners are in place, so showEnquiries has
        // an adapter to fill.
        refreshEnquiries(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling discards any scheduled search tasks before the presenter is detached.
        searchTimer.cancel();
        presenter.onDetach();
        super.onDestroy();
    }

    /** -1 for the logged-in tutor's own enquiries, else the caretaker tab's tutor. */
    public int tutorArg() {
        // For example, with the presenter's tutor id 12, the own tab gives -1 and a tab for tutor
        // 40 gives 40.
        return currentTutor.getTutorId() == presenter.getTutorId() ? -1 : currentTutor.getTutorId();
    }

    @Override
    public void showEnquiries(EnquiryListModel model) {
        EnquiryListModel.EnquiryModel data = model.getEnquiryModel();
        statuses = data.getStatuses();
        followups = data.getFollowUps();
        sources = data.getSources();
        // The first page after a refresh replaces all rows and, through setEnquiries, the
        // adapter's selected ids; later pages are appended and keep the current selection.
        if (clearOnNextPage) {
            clearOnNextPage = false;
            enquiriesAdapter.setEnquiries(new ArrayList<>(data.getEnquiries()));
        } else {
            enquiriesAdapter.addEnquiries(data.getEnquiries());
        }
        // The empty label depends on all loaded rows, so an empty later page leaves it hidden.
        tv_no_enquiries.setVisibility(enquiriesAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showTutors(GetTutorsModel model) {
        // Old listeners are removed before the tabs are rebuilt, so removing and adding tabs does
        // not start a refresh; the new listener is added only after every tab exists.
        tab_layout.clearOnTabSelectedListeners();
        tab_layout.removeAllTabs();
        GetTutorsModel.Tutor self = new GetTutorsModel.Tutor(presenter.getTutorId(), getString(R.string.enquiry_my_enquiries));
        // The own-enquiries tab goes first, and TabLayout selects the first tab added to an empty
        // layout; a tutor tab is then selected when its id matches currentTutor, so rebuilding the
        // tabs keeps the current choice.
        tab_layout.addTab(tab_layout.newTab().setText(self.getName()).setTag(self));
        for (GetTutorsModel.Tutor tutor : model.getTutors()) {
            tab_layout.addTab(tab_layout.newTab().setText(tutor.getName()).setTag(tutor), tutor.getTutorId() == currentTutor.getTutorId());
        }
        tab_layout.setVisibility(View.VISIBLE);
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag set when the tab was built carries the tutor; selecting it switches the
                // presenter's tab and reloads from the first page.
                currentTutor = (GetTutorsModel.Tutor) tab.getTag();
                presenter.selectTab(currentTutor.getTutorId());
                refreshEnquiries(EnquiriesActivity.this);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public void onCaretakerCardClicked() {
        presenter.loadTutors();
    }

    public void onSortByClicked() {
        AppConstants.ENQUIRY_SORT[] sorts = AppConstants.ENQUIRY_SORT.values();
        String[] names = getResources().getStringArray(R.array.enquiry_sorts);
        // The ordinal indexes both the enum values and the names array, so R.array.enquiry_sorts
        // has to list the names in the enum's order; -1 shows no item checked. For example,
        // choosing the second name sets sorts[1] and reloads.
        int checked = presenter.getSortOrder() == null ? -1 : presenter.getSortOrder().ordinal();
        new AlertDialog.Builder(this)
                .setTitle(R.string.enquiry_sort_by)
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    dialog.dismiss();
                    presenter.setSortOrder(sorts[which]);
                    refreshEnquiries(this);
                })
                .show();
    }

    public void onFilterClicked() {
        Intent intent = new Intent(this, EnquiryFilterActivity.class);
        // Passes the presenter's current filter choices when set, otherwise every status and
        // follow-up from the last loaded page.
        intent.putParcelableArrayListExtra(EnquiryFilterActivity.PARAM_STATUSES, presenter.getStatuses() != null ? presenter.getStatuses() : statuses);
        intent.putParcelableArrayListExtra(EnquiryFilterActivity.PARAM_FOLLOWUPS, presenter.getFollowups() != null ? presenter.getFollowups() : followups);
        intent.putParcelableArrayListExtra(EnquiryFilterActivity.PARAM_DATES, presenter.getDates());
        startActivityForResult(intent, REQUEST_FILTER);
    }

    public void onAddEnquiryClicked() {
        Intent intent = new Intent(this, AddEnquiryActivity.class);
        // These lists come from the latest loaded page, so they are empty until a page has
        // arrived.
        intent.putParcelableArrayListExtra(AddEnquiryActivity.PARAM_STATUSES, statuses);
        intent.putParcelableArrayListExtra(AddEnquiryActivity.PARAM_FOLLOWUPS, followups);
        intent.putStringArrayListExtra(AddEnquiryActivity.PARAM_SOURCES, sources);
        intent.putExtra("PARAM_CURRENT_TUTOR", currentTutor);
        startActivityForResult(intent, REQUEST_ADD);
    }

    /** Select all, or, when all are selected, none. */
    public void checkSelection() {
        // For example, with all 30 rows selected, areAllSelected is true, so every id is cleared
        // and all 30 go to unselectedEnquiries; with 29 of 30 selected, all 30 become selected.
        boolean select = !enquiriesAdapter.areAllSelected();
        enquiriesAdapter.setAllSelected(select);
        selectedEnquiries.clear();
        unselectedEnquiries.clear();
        (select ? selectedEnquiries : unselectedEnquiries).addAll(enquiriesAdapter.enquiries);
        updateSelectAll(this, select);
    }

    /** The compose screen sends the SMS to the selected enquiries. */
    public void sendSMSToEnquiries() {
        if (selectedEnquiries.isEmpty()) {
            showToast(getString(R.string.enquiry_select_for_sms));
            return;
        }
        Intent intent = new Intent(this, CreateMessageActivity.class);
        // A copy goes into the intent, so later selection changes here do not alter the list
        // handed over.
        intent.putParcelableArrayListExtra("param_enquiries", new ArrayList<>(selectedEnquiries));
        // -1 stands for the tutor's own enquiries, as in tutorArg.
        intent.putExtra("ENQUIRY_CARETAKER_TUTOR_ID", tutorArg());
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result leaves the list as it is; any RESULT_OK, for any request code,
        // reloads the first page.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_FILTER && data != null) {
            // An absent extra comes back as null, which onFilterClicked later replaces with the
            // full lists from the last page.
            presenter.setStatuses(data.getParcelableArrayListExtra(EnquiryFilterActivity.PARAM_STATUSES));
            presenter.setFollowups(data.getParcelableArrayListExtra(EnquiryFilterActivity.PARAM_FOLLOWUPS));
            presenter.setDates(data.getParcelableArrayListExtra(EnquiryFilterActivity.PARAM_DATES));
            // the list request sends these two as its startDate and endDate
            presenter.setSearchText(data.getStringExtra(EnquiryFilterActivity.PARAM_START_DATE));
            presenter.setCursor(data.getStringExtra(EnquiryFilterActivity.PARAM_END_DATE));
        }
        refreshEnquiries(this);
    }

    /**
     * Static accessors that take the activity as a parameter, so code outside this class can read
     * and change its state.
     */
    public static GetTutorsModel.Tutor getCurrentTutor(EnquiriesActivity a) {
        return a.currentTutor;
    }

    public static void filterEnquiries(EnquiriesActivity a, String filterKey) {
        // Puts the key in the search box without submitting it, stores it on the presenter, then
        // reloads from the first page.
        a.search_view.setQuery(filterKey, false);
        a.presenter.setFilterKey(filterKey);
        refreshEnquiries(a);
    }

    /**
     * Matches by id rather than by object, so another instance of the same enquiry, such as one
     * from a later page, still counts; an empty list gives false.
     */
    public static boolean containsEnquiry(EnquiriesActivity a, Enquiry enquiry, ArrayList<Enquiry> list) {
        for (Enquiry e : list) {
            if (e.getId() == enquiry.getId()) {
                return true;
            }
        }
        return false;
    }

    public static ArrayList<Enquiry> getSelectedEnquiries(EnquiriesActivity a) {
        return a.selectedEnquiries;
    }

    public static ArrayList<Enquiry> getUnselectedEnquiries(EnquiriesActivity a) {
        return a.unselectedEnquiries;
    }

    public static EnquiriesAdapter getEnquiriesAdapter(EnquiriesActivity a) {
        return a.enquiriesAdapter;
    }

    public static void updateSelectAll(EnquiriesActivity a, boolean selected) {
        a.cb_select_all.setChecked(selected);
    }

    public static void setSearchQuery(EnquiriesActivity a, String query) {
        a.searchQuery = query;
    }

    /** Loads the first page again with the current search, sort, filters and tab. */
    public static void refreshEnquiries(EnquiriesActivity a) {
        // Pagination is reset and clearOnNextPage set before the load, so the page that arrives
        // replaces the rows; the selection lists are emptied here, and the adapter's ids are
        // emptied when that page arrives.
        a.presenter.resetPagination();
        a.clearOnNextPage = true;
        a.selectedEnquiries.clear();
        a.unselectedEnquiries.clear();
        a.presenter.loadEnquiries(a.tutorArg());
    }

    public static Timer getSearchTimer(EnquiriesActivity a) {
        return a.searchTimer;
    }

    public static void setSearchTimer(EnquiriesActivity a, Timer timer) {
        a.searchTimer = timer;
    }

    public static Handler getHandler(EnquiriesActivity a) {
        return a.handler;
    }

    // ---- caretakers ----

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        // Adds the caretakers action; onOptionsItemSelected opens the caretaker settings screen
        // for it.
        getMenuInflater().inflate(R.menu.menu_caretakers, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == R.id.action_caretakers) {
            startActivity(co.valmera.app.ui.tutor.feemanagement.settings.caretaker.CaretakerSettingsActivity.intent(this, true));
            return true;
        }
        // Every other item goes to the base class.
        return super.onOptionsItemSelected(item);
    }
}
