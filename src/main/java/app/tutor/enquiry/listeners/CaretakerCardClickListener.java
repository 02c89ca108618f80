/*
 * Debounced click handler on the enquiries screen that forwards each accepted click to the
 * activity's onCaretakerCardClicked, with rapid repeat clicks dropped before doClick is reached.
 */
package app.tutor.enquiry.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.enquiry.list.EnquiriesActivity;
import co.valmera.app.ui.tutor.enquiry.list.EnquiriesActivity_ViewBinding;

public class CaretakerCardClickListener extends DebouncingOnClickListener {

    public final EnquiriesActivity_ViewBinding binding;
    public final EnquiriesActivity activity;

    public CaretakerCardClickListener(EnquiriesActivity_ViewBinding binding, EnquiriesActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onCaretakerCardClicked();
    }
}
