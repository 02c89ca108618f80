package app.client.core.ui.common.options.callback;

/**
 * A date picked in a date picker (month from 0).
 */
public interface DatePickerCallback {
    /**
     * Month runs 0-11, as in Calendar; 0 is January.
     */
    void onDateSet(int year, int month, int day);
}
