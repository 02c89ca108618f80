/*
 * Debounced click handler on the enquiries screen that calls the activity's sendSMSToEnquiries on
 * each accepted click, so rapid repeat taps cannot trigger it twice in a row.
 */
package app.tutor.enquiry.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.enquiry.list.EnquiriesActivity;
import co.valmera.app.ui.tutor.enquiry.list.EnquiriesActivity_ViewBinding;

public class SendSmsClickListener extends DebouncingOnClickListener {

    public final EnquiriesActivity_ViewBinding binding;
    public final EnquiriesActivity activity;

    public SendSmsClickListener(EnquiriesActivity_ViewBinding binding, EnquiriesActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.sendSMSToEnquiries();
    }
}
