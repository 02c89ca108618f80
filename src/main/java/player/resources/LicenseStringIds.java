package player.resources;

// String resource ids used for license and error messages
public final class LicenseStringIds {
    public static final int license_error = 2131755447;
    public static final int invalid_key_edition = 2131755417;

    public static final int jw_error_bad_connection = 2131755419;
    public static final int jw_error_cant_load_player = 2131755420;
    public static final int jw_error_cant_play_video = 2131755421;
    public static final int jw_error_live_stream_down = 2131755422;
    public static final int jw_error_protected_content = 2131755423;
    public static final int jw_error_technical_error = 2131755424;

    public static final int license_contains_expiration = 2131755445;
    public static final int license_edition_not_valid_for_player = 2131755446;
    public static final int license_has_expired = 2131755448;
}
