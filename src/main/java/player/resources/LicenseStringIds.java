/*
 * Re-exports selected string resource ids from the app's generated R class as constants.
 * ErrorMessagesJson reads the jw_error ids to fill in its messages for each error type.
 */
package player.resources;

// String resource ids used for license and error messages
public final class LicenseStringIds {
    /**
     * Each value is taken from the generated resource class when this class is initialized, so it
     * follows whatever id the build assigns.
     */
    public static final int license_error = co.april2019.thc.R.string.license_error;
    public static final int invalid_key_edition = co.april2019.thc.R.string.invalid_key_edition;

    /**
     * The six ids below are read by ErrorMessagesJson, one for each error type it writes.
     */
    public static final int jw_error_bad_connection = co.april2019.thc.R.string.jw_error_bad_connection;
    public static final int jw_error_cant_load_player = co.april2019.thc.R.string.jw_error_cant_load_player;
    public static final int jw_error_cant_play_video = co.april2019.thc.R.string.jw_error_cant_play_video;
    public static final int jw_error_live_stream_down = co.april2019.thc.R.string.jw_error_live_stream_down;
    public static final int jw_error_protected_content = co.april2019.thc.R.string.jw_error_protected_content;
    public static final int jw_error_technical_error = co.april2019.thc.R.string.jw_error_technical_error;

    public static final int license_contains_expiration = co.april2019.thc.R.string.license_contains_expiration;
    public static final int license_edition_not_valid_for_player = co.april2019.thc.R.string.license_edition_not_valid_for_player;
    public static final int license_has_expired = co.april2019.thc.R.string.license_has_expired;
}
