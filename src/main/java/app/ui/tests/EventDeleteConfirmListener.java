/*
 * Handles the answer to the delete-event confirmation dialog. Confirming logs the action, closes
 * the dialog and asks the fragment's presenter to delete the event by its id. Cancelling only
 * closes the dialog.
 */
package app.ui.tests;

import co.valmera.app.data.model.timetable.TimetableEvent;
import co.valmera.app.ui.tutor.home.timetable.list.TimeTableFragment;

import app.client.core.ui.common.dialogs.fragment.DialogController;
import app.client.core.ui.common.dialogs.listener.ConfirmationListener;

import app.constants.AppConstants;

public class EventDeleteConfirmListener implements ConfirmationListener {

    public final DialogController dialog;
    public final TimetableEvent event;
    public final TimeTableFragment fragment;

    public EventDeleteConfirmListener(TimeTableFragment fragment, DialogController dialog, TimetableEvent event) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.event = event;
    }

    @Override
    public void onConfirm() {
        AppConstants.logEvent2(fragment.getActivity(), "Event delete");
        // The dialog is dismissed before the delete call, and deleteEvent then opens its own
        // progress dialog.
        dialog.dismiss();
        fragment.presenter.deleteEvent(event.getId());
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }
}
