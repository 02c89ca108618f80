package app.client.core.ui.common.dialogs.listener;

/**
 * A date picked in a date picker; month counts from 0 as in Calendar.
 */
public interface DatePickerCallback {

    /**
     * Month runs 0-11, so add one before showing it; 0 is January.
     */
    void onDateSet(int year, int month, int day);
}
