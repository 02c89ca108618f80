/*
 * Reacts to actions on timetable rows for the fragment. Tapping a row may open an online test
 * through the presenter, editing goes ahead only when the presenter reports ready, and deleting
 * always goes to the fragment's confirmation step.
 */
package app.ui.tests;

import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.data.model.timetable.TimetableEvent;
import co.valmera.app.ui.tutor.home.timetable.list.TimeTableAdapter;
import co.valmera.app.ui.tutor.home.timetable.list.TimeTableFragment;

import app.constants.AppConstants;

public class TimeTableEventClickListener implements TimeTableAdapter.OnEventClickedListener {

    public final TimeTableFragment fragment;

    public TimeTableEventClickListener(TimeTableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEventClicked(TimetableEvent event) {
        // All three checks must pass: the presenter is synced, the event is a test, and that test
        // is online. Any other tap does nothing.
        if (fragment.presenter.isSynced() && event.getType() == TimetableEvent.EVENT_TYPE.Test
                && event.getTestType() == AppConstants.TEST_TYPE.Online) {
            // The event id becomes the batch test id because openTest fetches the test link by
            // that id.
            TestBaseModel batchTest = new TestBaseModel();
            batchTest.setBatchTestId(event.getId());
            batchTest.setTestName(event.getName());

            fragment.presenter.openTest(batchTest);
        }
    }

    @Override
    public void onEventEdit(TimetableEvent event) {
        if (fragment.presenter.isReady()) {
            TimeTableFragment.showEditEvent(fragment, event);
        }
    }

    @Override
    public void onEventDelete(TimetableEvent event) {
        TimeTableFragment.showDeleteConfirmation(fragment, event);
    }
}
