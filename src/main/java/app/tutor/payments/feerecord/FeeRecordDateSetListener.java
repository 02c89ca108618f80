/*
 * Writes a date picked in a dialog into the presenter's shared Calendar, then refreshes the
 * activity's date view.
 */
package app.tutor.payments.feerecord;

import co.valmera.app.ui.tutor.feemanagement.feerecord.FeeRecordActivity;

import app.client.core.ui.common.dialogs.listener.DatePickerCallback;

import java.util.Calendar;

public class FeeRecordDateSetListener implements DatePickerCallback {
    public final FeeRecordActivity activity;

    public FeeRecordDateSetListener(FeeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(int year, int month, int day) {
        // The presenter's calendar must already be set, since getCalendar is dereferenced
        // directly. Year, month and day are written to the same instance one after another.
        activity.presenter.getCalendar()
                .set(Calendar.YEAR, year);
        activity.presenter.getCalendar()
                .set(Calendar.MONTH, month);
        activity.presenter.getCalendar()
                .set(Calendar.DAY_OF_MONTH, day);
        // The view refresh comes last so it reads all three updated fields.
        FeeRecordActivity.updateDateView(activity);
    }
}
