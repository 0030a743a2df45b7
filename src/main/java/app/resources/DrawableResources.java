/*
 * Declares integer id constants: most take inline literals and eight are blank finals set in the
 * static initializer, and the class has no methods or mutable state. Values rise strictly down the
 * declarations, so every id is distinct and maps back to one name. The numbering leaves gaps that
 * no field here covers.
 */
package app.resources;

/**
 * Final with no declared constructor, so Java supplies a public no-argument one, though an
 * instance holds nothing because every member is static.
 */
public final class DrawableResources {

    /**
     * Inline literals make these constant variables that javac inlines into reading classes, so a
     * changed number only reaches those classes once they are recompiled.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230741;

    public static final int abc_action_bar_item_background_material = 2131230742;

    public static final int abc_btn_borderless_material = 2131230743;

    public static final int abc_btn_check_material = 2131230744;

    public static final int abc_btn_check_material_anim = 2131230745;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131230746;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230747;

    public static final int abc_btn_colored_material = 2131230748;

    public static final int abc_btn_default_mtrl_shape = 2131230749;

    public static final int abc_btn_radio_material = 2131230750;

    public static final int abc_btn_radio_material_anim = 2131230751;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230752;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230753;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230754;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230755;

    public static final int abc_cab_background_internal_bg = 2131230756;

    public static final int abc_cab_background_top_material = 2131230757;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230758;

    public static final int abc_control_background_material = 2131230759;

    public static final int abc_dialog_material_background = 2131230760;

    public static final int abc_edit_text_material = 2131230761;

    public static final int abc_ic_ab_back_material = 2131230762;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230763;

    public static final int abc_ic_clear_material = 2131230764;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230765;

    public static final int abc_ic_go_search_api_material = 2131230766;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230767;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230768;

    public static final int abc_ic_menu_overflow_material = 2131230769;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230770;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230771;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230772;

    public static final int abc_ic_search_api_material = 2131230773;

    public static final int abc_ic_voice_search_api_material = 2131230774;

    public static final int abc_item_background_holo_dark = 2131230775;

    public static final int abc_item_background_holo_light = 2131230776;

    public static final int abc_list_divider_material = 2131230777;

    public static final int abc_list_divider_mtrl_alpha = 2131230778;

    public static final int abc_list_focused_holo = 2131230779;

    public static final int abc_list_longpressed_holo = 2131230780;

    public static final int abc_list_pressed_holo_dark = 2131230781;

    public static final int abc_list_pressed_holo_light = 2131230782;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230783;

    public static final int abc_list_selector_background_transition_holo_light = 2131230784;

    public static final int abc_list_selector_disabled_holo_dark = 2131230785;

    public static final int abc_list_selector_disabled_holo_light = 2131230786;

    public static final int abc_list_selector_holo_dark = 2131230787;

    public static final int abc_list_selector_holo_light = 2131230788;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230789;

    public static final int abc_popup_background_mtrl_mult = 2131230790;

    public static final int abc_ratingbar_indicator_material = 2131230791;

    public static final int abc_ratingbar_material = 2131230792;

    public static final int abc_ratingbar_small_material = 2131230793;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230794;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230795;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230796;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230797;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230798;

    public static final int abc_seekbar_thumb_material = 2131230799;

    public static final int abc_seekbar_tick_mark_material = 2131230800;

    public static final int abc_seekbar_track_material = 2131230801;

    public static final int abc_spinner_mtrl_am_alpha = 2131230802;

    /**
     * The unbroken run that began at 2131230741 stops at 2131230803. The next field takes
     * 2131230806, so 2131230804 and 2131230805 carry no name here.
     */
    public static final int abc_spinner_textfield_background_material = 2131230803;

    public static final int abc_switch_thumb_material = 2131230806;

    public static final int abc_switch_track_mtrl_alpha = 2131230807;

    public static final int abc_tab_indicator_material = 2131230808;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230809;

    /**
     * After 2131230810 the next value is 2131230814, skipping three ids.
     */
    public static final int abc_text_cursor_material = 2131230810;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230814;

    public static final int abc_textfield_default_mtrl_alpha = 2131230815;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230816;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230817;

    public static final int abc_textfield_search_material = 2131230818;

    /**
     * Largest abc_ id, 2131230819; the next field jumps to 2131230936.
     */
    public static final int abc_vector_test = 2131230819;

    public static final int avd_hide_password = 2131230936;

    public static final int avd_show_password = 2131230937;

    /**
     * Checkbox ids run from 2131231100 to 2131231103 without gaps, then the next field resumes at
     * 2131231118.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231100;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231101;

    public static final int btn_checkbox_unchecked_mtrl = 2131231102;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231103;

    public static final int btn_radio_off_mtrl = 2131231118;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131231119;

    public static final int btn_radio_on_mtrl = 2131231120;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131231121;

    /**
     * The design_ run from 2131231265 to 2131231269 is contiguous only because design_password_eye
     * takes 2131231268 in the static initializer.
     */
    public static final int design_fab_background = 2131231265;

    public static final int design_ic_visibility = 2131231266;

    public static final int design_ic_visibility_off = 2131231267;

    /**
     * Blank final, not a constant expression, so switch case labels and annotation values cannot
     * use it. Readers load its value from this class at run time instead of having it inlined.
     */
    public static final int design_password_eye;

    public static final int design_snackbar_background = 2131231269;

    /**
     * Values become sparse from here: 2131231848, then 2131232026, then 2131232079.
     */
    public static final int ic_clock_black_24dp = 2131231848;

    public static final int ic_keyboard_black_24dp = 2131232026;

    public static final int ic_mtrl_checked_circle = 2131232079;

    public static final int ic_mtrl_chip_checked_black = 2131232080;

    public static final int ic_mtrl_chip_checked_circle = 2131232081;

    public static final int ic_mtrl_chip_close_circle = 2131232082;

    /**
     * Starts the material_ run from 2131233073 to 2131233082, which two blank finals complete.
     */
    public static final int material_cursor_drawable = 2131233073;

    /**
     * Its static assignment of 2131233074 sits between the inline values 2131233073 and
     * 2131233075.
     */
    public static final int material_ic_calendar_black_24dp;

    public static final int material_ic_clear_black_24dp = 2131233075;

    public static final int material_ic_edit_black_24dp;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131233077;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131233078;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131233079;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131233080;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131233081;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131233082;

    public static final int mtrl_dialog_background = 2131233258;

    /**
     * The three blank finals in this mtrl_ group take 2131233259, 2131233260 and 2131233262. They
     * are interleaved with the inline values 2131233261 and 2131233263.
     */
    public static final int mtrl_dropdown_arrow;

    public static final int mtrl_ic_arrow_drop_down;

    public static final int mtrl_ic_arrow_drop_up = 2131233261;

    public static final int mtrl_ic_cancel;

    public static final int mtrl_ic_error = 2131233263;

    public static final int mtrl_navigation_bar_item_background;

    public static final int mtrl_popupmenu_background = 2131233265;

    public static final int mtrl_popupmenu_background_dark = 2131233266;

    public static final int mtrl_tabs_default_indicator = 2131233267;

    /**
     * Set to 2131233272 in the static initializer, five above mtrl_tabs_default_indicator with no
     * field between, so 2131233268 to 2131233271 are unnamed.
     */
    public static final int navigation_empty_icon;

    /**
     * notification_ ids run without gaps from 2131233277 through 2131233288.
     */
    public static final int notification_action_background = 2131233277;

    public static final int notification_bg = 2131233278;

    public static final int notification_bg_low = 2131233279;

    public static final int notification_bg_low_normal = 2131233280;

    public static final int notification_bg_low_pressed = 2131233281;

    public static final int notification_bg_normal = 2131233282;

    public static final int notification_bg_normal_pressed = 2131233283;

    public static final int notification_icon_background = 2131233284;

    public static final int notification_template_icon_bg = 2131233285;

    public static final int notification_template_icon_low_bg = 2131233286;

    public static final int notification_tile_bg = 2131233287;

    public static final int notify_panel_notification_icon_bg = 2131233288;

    /**
     * Jumps to 2131234095 after 2131233288; the last two fields then take 2131234100 and
     * 2131234101.
     */
    public static final int test_custom_background = 2131234095;

    public static final int tooltip_frame_dark = 2131234100;

    public static final int tooltip_frame_light = 2131234101;

    // Assigned here so these ids are not compile-time constants.
    static {
        // Each of the eight blank finals must be assigned exactly once here or compilation fails.
        // Each value fits the ascending order of its neighbours; 2131231268 falls between
        // 2131231267 and 2131231269.
        design_password_eye = 2131231268;
        material_ic_calendar_black_24dp = 2131233074;
        material_ic_edit_black_24dp = 2131233076;
        mtrl_dropdown_arrow = 2131233259;
        mtrl_ic_arrow_drop_down = 2131233260;
        mtrl_ic_cancel = 2131233262;
        mtrl_navigation_bar_item_background = 2131233264;
        // A new blank final declared above needs its own assignment in this block, and its number
        // should keep the declaration order ascending as the existing ones do.
        navigation_empty_icon = 2131233272;
    }
}
