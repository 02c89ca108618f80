/*
 * Date-picker callback that copies the chosen year, month and day into the presenter's shared
 * calendar, then asks the fragment to redisplay the date.
 */
package app.tutor.createbatch.batchinfo;

import co.valmera.app.ui.tutor.createbatch.batchinfo.BatchInfoFragment;

import app.client.core.ui.common.options.callback.DatePickerCallback;

import java.util.Calendar;

public class BatchDateSetListener implements DatePickerCallback {

    public final BatchInfoFragment fragment;

    public BatchDateSetListener(BatchInfoFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(int year, int month, int day) {
        fragment.presenter .getCalendar().set(Calendar.YEAR, year);
        // The value goes straight into Calendar.MONTH, which counts from zero, so the picker must
        // supply a zero-based month.
        fragment.presenter .getCalendar().set(Calendar.MONTH, month);
        fragment.presenter .getCalendar().set(Calendar.DAY_OF_MONTH, day);
        BatchInfoFragment.updateDate(fragment);
    }
}
