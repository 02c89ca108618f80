/*
 * Holds a flat table of named int constants in a class with no methods, so its only behaviour is
 * static initialization. Every field except bg_gray is initialized in its declaration; bg_gray is
 * a blank final filled by the static block at the end. Read in declaration order, the values rise
 * strictly, with gaps between some neighbours, so a field's place in the source matches its place
 * in numeric order.
 */
package app.resources;

/**
 * Final, so it cannot be subclassed. With no declared constructor, Java gives it an implicit
 * public one, but an instance would carry no state because every field is static.
 */
public final class ColorResources {

    /**
     * Each field initialized in its declaration is a constant variable, so a class that reads it
     * has the number fixed in when that class is compiled. Changing a value here reaches those
     * readers only after they are recompiled too. The first 24 fields, up to
     * abc_tint_switch_track, take the consecutive values 2131099649 to 2131099672.
     */
    public static final int abc_background_cache_hint_selector_material_dark =
            2131099649;

    /**
     * In every pair whose names differ only in dark and light, the dark field comes first and the
     * light one is exactly one higher, here 2131099649 and 2131099650.
     */
    public static final int abc_background_cache_hint_selector_material_light =
            2131099650;

    public static final int abc_btn_colored_borderless_text_material =
            2131099651;

    public static final int abc_btn_colored_text_material =
            2131099652;

    public static final int abc_color_highlight_material =
            2131099653;

    public static final int abc_hint_foreground_material_dark =
            2131099654;

    public static final int abc_hint_foreground_material_light =
            2131099655;

    public static final int abc_input_method_navigation_guard =
            2131099656;

    public static final int abc_primary_text_disable_only_material_dark =
            2131099657;

    public static final int abc_primary_text_disable_only_material_light =
            2131099658;

    public static final int abc_primary_text_material_dark =
            2131099659;

    public static final int abc_primary_text_material_light =
            2131099660;

    public static final int abc_search_url_text =
            2131099661;

    public static final int abc_search_url_text_normal =
            2131099662;

    public static final int abc_search_url_text_pressed =
            2131099663;

    public static final int abc_search_url_text_selected =
            2131099664;

    public static final int abc_secondary_text_material_dark =
            2131099665;

    public static final int abc_secondary_text_material_light =
            2131099666;

    public static final int abc_tint_btn_checkable =
            2131099667;

    public static final int abc_tint_default =
            2131099668;

    public static final int abc_tint_edittext =
            2131099669;

    public static final int abc_tint_seek_thumb =
            2131099670;

    public static final int abc_tint_spinner =
            2131099671;

    public static final int abc_tint_switch_track =
            2131099672;

    /**
     * The numbering skips 2131099673 after abc_tint_switch_track, so values are not contiguous and
     * a field's value cannot be derived by adding one to the field above it.
     */
    public static final int accent_material_dark =
            2131099674;

    public static final int accent_material_light =
            2131099675;

    /**
     * Jumps from 2131099675 to 2131099681, leaving 2131099676 to 2131099680 unused in this table.
     */
    public static final int background_floating_material_dark =
            2131099681;

    public static final int background_floating_material_light =
            2131099682;

    public static final int background_material_dark =
            2131099683;

    public static final int background_material_light =
            2131099684;

    /**
     * A blank final rather than a constant variable, so readers in other classes fetch it at run
     * time and reading it forces this class to initialize first. It also cannot be used as a case
     * label in a switch statement, which needs a constant expression.
     */
    public static final int bg_gray;

    /**
     * Continues the rising order from bg_gray's 2131099685, which is assigned in the static block
     * rather than here; 2131099686 to 2131099688 are unused.
     */
    public static final int bright_foreground_disabled_material_dark =
            2131099689;

    public static final int bright_foreground_disabled_material_light =
            2131099690;

    public static final int bright_foreground_inverse_material_dark =
            2131099691;

    public static final int bright_foreground_inverse_material_light =
            2131099692;

    public static final int bright_foreground_material_dark =
            2131099693;

    public static final int bright_foreground_material_light =
            2131099694;

    /**
     * Skips 2131099695 to 2131099698 after bright_foreground_material_light.
     */
    public static final int button_material_dark =
            2131099699;

    public static final int button_material_light =
            2131099700;

    public static final int cardview_dark_background =
            2131099701;

    public static final int cardview_light_background =
            2131099702;

    public static final int cardview_shadow_end_color =
            2131099703;

    public static final int cardview_shadow_start_color =
            2131099704;

    /**
     * 2131099705 is skipped, so checkbox_color sits two above cardview_shadow_start_color.
     */
    public static final int checkbox_color =
            2131099706;

    public static final int checkbox_unchecked_color =
            2131099707;

    public static final int colorAccent =
            2131099708;

    public static final int colorPrimary =
            2131099709;

    public static final int colorPrimaryDark =
            2131099710;

    /**
     * Jumps by 20, from colorPrimaryDark at 2131099710 to 2131099730. The run then stays
     * consecutive for 13 fields, up to design_tint_password_toggle at 2131099742.
     */
    public static final int design_bottom_navigation_shadow_color =
            2131099730;

    public static final int design_default_color_primary =
            2131099731;

    public static final int design_default_color_primary_dark =
            2131099732;

    public static final int design_error =
            2131099733;

    public static final int design_fab_shadow_end_color =
            2131099734;

    public static final int design_fab_shadow_mid_color =
            2131099735;

    public static final int design_fab_shadow_start_color =
            2131099736;

    public static final int design_fab_stroke_end_inner_color =
            2131099737;

    public static final int design_fab_stroke_end_outer_color =
            2131099738;

    public static final int design_fab_stroke_top_inner_color =
            2131099739;

    public static final int design_fab_stroke_top_outer_color =
            2131099740;

    public static final int design_snackbar_background_color =
            2131099741;

    public static final int design_tint_password_toggle =
            2131099742;

    public static final int dim_foreground_disabled_material_dark =
            2131099744;

    public static final int dim_foreground_disabled_material_light =
            2131099745;

    public static final int dim_foreground_material_dark =
            2131099746;

    public static final int dim_foreground_material_light =
            2131099747;

    public static final int error_color_material_dark =
            2131099749;

    public static final int error_color_material_light =
            2131099750;

    public static final int foreground_material_dark =
            2131099754;

    public static final int foreground_material_light =
            2131099755;

    /**
     * The numbering jumps by 45 here, from 2131099755 to 2131099800.
     */
    public static final int highlighted_text_material_dark =
            2131099800;

    public static final int highlighted_text_material_light =
            2131099801;

    /**
     * Jumps again, from 2131099801 to 2131099858. From here through notification_icon_bg_color, 40
     * fields hold the unbroken run 2131099858 to 2131099897, one apart each.
     */
    public static final int material_blue_grey_800 =
            2131099858;

    public static final int material_blue_grey_900 =
            2131099859;

    public static final int material_blue_grey_950 =
            2131099860;

    public static final int material_deep_teal_200 =
            2131099861;

    public static final int material_deep_teal_500 =
            2131099862;

    public static final int material_grey_100 =
            2131099863;

    public static final int material_grey_300 =
            2131099864;

    public static final int material_grey_50 =
            2131099865;

    public static final int material_grey_600 =
            2131099866;

    public static final int material_grey_800 =
            2131099867;

    public static final int material_grey_850 =
            2131099868;

    public static final int material_grey_900 =
            2131099869;

    public static final int mtrl_bottom_nav_colored_item_tint =
            2131099870;

    public static final int mtrl_bottom_nav_item_tint =
            2131099871;

    public static final int mtrl_btn_bg_color_disabled =
            2131099872;

    public static final int mtrl_btn_bg_color_selector =
            2131099873;

    public static final int mtrl_btn_ripple_color =
            2131099874;

    public static final int mtrl_btn_stroke_color_selector =
            2131099875;

    public static final int mtrl_btn_text_btn_ripple_color =
            2131099876;

    public static final int mtrl_btn_text_color_disabled =
            2131099877;

    public static final int mtrl_btn_text_color_selector =
            2131099878;

    public static final int mtrl_btn_transparent_bg_color =
            2131099879;

    public static final int mtrl_chip_background_color =
            2131099880;

    public static final int mtrl_chip_close_icon_tint =
            2131099881;

    public static final int mtrl_chip_ripple_color =
            2131099882;

    public static final int mtrl_chip_text_color =
            2131099883;

    public static final int mtrl_fab_ripple_color =
            2131099884;

    public static final int mtrl_scrim_color =
            2131099885;

    public static final int mtrl_tabs_colored_ripple_color =
            2131099886;

    public static final int mtrl_tabs_icon_color_selector =
            2131099887;

    public static final int mtrl_tabs_icon_color_selector_colored =
            2131099888;

    public static final int mtrl_tabs_legacy_text_color_selector =
            2131099889;

    public static final int mtrl_tabs_ripple_color =
            2131099890;

    public static final int mtrl_text_btn_text_color_selector =
            2131099891;

    public static final int mtrl_textinput_default_box_stroke_color =
            2131099892;

    public static final int mtrl_textinput_disabled_color =
            2131099893;

    public static final int mtrl_textinput_filled_box_default_background_color =
            2131099894;

    public static final int mtrl_textinput_hovered_box_stroke_color =
            2131099895;

    public static final int notification_action_color_filter =
            2131099896;

    public static final int notification_icon_bg_color =
            2131099897;

    /**
     * Skips 2131099898 to 2131099900; from 2131099901 the values run unbroken to 2131099908.
     */
    public static final int primary_dark_material_dark =
            2131099901;

    public static final int primary_dark_material_light =
            2131099902;

    public static final int primary_material_dark =
            2131099903;

    public static final int primary_material_light =
            2131099904;

    public static final int primary_text_default_material_dark =
            2131099905;

    public static final int primary_text_default_material_light =
            2131099906;

    public static final int primary_text_disabled_material_dark =
            2131099907;

    public static final int primary_text_disabled_material_light =
            2131099908;

    /**
     * 2131099909 is skipped, and the next three fields take 2131099910 to 2131099912.
     */
    public static final int ripple_material_dark =
            2131099910;

    public static final int ripple_material_light =
            2131099911;

    public static final int row_active =
            2131099912;

    /**
     * Skips 2131099913 after row_active.
     */
    public static final int search_icon_color =
            2131099914;

    public static final int secondary_text_default_material_dark =
            2131099915;

    public static final int secondary_text_default_material_light =
            2131099916;

    public static final int secondary_text_disabled_material_dark =
            2131099917;

    public static final int secondary_text_disabled_material_light =
            2131099918;

    /**
     * Skips 2131099919; the remaining fields run consecutively to the end of the table.
     */
    public static final int switch_thumb_disabled_material_dark =
            2131099920;

    public static final int switch_thumb_disabled_material_light =
            2131099921;

    public static final int switch_thumb_material_dark =
            2131099922;

    public static final int switch_thumb_material_light =
            2131099923;

    public static final int switch_thumb_normal_material_dark =
            2131099924;

    public static final int switch_thumb_normal_material_light =
            2131099925;

    public static final int tooltip_background_dark =
            2131099926;

    public static final int tooltip_background_light =
            2131099927;

    /**
     * Highest value in the table, 2131099928.
     */
    public static final int transparent_black =
            2131099928;

    static {
        // Runs once when the class initializes, before any outside read of bg_gray completes. As a
        // blank final, bg_gray must be assigned exactly once, so removing this line or adding a
        // second assignment fails to compile. The value 2131099685 places it between
        // background_material_light and bright_foreground_disabled_material_dark in numeric order.
        bg_gray = 2131099685;
    }

}
