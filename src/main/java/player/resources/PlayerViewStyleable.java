/*
 * Maps the player view's styled attributes to array positions, in the layout of a generated
 * styleable class. The int array lists the attribute resource ids, and each index constant gives
 * one attribute's position in a TypedArray obtained with that array. CaptionsConfig.Builder and
 * LogoConfig.Builder read their values through these indexes. For example,
 * JWPlayerView_jw_logo_margin is 19, so the margin is read from slot 19 of the TypedArray.
 */
package player.resources;

public final class PlayerViewStyleable {

    // Attribute resource ids, in the order of the index constants below
    public static final int[] JWPlayerView = new int[]{
            2130969035, // jw_allow_cross_protocol_redirects
            2130969036, // jw_autostart
            2130969037, // jw_captions_backgroundColor
            2130969038, // jw_captions_backgroundOpacity
            2130969039, // jw_captions_color
            2130969040, // jw_captions_edgeStyle
            2130969041, // jw_captions_fontFamily
            2130969042, // jw_captions_fontOpacity
            2130969043, // jw_captions_fontSize
            2130969044, // jw_captions_windowColor
            2130969045, // jw_captions_windowOpacity
            2130969046, // jw_controls
            2130969047, // jw_display_description
            2130969048, // jw_display_title
            2130969049, // jw_file
            2130969050, // jw_image
            2130969051, // jw_logo_file
            2130969052, // jw_logo_hide
            2130969053, // jw_logo_link
            2130969054, // jw_logo_margin
            2130969055, // jw_logo_position
            2130969056, // jw_mute
            2130969057, // jw_nextUpDisplay
            2130969058, // jw_nextUpOffset
            2130969059, // jw_preload
            2130969060, // jw_related_autoplayMessage
            2130969061, // jw_related_autoplayTimer
            2130969062, // jw_related_displayMode
            2130969063, // jw_related_file
            2130969064, // jw_related_onClick
            2130969065, // jw_related_onComplete
            2130969066, // jw_repeat
            2130969067, // jw_sharing_code
            2130969068, // jw_sharing_heading
            2130969069, // jw_sharing_link
            2130969070, // jw_skin_controlbar_background
            2130969071, // jw_skin_controlbar_icons
            2130969072, // jw_skin_controlbar_iconsActive
            2130969073, // jw_skin_controlbar_text
            2130969074, // jw_skin_menus_background
            2130969075, // jw_skin_menus_text
            2130969076, // jw_skin_menus_textActive
            2130969077, // jw_skin_name
            2130969078, // jw_skin_timeslider_progress
            2130969079, // jw_skin_timeslider_rail
            2130969080, // jw_skin_tooltips_background
            2130969081, // jw_skin_tooltips_text
            2130969082, // jw_skin_url
            2130969083, // jw_stretching
    };

    /**
     * Indexes run from 0 to 48 without gaps, one for each array entry. Adding or removing an
     * attribute means shifting every later index to keep them aligned; otherwise reads return a
     * neighbouring attribute's value.
     */
    public static final int JWPlayerView_jw_allow_cross_protocol_redirects = 0;
    public static final int JWPlayerView_jw_autostart = 1;
    /**
     * Indexes 2 to 10 hold the captions attributes used by CaptionsConfig.Builder. They are in
     * alphabetical order, not the order the builder reads them in, which starts with color at 4.
     */
    public static final int JWPlayerView_jw_captions_backgroundColor = 2;
    public static final int JWPlayerView_jw_captions_backgroundOpacity = 3;
    public static final int JWPlayerView_jw_captions_color = 4;
    public static final int JWPlayerView_jw_captions_edgeStyle = 5;
    public static final int JWPlayerView_jw_captions_fontFamily = 6;
    public static final int JWPlayerView_jw_captions_fontOpacity = 7;
    public static final int JWPlayerView_jw_captions_fontSize = 8;
    public static final int JWPlayerView_jw_captions_windowColor = 9;
    public static final int JWPlayerView_jw_captions_windowOpacity = 10;
    public static final int JWPlayerView_jw_controls = 11;
    public static final int JWPlayerView_jw_display_description = 12;
    public static final int JWPlayerView_jw_display_title = 13;
    public static final int JWPlayerView_jw_file = 14;
    public static final int JWPlayerView_jw_image = 15;
    /**
     * Indexes 16 to 20 hold the logo attributes read by LogoConfig.Builder. hide goes through the
     * boolean reader and margin through the integer reader.
     */
    public static final int JWPlayerView_jw_logo_file = 16;
    public static final int JWPlayerView_jw_logo_hide = 17;
    public static final int JWPlayerView_jw_logo_link = 18;
    public static final int JWPlayerView_jw_logo_margin = 19;
    public static final int JWPlayerView_jw_logo_position = 20;
    public static final int JWPlayerView_jw_mute = 21;
    /**
     * The nextUp, related, sharing and skin groups follow in alphabetical order of attribute name,
     * matching the order of the array.
     */
    public static final int JWPlayerView_jw_nextUpDisplay = 22;
    public static final int JWPlayerView_jw_nextUpOffset = 23;
    public static final int JWPlayerView_jw_preload = 24;
    public static final int JWPlayerView_jw_related_autoplayMessage = 25;
    public static final int JWPlayerView_jw_related_autoplayTimer = 26;
    public static final int JWPlayerView_jw_related_displayMode = 27;
    public static final int JWPlayerView_jw_related_file = 28;
    public static final int JWPlayerView_jw_related_onClick = 29;
    public static final int JWPlayerView_jw_related_onComplete = 30;
    public static final int JWPlayerView_jw_repeat = 31;
    public static final int JWPlayerView_jw_sharing_code = 32;
    public static final int JWPlayerView_jw_sharing_heading = 33;
    public static final int JWPlayerView_jw_sharing_link = 34;
    public static final int JWPlayerView_jw_skin_controlbar_background = 35;
    public static final int JWPlayerView_jw_skin_controlbar_icons = 36;
    public static final int JWPlayerView_jw_skin_controlbar_iconsActive = 37;
    public static final int JWPlayerView_jw_skin_controlbar_text = 38;
    public static final int JWPlayerView_jw_skin_menus_background = 39;
    public static final int JWPlayerView_jw_skin_menus_text = 40;
    public static final int JWPlayerView_jw_skin_menus_textActive = 41;
    /**
     * Index 42 selects the skin name entry. Its neighbours from 35 to 47 are the other skin
     * attributes, grouped in their names by controlbar, menus, timeslider, tooltips and url.
     */
    public static final int JWPlayerView_jw_skin_name = 42;
    public static final int JWPlayerView_jw_skin_timeslider_progress = 43;
    public static final int JWPlayerView_jw_skin_timeslider_rail = 44;
    public static final int JWPlayerView_jw_skin_tooltips_background = 45;
    public static final int JWPlayerView_jw_skin_tooltips_text = 46;
    public static final int JWPlayerView_jw_skin_url = 47;
    /**
     * The last index, 48, equals the array length of 49 minus one.
     */
    public static final int JWPlayerView_jw_stretching = 48;
}
