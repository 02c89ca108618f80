package app.client.core.ui.common.options.callback;

/**
 * A time picked in a time picker (hour 0-23).
 */
public interface TimePickerCallback {
    /**
     * Hour is on the 24-hour clock, 0-23, with no AM/PM flag.
     */
    void onTimeSet(int hour, int minute);
}
