/*
 * Sends a click on the enquiry details date control to the fragment's onSelectEnquiryDateClicked.
 * The ButterKnife debouncing base drops rapid repeat clicks, so a quick double tap does not run
 * the handler twice.
 */
package enquiry.details;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.enquiry.enterdetails.EnquiryDetailsFragment;
import co.valmera.app.ui.tutor.enquiry.enterdetails.EnquiryDetailsFragment_ViewBinding;

public class EnquiryDateClickListener extends DebouncingOnClickListener {
    public final EnquiryDetailsFragment fragment;
    public final EnquiryDetailsFragment_ViewBinding binding;

    public EnquiryDateClickListener(EnquiryDetailsFragment_ViewBinding fragmentBinding, EnquiryDetailsFragment fragment) {
        super();
        this.binding = fragmentBinding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onSelectEnquiryDateClicked();
    }
}
