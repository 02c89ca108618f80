/*
 * Checks a time chosen in a time picker against the fragment's enquiry calendar. If the time is
 * not in the past, it stores the hour and minute there and shows the full date and time in the
 * date field.
 */
package enquiry.details;

import app.client.core.ui.common.options.callback.TimePickerCallback;
import app.constants.CommonUtils;

import co.valmera.app.ui.tutor.enquiry.enterdetails.EnquiryDetailsFragment;

public class EnquiryTimeSetListener implements TimePickerCallback {
    public final EnquiryDetailsFragment fragment;

    public EnquiryTimeSetListener(EnquiryDetailsFragment enquiryDetailsFragment) {
        this.fragment = enquiryDetailsFragment;
    }

    @Override
    public void onTimeSet(int hour, int minute) {
        EnquiryDetailsFragment enquiryDetailsFragment = this.fragment;
        // The check receives the proposed hour and minute separately because the calendar still
        // holds the previous time. On rejection, the display is redrawn from that unchanged
        // calendar.
        if (enquiryDetailsFragment.presenter.isDateInPast(EnquiryDetailsFragment.getEnquiryCalendar(enquiryDetailsFragment), hour, minute)) {
            this.fragment.showMessage("Enquiry time should be after current time !!");
            EnquiryDetailsFragment.updateEnquiryDisplay(this.fragment);
            return;
        }
        EnquiryDetailsFragment.getEnquiryCalendar(this.fragment).set(11, hour);
        EnquiryDetailsFragment.getEnquiryCalendar(this.fragment).set(12, minute);
        EnquiryDetailsFragment detailsFragment = this.fragment;
        detailsFragment.tv_select_date.setText(CommonUtils.formatDate(EnquiryDetailsFragment.getEnquiryCalendar(detailsFragment).getTime(), "hh:mm aa MMM dd, yyyy"));
    }
}
