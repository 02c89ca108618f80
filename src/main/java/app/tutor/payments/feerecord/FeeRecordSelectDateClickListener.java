/*
 * Debounced click handler that sends a tap on the date control to
 * FeeRecordActivity.onSelectDateClicked. That call is the entry to the flow that later reaches
 * FeeRecordDateSetListener.
 */
package app.tutor.payments.feerecord;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.feemanagement.feerecord.FeeRecordActivity;
import co.valmera.app.ui.tutor.feemanagement.feerecord.FeeRecordActivity_ViewBinding;

public class FeeRecordSelectDateClickListener extends DebouncingOnClickListener {
    public final FeeRecordActivity_ViewBinding viewBinding;
    public final FeeRecordActivity activity;

    public FeeRecordSelectDateClickListener(FeeRecordActivity_ViewBinding viewBinding, FeeRecordActivity activity) {
        this.viewBinding = viewBinding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        // Only the activity is used here; the clicked view itself is not consulted.
        activity.onSelectDateClicked();
    }
}
