/*
 * Debounced click handler that sends a tap on the caretaker card to
 * PaymentsActivity.onCaretakerCardClicked, so repeated rapid taps act once.
 */
package app.tutor.payments.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.feemanagement.PaymentsActivity;
import co.valmera.app.ui.tutor.feemanagement.PaymentsActivity_ViewBinding;

public class PaymentsCaretakerClickListener extends DebouncingOnClickListener {
    public final PaymentsActivity_ViewBinding viewBinding;
    public final PaymentsActivity activity;

    public PaymentsCaretakerClickListener(PaymentsActivity_ViewBinding viewBinding, PaymentsActivity activity) {
        this.viewBinding = viewBinding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        // The tapped view is not read; the activity reference set at construction decides the
        // target.
        activity.onCaretakerCardClicked();
    }
}
