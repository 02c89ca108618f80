package app.tutor.payments.feerecord;

import android.view.View;

import c.a.b_2;

import co.valmera.app.ui.tutor.feemanagement.feerecord.FeeRecordActivity;
import co.valmera.app.ui.tutor.feemanagement.feerecord.FeeRecordActivity_ViewBinding;

/**
 * Forwards the bound GST type click to the activity; the binding is held but not used in the
 * handler.
 */
public class FeeRecordGstTypeClickListener extends b_2 {
    public final FeeRecordActivity_ViewBinding viewBinding;
    public final FeeRecordActivity activity;

    public FeeRecordGstTypeClickListener(FeeRecordActivity_ViewBinding viewBinding, FeeRecordActivity activity) {
        this.viewBinding = viewBinding;
        this.activity = activity;
    }

    @Override
    public void a(View p0) {
        activity.onSelectGstTypeClicked();
    }
}
