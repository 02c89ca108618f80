/*
 * Receives the date chosen in a date picker and writes the year, month and day into the fragment's
 * enquiry calendar. It then asks the fragment to redraw the shown date.
 */
package enquiry.details;

import app.client.core.ui.common.options.callback.DatePickerCallback;

import co.valmera.app.ui.tutor.enquiry.enterdetails.EnquiryDetailsFragment;

public class EnquiryDateSetListener implements DatePickerCallback {
    public final EnquiryDetailsFragment fragment;

    public EnquiryDateSetListener(EnquiryDetailsFragment enquiryDetailsFragment) {
        this.fragment = enquiryDetailsFragment;
    }

    @Override
    public void onDateSet(int year, int month, int day) {
        // Values go in exactly as the picker passes them, with no offset applied, and the
        // calendar's time of day is left unchanged.
        EnquiryDetailsFragment.getEnquiryCalendar(this.fragment).set(1, year);
        EnquiryDetailsFragment.getEnquiryCalendar(this.fragment).set(2, month);
        EnquiryDetailsFragment.getEnquiryCalendar(this.fragment).set(5, day);
        EnquiryDetailsFragment.updateEnquiryDisplay(this.fragment);
    }
}
