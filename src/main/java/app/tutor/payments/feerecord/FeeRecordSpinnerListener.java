/*
 * Hides the activity's keyboard on every spinner selection callback, whether an item is picked or
 * the selection is cleared.
 */
package app.tutor.payments.feerecord;

import android.view.View;
import android.widget.AdapterView;

import co.valmera.app.ui.tutor.feemanagement.feerecord.FeeRecordActivity;

public class FeeRecordSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final FeeRecordActivity activity;

    public FeeRecordSpinnerListener(FeeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Android also reports the spinner's initial selection after layout, so this can run
        // without a user tap. The position and id are not read.
        activity.hideKeyboard();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        activity.hideKeyboard();
    }
}
