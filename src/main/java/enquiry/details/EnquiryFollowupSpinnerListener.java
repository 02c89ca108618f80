/*
 * Spinner listener for the follow-up choice: every selected item makes the fragment refresh its
 * enquiry details, whatever its position, and a cleared selection is ignored.
 */
package enquiry.details;

import android.view.View;
import android.widget.AdapterView;

import co.valmera.app.ui.tutor.enquiry.enterdetails.EnquiryDetailsFragment;

public class EnquiryFollowupSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final EnquiryDetailsFragment fragment;

    public EnquiryFollowupSpinnerListener(EnquiryDetailsFragment enquiryDetailsFragment) {
        this.fragment = enquiryDetailsFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        EnquiryDetailsFragment.refreshEnquiryDetails(this.fragment);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
