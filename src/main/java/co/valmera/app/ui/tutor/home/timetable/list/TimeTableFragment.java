/*
 * Shows the timetable for one day, kept in date as a string in the app's date format, and asks the
 * presenter to load it when the layout is ready, when a day is picked, and after an event is saved
 * or deleted. The presenter answers through showTimetable, which stores the day it returned, sets
 * the header and decides whether rows can be edited. Row taps reach the fragment through
 * TimeTableEventClickListener. The static showEditEvent and showDeleteConfirmation open the edit
 * screen and the delete dialog, and showTestDetails opens a test.
 */
package co.valmera.app.ui.tutor.home.timetable.list;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.data.model.student.TestLinkModel;
import co.valmera.app.data.model.timetable.TimetableEvent;
import co.valmera.app.ui.base.BaseHomeActivity;
import co.valmera.app.ui.student.testdetails.givetest.WebTestActivity;
import co.valmera.app.ui.tutor.home.timetable.create.CreateEventActivity;

import app.client.core.ui.common.dialogs.fragment.ConfirmationDialog;
import app.constants.CommonUtils;
import app.constants.ErrorLogger;
import app.home.ui.BaseFragment;
import app.ui.tests.EventDeleteConfirmListener;
import app.ui.tests.TestView;
import app.ui.tests.TimeTableEventClickListener;
import app.ui.tests.TimeTablePresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Home tab with one day's timetable (today at first; the date text picks another day). A tutor
 * adds events with the home's FAB and edits or deletes the events of today and later; a student
 * opens an online test from its row; the home's search bar filters the day's rows.
 */
public class TimeTableFragment extends BaseFragment implements TestView {

    /**
     * One request code serves both creating and editing, and either result reloads the current
     * day.
     */
    public static final int RC_EVENT = 1341;

    @Inject
    public TimeTablePresenter<TestView> presenter;

    public TextView tv_date;
    public RecyclerView rv_timetable;
    public TextView tv_no_events;

    public TimeTableAdapter adapter;
    /**
     * The day shown, in R.string.date_format.
     */
    public String date;
    /**
     * A new dialog is made on every delete request; only the latest one is held.
     */
    public ConfirmationDialog deleteDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_timetable, container, false);
        setUnbinder(ButterKnife.bind(this, root));
        createComponent().injectTimeTableFragment(this);
        presenter.setView(this);
        setParentView((ViewGroup) root);
        return root;
    }

    @Override
    public void onViewReady(View view) {
        // Starts at today in the app's date format; the first load waits for onLayoutReady.
        date = ErrorLogger.getCurrentDate(getString(R.string.date_format));
        adapter = new TimeTableAdapter(getActivity(), new TimeTableEventClickListener(this));
        rv_timetable.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_timetable.setAdapter(adapter);
    }

    @Override
    public void onLayoutReady() {
        // With no presenter the view was never created, so nothing loads.
        if (presenter != null) {
            presenter.loadTimetable(date);
        }
    }

    public void onTabSelected() {
        // The search callback is set again every time this tab is selected.
        setupHomeSearch();
    }

    /**
     * The home's search bar filters this tab's rows while the tab is shown.
     */
    public void setupHomeSearch() {
        if (getActivity() instanceof BaseHomeActivity) {
            ((BaseHomeActivity) getActivity()).setSearchBarCallback((tag, query) -> {
                // The tag check ignores queries meant for other home tabs, and adapter is null
                // before onViewReady.
                if (adapter != null && getString(R.string.view_pager_home_timetable).equals(tag)) {
                    adapter.getFilter().filter(query);
                }
            });
        }
    }

    public void onDateTextClicked() {
        Calendar shown = Calendar.getInstance();
        // The picker opens on the day shown, which is parsed back from the date string in the same
        // format.
        shown.setTime(CommonUtils.parseDate(date, getString(R.string.date_format)));
        new DatePickerDialog(getActivity(), (picker, year, month, day) -> {
            // The picked day is only sent to the presenter; date itself changes when showTimetable
            // answers.
            shown.set(year, month, day);
            presenter.loadTimetable(new SimpleDateFormat(getString(R.string.date_format), Locale.US).format(shown.getTime()));
        }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * The FAB of the tutor's home on this tab.
     */
    public void onAddEventClicked() {
        // No event extra is passed, so CreateEventActivity starts a new event and fetches the
        // batches.
        startActivityForResult(new Intent(getActivity(), CreateEventActivity.class), RC_EVENT);
    }

    public static void showEditEvent(TimeTableFragment fragment, TimetableEvent event) {
        // The event extra puts CreateEventActivity into edit mode for this event.
        fragment.startActivityForResult(new Intent(fragment.getActivity(), CreateEventActivity.class)
                .putExtra(CreateEventActivity.PARAM_EVENT, event), RC_EVENT);
    }

    public static void showDeleteConfirmation(TimeTableFragment fragment, TimetableEvent event) {
        // The event's name goes into the confirmation text, and the listener gets the fragment,
        // the dialog and the event to act on.
        fragment.deleteDialog = new ConfirmationDialog(fragment.getActivity(),
                fragment.getString(R.string.delete_event_confirm, event.getName()));
        fragment.deleteDialog.show(new EventDeleteConfirmListener(fragment, fragment.deleteDialog, event));
    }

    /**
     * Past days are read-only; a tutor edits and deletes the events of today and later.
     */
    @Override
    public void showTimetable(ArrayList<TimetableEvent> timetable, String nextDayDate) {
        // The day in the answer becomes the current day, so later reloads and the date picker use
        // it.
        date = nextDayDate;
        String format = getString(R.string.date_format);
        // A day equal to today gets the today label around the formatted date; any other day shows
        // just the formatted date.
        tv_date.setText(presenter.isSameDate(nextDayDate, format)
                ? getString(R.string.lbl_today, presenter.formatDate(nextDayDate)) : presenter.formatDate(nextDayDate));
        ArrayList<TimetableEvent> events = timetable != null ? timetable : new ArrayList<>();
        // Rows can be edited only when the presenter reports it is ready and isDateBefore is false
        // for the day. A null or empty list shows the no-events text.
        adapter.replaceEvents(events, presenter.isReady() && !presenter.isDateBefore(nextDayDate, format));
        tv_no_events.setVisibility(events.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showTestDetails(TestLinkModel.TestLink test, TestBaseModel testBasicInfo) {
        startActivity(new Intent(getActivity(), WebTestActivity.class)
                .putExtra(WebTestActivity.PARAM_TEST_LINK, test.getUrl())
                .putExtra(WebTestActivity.PARAM_BATCH_TEST, testBasicInfo));
    }

    /**
     * An event was deleted: the day is loaded again without it.
     */
    @Override
    public void hideContent() {
        // Reloads the stored day, not today.
        presenter.loadTimetable(date);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RC_EVENT with RESULT_OK reloads; a cancelled create or edit changes nothing.
        if (requestCode == RC_EVENT && resultCode == Activity.RESULT_OK) {
            presenter.loadTimetable(date);
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroy();
    }
}
