/*
 * Carries enquiry-list callbacks back into the enquiries activity. Both open callbacks start the
 * details screen with the enquiry and the current tutor. Filtering is delegated to the activity.
 * Selection changes move an enquiry between the activity's selected and unselected lists and keep
 * the select-all state in step.
 */
package app.tutor.enquiry.listeners;

import android.content.Intent;
import android.text.TextUtils;

import co.valmera.app.data.model.enquiry.Enquiry;
import co.valmera.app.ui.tutor.enquiry.details.EnquiryDetailsActivity;
import co.valmera.app.ui.tutor.enquiry.list.EnquiriesActivity;
import co.valmera.app.ui.tutor.enquiry.list.EnquiriesAdapter;

public class EnquiryClickListener2 implements EnquiriesAdapter.OnEnquiryClickedListener {

    public final EnquiriesActivity activity;

    public EnquiryClickListener2(EnquiriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void openEnquiryDetails(Enquiry enquiry) {
        // Builds the details intent under the keys param_enquiry and PARAM_CURRENT_TUTOR; the
        // result returns to the activity under request code 868.
        Intent intent = new Intent(activity, EnquiryDetailsActivity.class);
        intent.putExtra("param_enquiry", enquiry);
        intent.putExtra("PARAM_CURRENT_TUTOR", EnquiriesActivity.getCurrentTutor(activity));
        activity.startActivityForResult(intent, 868);
    }

    @Override
    public void openEnquiryDetailsFromList(Enquiry enquiry) {
        // Same intent and request code as openEnquiryDetails, so both paths lead to identical
        // handling of the result.
        Intent intent = new Intent(activity, EnquiryDetailsActivity.class);
        intent.putExtra("param_enquiry", enquiry);
        intent.putExtra("PARAM_CURRENT_TUTOR", EnquiriesActivity.getCurrentTutor(activity));
        activity.startActivityForResult(intent, 868);
    }

    @Override
    public void filterEnquiries(String filterKey) {
        EnquiriesActivity.filterEnquiries(activity, filterKey);
    }

    @Override
    public void onEnquirySelectionChanged(Enquiry enquiry, boolean isSelected) {
        if (isSelected) {
            // The membership check keeps the selected list free of duplicates; an enquiry already
            // selected changes no list but still reaches the select-all check below.
            if (!EnquiriesActivity.containsEnquiry(activity, enquiry, EnquiriesActivity.getSelectedEnquiries(activity))) {
                EnquiriesActivity.getSelectedEnquiries(activity).add(enquiry);
                EnquiriesActivity.getUnselectedEnquiries(activity).remove(enquiry);
            }
            // Select-all is switched on only once the adapter reports every item selected, and
            // this branch never switches it off.
            if (EnquiriesActivity.getEnquiriesAdapter(activity).areAllSelected()) {
                EnquiriesActivity.updateSelectAll(activity, true);
            }
            TextUtils.isEmpty(activity.search_view.getQuery());
        } else {
            // Deselecting moves the enquiry to the unselected list and turns select-all off, but
            // only when it was not already unselected, so repeat calls change nothing.
            if (!EnquiriesActivity.containsEnquiry(activity, enquiry, EnquiriesActivity.getUnselectedEnquiries(activity))) {
                EnquiriesActivity.getUnselectedEnquiries(activity).add(enquiry);
                EnquiriesActivity.getSelectedEnquiries(activity).remove(enquiry);
                EnquiriesActivity.updateSelectAll(activity, false);
            }
        }
    }
}
