/*
 * Reacts to the source spinner. Each selection refreshes the fragment's details, and then the
 * spinner-ready flag and the position decide whether to open the add-source dialog or copy the
 * chosen text into the source field.
 */
package enquiry.details;

import android.view.View;
import android.widget.AdapterView;

import co.valmera.app.ui.tutor.enquiry.enterdetails.EnquiryDetailsFragment;

import java.util.ArrayList;

public class SourceSelectionListener implements AdapterView.OnItemSelectedListener {
    public final EnquiryDetailsFragment fragment;
    public final ArrayList sources;

    public SourceSelectionListener(EnquiryDetailsFragment enquiryDetailsFragment, ArrayList arrayList) {
        this.fragment = enquiryDetailsFragment;
        this.sources = arrayList;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        EnquiryDetailsFragment.refreshEnquiryDetails(this.fragment);
        // The first call only marks the spinner as ready
        if (!EnquiryDetailsFragment.isSpinnerReady(this.fragment)) {
            EnquiryDetailsFragment.setSpinnerReady(this.fragment, true);
        } else if (position == this.sources.size() - 1) {
            // The last entry opens the dialog for adding a source
            EnquiryDetailsFragment.showAddSourceDialog(this.fragment);
        } else {
            EnquiryDetailsFragment enquiryDetailsFragment = this.fragment;
            // With sources A, B and C, position 1 shows B and position 2 opens the dialog.
            // Elements must be CharSequence for this cast.
            enquiryDetailsFragment.tv_select_source.setText((CharSequence) this.sources.get(position));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
