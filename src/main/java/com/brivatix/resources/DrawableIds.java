/*
 * Maps each listed drawable name to its build-generated resource ID by copying the matching
 * R.drawable field into a public static final int of the same name. The class has no methods,
 * lookups, caches or mutable state. Callers read a field and pass the int to a Resources or
 * Context call, which does all the loading; nothing here checks at run time that the drawable
 * exists. Fields do not depend on one another, so their order matters only to readers: the main
 * list is sorted in plain string order, and the last eleven entries start a second alphabetical
 * run.
 */
package com.brivatix.resources;

/**
 * This class re-exports the drawable IDs of this package's R class under the same names. R
 * resolves to com.brivatix.resources.R because nothing is imported. Each field holds the integer
 * resource ID, not the drawable itself, and still has to be loaded through a Context or Resources.
 * IDs are assigned at build time and can change from one build to the next. Keep them in memory
 * only, and never write them to preferences, files or anything read by a different build. Renaming
 * or deleting a drawable breaks compilation at its line here, so this list has to change whenever
 * the resource set does.
 */
public final class DrawableIds {


    /**
     * Every field uses this one pattern: the right-hand side names R.drawable with the same
     * identifier. A field's name is therefore also the resource name that a by-name lookup would
     * need, and its value is whatever R holds for that name in this build.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = R.drawable.abc_ab_share_pack_mtrl_alpha;

    /**
     * When R.drawable fields are constant expressions, javac inlines these values into any class
     * that reads them. Such a class has to be rebuilt together with R to pick up new IDs.
     */
    public static final int abc_action_bar_item_background_material = R.drawable.abc_action_bar_item_background_material;

    public static final int abc_btn_borderless_material = R.drawable.abc_btn_borderless_material;

    public static final int abc_btn_check_material = R.drawable.abc_btn_check_material;

    /**
     * abc_btn_check_material_anim and the two abc_btn_check_to_on_mtrl entries beside it are
     * separate resources with separate IDs. Exporting one gives no access to the others, so every
     * resource a caller needs must have its own line here.
     */
    public static final int abc_btn_check_material_anim = R.drawable.abc_btn_check_material_anim;

    public static final int abc_btn_check_to_on_mtrl_000 = R.drawable.abc_btn_check_to_on_mtrl_000;

    public static final int abc_btn_check_to_on_mtrl_015 = R.drawable.abc_btn_check_to_on_mtrl_015;

    public static final int abc_btn_colored_material = R.drawable.abc_btn_colored_material;

    public static final int abc_btn_default_mtrl_shape = R.drawable.abc_btn_default_mtrl_shape;

    public static final int abc_btn_radio_material = R.drawable.abc_btn_radio_material;

    public static final int abc_btn_radio_material_anim = R.drawable.abc_btn_radio_material_anim;

    public static final int abc_btn_radio_to_on_mtrl_000 = R.drawable.abc_btn_radio_to_on_mtrl_000;

    public static final int abc_btn_radio_to_on_mtrl_015 = R.drawable.abc_btn_radio_to_on_mtrl_015;

    public static final int abc_btn_switch_to_on_mtrl_00001 = R.drawable.abc_btn_switch_to_on_mtrl_00001;

    public static final int abc_btn_switch_to_on_mtrl_00012 = R.drawable.abc_btn_switch_to_on_mtrl_00012;

    public static final int abc_cab_background_internal_bg = R.drawable.abc_cab_background_internal_bg;

    public static final int abc_cab_background_top_material = R.drawable.abc_cab_background_top_material;

    public static final int abc_cab_background_top_mtrl_alpha = R.drawable.abc_cab_background_top_mtrl_alpha;

    public static final int abc_control_background_material = R.drawable.abc_control_background_material;

    public static final int abc_dialog_material_background = R.drawable.abc_dialog_material_background;

    public static final int abc_edit_text_material = R.drawable.abc_edit_text_material;

    public static final int abc_ic_ab_back_material = R.drawable.abc_ic_ab_back_material;

    public static final int abc_ic_arrow_drop_right_black_24dp = R.drawable.abc_ic_arrow_drop_right_black_24dp;

    public static final int abc_ic_clear_material = R.drawable.abc_ic_clear_material;

    public static final int abc_ic_commit_search_api_mtrl_alpha = R.drawable.abc_ic_commit_search_api_mtrl_alpha;

    public static final int abc_ic_go_search_api_material = R.drawable.abc_ic_go_search_api_material;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = R.drawable.abc_ic_menu_copy_mtrl_am_alpha;

    public static final int abc_ic_menu_cut_mtrl_alpha = R.drawable.abc_ic_menu_cut_mtrl_alpha;

    public static final int abc_ic_menu_overflow_material = R.drawable.abc_ic_menu_overflow_material;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = R.drawable.abc_ic_menu_paste_mtrl_am_alpha;

    public static final int abc_ic_menu_selectall_mtrl_alpha = R.drawable.abc_ic_menu_selectall_mtrl_alpha;

    public static final int abc_ic_menu_share_mtrl_alpha = R.drawable.abc_ic_menu_share_mtrl_alpha;

    public static final int abc_ic_search_api_material = R.drawable.abc_ic_search_api_material;

    public static final int abc_ic_voice_search_api_material = R.drawable.abc_ic_voice_search_api_material;

    public static final int abc_item_background_holo_dark = R.drawable.abc_item_background_holo_dark;

    public static final int abc_item_background_holo_light = R.drawable.abc_item_background_holo_light;

    public static final int abc_list_divider_material = R.drawable.abc_list_divider_material;

    public static final int abc_list_divider_mtrl_alpha = R.drawable.abc_list_divider_mtrl_alpha;

    public static final int abc_list_focused_holo = R.drawable.abc_list_focused_holo;

    public static final int abc_list_longpressed_holo = R.drawable.abc_list_longpressed_holo;

    public static final int abc_list_pressed_holo_dark = R.drawable.abc_list_pressed_holo_dark;

    public static final int abc_list_pressed_holo_light = R.drawable.abc_list_pressed_holo_light;

    /**
     * The _dark and _light twins, here and in the holo entries around them, are distinct IDs.
     * Choosing between them is left to the caller, because nothing in this class looks at a theme
     * or configuration.
     */
    public static final int abc_list_selector_background_transition_holo_dark = R.drawable.abc_list_selector_background_transition_holo_dark;

    public static final int abc_list_selector_background_transition_holo_light = R.drawable.abc_list_selector_background_transition_holo_light;

    public static final int abc_list_selector_disabled_holo_dark = R.drawable.abc_list_selector_disabled_holo_dark;

    public static final int abc_list_selector_disabled_holo_light = R.drawable.abc_list_selector_disabled_holo_light;

    public static final int abc_list_selector_holo_dark = R.drawable.abc_list_selector_holo_dark;

    public static final int abc_list_selector_holo_light = R.drawable.abc_list_selector_holo_light;

    public static final int abc_menu_hardkey_panel_mtrl_mult = R.drawable.abc_menu_hardkey_panel_mtrl_mult;

    public static final int abc_popup_background_mtrl_mult = R.drawable.abc_popup_background_mtrl_mult;

    public static final int abc_ratingbar_indicator_material = R.drawable.abc_ratingbar_indicator_material;

    public static final int abc_ratingbar_material = R.drawable.abc_ratingbar_material;

    public static final int abc_ratingbar_small_material = R.drawable.abc_ratingbar_small_material;

    public static final int abc_scrubber_control_off_mtrl_alpha = R.drawable.abc_scrubber_control_off_mtrl_alpha;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = R.drawable.abc_scrubber_control_to_pressed_mtrl_000;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = R.drawable.abc_scrubber_control_to_pressed_mtrl_005;

    public static final int abc_scrubber_primary_mtrl_alpha = R.drawable.abc_scrubber_primary_mtrl_alpha;

    public static final int abc_scrubber_track_mtrl_alpha = R.drawable.abc_scrubber_track_mtrl_alpha;

    public static final int abc_seekbar_thumb_material = R.drawable.abc_seekbar_thumb_material;

    public static final int abc_seekbar_tick_mark_material = R.drawable.abc_seekbar_tick_mark_material;

    public static final int abc_seekbar_track_material = R.drawable.abc_seekbar_track_material;

    public static final int abc_spinner_mtrl_am_alpha = R.drawable.abc_spinner_mtrl_am_alpha;

    public static final int abc_spinner_textfield_background_material = R.drawable.abc_spinner_textfield_background_material;

    public static final int abc_star_black_48dp = R.drawable.abc_star_black_48dp;

    public static final int abc_star_half_black_48dp = R.drawable.abc_star_half_black_48dp;

    public static final int abc_switch_thumb_material = R.drawable.abc_switch_thumb_material;

    public static final int abc_switch_track_mtrl_alpha = R.drawable.abc_switch_track_mtrl_alpha;

    public static final int abc_tab_indicator_material = R.drawable.abc_tab_indicator_material;

    public static final int abc_tab_indicator_mtrl_alpha = R.drawable.abc_tab_indicator_mtrl_alpha;

    public static final int abc_text_cursor_material = R.drawable.abc_text_cursor_material;

    public static final int abc_text_select_handle_left_mtrl = R.drawable.abc_text_select_handle_left_mtrl;

    public static final int abc_text_select_handle_middle_mtrl = R.drawable.abc_text_select_handle_middle_mtrl;

    public static final int abc_text_select_handle_right_mtrl = R.drawable.abc_text_select_handle_right_mtrl;

    /**
     * Entries sort by plain character code. abc_text_cursor_material therefore comes before this
     * field: after the shared abc_text, '_' (code 95) is lower than 'f' (code 102).
     */
    public static final int abc_textfield_activated_mtrl_alpha = R.drawable.abc_textfield_activated_mtrl_alpha;

    public static final int abc_textfield_default_mtrl_alpha = R.drawable.abc_textfield_default_mtrl_alpha;

    public static final int abc_textfield_search_activated_mtrl_alpha = R.drawable.abc_textfield_search_activated_mtrl_alpha;

    public static final int abc_textfield_search_default_mtrl_alpha = R.drawable.abc_textfield_search_default_mtrl_alpha;

    public static final int abc_textfield_search_material = R.drawable.abc_textfield_search_material;

    public static final int abc_vector_test = R.drawable.abc_vector_test;

    public static final int avd_hide_password = R.drawable.avd_hide_password;

    public static final int avd_show_password = R.drawable.avd_show_password;

    /**
     * The thirty bg_join_vip_level fields cover suffixes 1 through 30, each exactly once, in
     * string order rather than numeric order: _1, then _10 to _19, then _2, and so on. Code that
     * picks one by number must go through the name, not through its position in this list. For
     * example, the tenth field in source order is _18, not _10.
     */
    public static final int bg_join_vip_level_1 = R.drawable.bg_join_vip_level_1;

    public static final int bg_join_vip_level_10 = R.drawable.bg_join_vip_level_10;

    public static final int bg_join_vip_level_11 = R.drawable.bg_join_vip_level_11;

    public static final int bg_join_vip_level_12 = R.drawable.bg_join_vip_level_12;

    public static final int bg_join_vip_level_13 = R.drawable.bg_join_vip_level_13;

    public static final int bg_join_vip_level_14 = R.drawable.bg_join_vip_level_14;

    public static final int bg_join_vip_level_15 = R.drawable.bg_join_vip_level_15;

    public static final int bg_join_vip_level_16 = R.drawable.bg_join_vip_level_16;

    public static final int bg_join_vip_level_17 = R.drawable.bg_join_vip_level_17;

    public static final int bg_join_vip_level_18 = R.drawable.bg_join_vip_level_18;

    public static final int bg_join_vip_level_19 = R.drawable.bg_join_vip_level_19;

    /**
     * bg_join_vip_level_2 sits after _19 because '1' sorts before '2' at the first differing
     * character. The same rule places _3 just before _30, and _4 only after _30.
     */
    public static final int bg_join_vip_level_2 = R.drawable.bg_join_vip_level_2;

    public static final int bg_join_vip_level_20 = R.drawable.bg_join_vip_level_20;

    public static final int bg_join_vip_level_21 = R.drawable.bg_join_vip_level_21;

    public static final int bg_join_vip_level_22 = R.drawable.bg_join_vip_level_22;

    public static final int bg_join_vip_level_23 = R.drawable.bg_join_vip_level_23;

    public static final int bg_join_vip_level_24 = R.drawable.bg_join_vip_level_24;

    public static final int bg_join_vip_level_25 = R.drawable.bg_join_vip_level_25;

    public static final int bg_join_vip_level_26 = R.drawable.bg_join_vip_level_26;

    public static final int bg_join_vip_level_27 = R.drawable.bg_join_vip_level_27;

    public static final int bg_join_vip_level_28 = R.drawable.bg_join_vip_level_28;

    public static final int bg_join_vip_level_29 = R.drawable.bg_join_vip_level_29;

    public static final int bg_join_vip_level_3 = R.drawable.bg_join_vip_level_3;

    public static final int bg_join_vip_level_30 = R.drawable.bg_join_vip_level_30;

    public static final int bg_join_vip_level_4 = R.drawable.bg_join_vip_level_4;

    public static final int bg_join_vip_level_5 = R.drawable.bg_join_vip_level_5;

    public static final int bg_join_vip_level_6 = R.drawable.bg_join_vip_level_6;

    public static final int bg_join_vip_level_7 = R.drawable.bg_join_vip_level_7;

    public static final int bg_join_vip_level_8 = R.drawable.bg_join_vip_level_8;

    /**
     * bg_join_vip_level_9 ends the block. With 30 entries and no gaps, any number outside 1 to 30
     * has no matching field, so code that maps numbers to these IDs must handle it separately.
     */
    public static final int bg_join_vip_level_9 = R.drawable.bg_join_vip_level_9;

    /**
     * The right-hand side must match the R field character for character. Each exported name is
     * therefore spelled exactly as the resource is, prefix included, even where another spelling
     * would read more easily.
     */
    public static final int brvah_sample_footer_loading = R.drawable.brvah_sample_footer_loading;

    public static final int brvah_sample_footer_loading_progress = R.drawable.brvah_sample_footer_loading_progress;

    /**
     * The four btn_checkbox and four btn_radio entries each pair two plain _mtrl resources with
     * two _mtrl_animation ones. All eight are independent IDs, so using the wrong one of a pair
     * loads a different resource without any error.
     */
    public static final int btn_checkbox_checked_mtrl = R.drawable.btn_checkbox_checked_mtrl;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = R.drawable.btn_checkbox_checked_to_unchecked_mtrl_animation;

    public static final int btn_checkbox_unchecked_mtrl = R.drawable.btn_checkbox_unchecked_mtrl;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = R.drawable.btn_checkbox_unchecked_to_checked_mtrl_animation;

    public static final int btn_radio_off_mtrl = R.drawable.btn_radio_off_mtrl;

    public static final int btn_radio_off_to_on_mtrl_animation = R.drawable.btn_radio_off_to_on_mtrl_animation;

    public static final int btn_radio_on_mtrl = R.drawable.btn_radio_on_mtrl;

    public static final int btn_radio_on_to_off_mtrl_animation = R.drawable.btn_radio_on_to_off_mtrl_animation;

    public static final int design_fab_background = R.drawable.design_fab_background;

    public static final int design_ic_visibility = R.drawable.design_ic_visibility;

    public static final int design_ic_visibility_off = R.drawable.design_ic_visibility_off;

    public static final int design_password_eye = R.drawable.design_password_eye;

    public static final int design_snackbar_background = R.drawable.design_snackbar_background;

    public static final int enabled_delete = R.drawable.enabled_delete;

    public static final int enabled_revoke = R.drawable.enabled_revoke;

    public static final int ic_clock_black_24dp = R.drawable.ic_clock_black_24dp;

    public static final int ic_keyboard_black_24dp = R.drawable.ic_keyboard_black_24dp;

    /**
     * ic_mtrl_checked_circle and ic_mtrl_chip_checked_circle, two lines below, are different
     * resources with different IDs. Their names differ only by chip_, so a mistyped reference to
     * one still compiles if it lands on the other.
     */
    public static final int ic_mtrl_checked_circle = R.drawable.ic_mtrl_checked_circle;

    public static final int ic_mtrl_chip_checked_black = R.drawable.ic_mtrl_chip_checked_black;

    public static final int ic_mtrl_chip_checked_circle = R.drawable.ic_mtrl_chip_checked_circle;

    public static final int ic_mtrl_chip_close_circle = R.drawable.ic_mtrl_chip_close_circle;

    /**
     * The six icon_join_vip_label fields carry digit pairs in their names: 3_5, 6_10, 11_15,
     * 16_20, 21_25 and 26_30. As in the bg_join_vip_level block, they sort as strings, so 11_15
     * comes first and 3_5 fifth. No name here starts its pair at 1 or 2, so code that turns a
     * number into one of these IDs must decide for itself what to do below 3.
     */
    public static final int icon_join_vip_label_11_15 = R.drawable.icon_join_vip_label_11_15;

    public static final int icon_join_vip_label_16_20 = R.drawable.icon_join_vip_label_16_20;

    public static final int icon_join_vip_label_21_25 = R.drawable.icon_join_vip_label_21_25;

    public static final int icon_join_vip_label_26_30 = R.drawable.icon_join_vip_label_26_30;

    public static final int icon_join_vip_label_3_5 = R.drawable.icon_join_vip_label_3_5;

    public static final int icon_join_vip_label_6_10 = R.drawable.icon_join_vip_label_6_10;

    /**
     * Every right-hand side names its own field's identifier and no two fields share a name, so no
     * entry in the class aliases another resource's ID.
     */
    public static final int material_cursor_drawable = R.drawable.material_cursor_drawable;

    public static final int material_ic_calendar_black_24dp = R.drawable.material_ic_calendar_black_24dp;

    public static final int material_ic_clear_black_24dp = R.drawable.material_ic_clear_black_24dp;

    public static final int material_ic_edit_black_24dp = R.drawable.material_ic_edit_black_24dp;

    public static final int material_ic_keyboard_arrow_left_black_24dp = R.drawable.material_ic_keyboard_arrow_left_black_24dp;

    public static final int material_ic_keyboard_arrow_next_black_24dp = R.drawable.material_ic_keyboard_arrow_next_black_24dp;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = R.drawable.material_ic_keyboard_arrow_previous_black_24dp;

    public static final int material_ic_keyboard_arrow_right_black_24dp = R.drawable.material_ic_keyboard_arrow_right_black_24dp;

    public static final int material_ic_menu_arrow_down_black_24dp = R.drawable.material_ic_menu_arrow_down_black_24dp;

    public static final int material_ic_menu_arrow_up_black_24dp = R.drawable.material_ic_menu_arrow_up_black_24dp;

    public static final int mtrl_dialog_background = R.drawable.mtrl_dialog_background;

    public static final int mtrl_dropdown_arrow = R.drawable.mtrl_dropdown_arrow;

    public static final int mtrl_ic_arrow_drop_down = R.drawable.mtrl_ic_arrow_drop_down;

    public static final int mtrl_ic_arrow_drop_up = R.drawable.mtrl_ic_arrow_drop_up;

    public static final int mtrl_ic_cancel = R.drawable.mtrl_ic_cancel;

    public static final int mtrl_ic_error = R.drawable.mtrl_ic_error;

    public static final int mtrl_navigation_bar_item_background = R.drawable.mtrl_navigation_bar_item_background;

    public static final int mtrl_popupmenu_background = R.drawable.mtrl_popupmenu_background;

    public static final int mtrl_popupmenu_background_dark = R.drawable.mtrl_popupmenu_background_dark;

    public static final int mtrl_tabs_default_indicator = R.drawable.mtrl_tabs_default_indicator;

    public static final int navigation_empty_icon = R.drawable.navigation_empty_icon;

    /**
     * The eleven notification_ fields are independent IDs, including the _normal and _pressed
     * variants of bg_low and bg_normal. Nothing here picks a variant by pressed or enabled state;
     * whatever loads them decides that.
     */
    public static final int notification_action_background = R.drawable.notification_action_background;

    public static final int notification_bg = R.drawable.notification_bg;

    public static final int notification_bg_low = R.drawable.notification_bg_low;

    public static final int notification_bg_low_normal = R.drawable.notification_bg_low_normal;

    public static final int notification_bg_low_pressed = R.drawable.notification_bg_low_pressed;

    public static final int notification_bg_normal = R.drawable.notification_bg_normal;

    public static final int notification_bg_normal_pressed = R.drawable.notification_bg_normal_pressed;

    public static final int notification_icon_background = R.drawable.notification_icon_background;

    public static final int notification_template_icon_bg = R.drawable.notification_template_icon_bg;

    public static final int notification_template_icon_low_bg = R.drawable.notification_template_icon_low_bg;

    public static final int notification_tile_bg = R.drawable.notification_tile_bg;

    /**
     * notify_panel_notification_icon_bg follows the notification_ block because the two prefixes
     * first differ at their sixth letter, where 'y' sorts after 'i'.
     */
    public static final int notify_panel_notification_icon_bg = R.drawable.notify_panel_notification_icon_bg;

    public static final int shape_33020202 = R.drawable.shape_33020202;

    public static final int test_custom_background = R.drawable.test_custom_background;

    /**
     * Adding a drawable means adding one line in this same form. A second line with an existing
     * name fails to compile, because Java does not allow two fields with one name in the same
     * class.
     */
    public static final int tooltip_frame_dark = R.drawable.tooltip_frame_dark;

    public static final int tooltip_frame_light = R.drawable.tooltip_frame_light;

    /**
     * app_logo starts a second alphabetical run that does not follow the first one's order. In
     * that order it would fall between abc_vector_test and avd_hide_password, yet it sits after
     * tooltip_frame_light. Lookups by field name work the same either way; only a reader scanning
     * the list by position is affected.
     */
    public static final int app_logo = R.drawable.app_logo;

    /**
     * The eight ic_share_ fields are separate IDs with no shared base value or sequence, so code
     * that offers them as a group has to list every one it wants by name.
     */
    public static final int ic_share_copy_link_url = R.drawable.ic_share_copy_link_url;

    public static final int ic_share_qq = R.drawable.ic_share_qq;

    public static final int ic_share_qq_zone = R.drawable.ic_share_qq_zone;

    public static final int ic_share_wechat = R.drawable.ic_share_wechat;

    public static final int ic_share_wechat_moments = R.drawable.ic_share_wechat_moments;

    public static final int ic_share_wechat_moments_popularize = R.drawable.ic_share_wechat_moments_popularize;

    public static final int ic_share_wechat_popularize = R.drawable.ic_share_wechat_popularize;

    public static final int ic_share_wei_bo = R.drawable.ic_share_wei_bo;

    /**
     * share_item_bcbd and share_item_dt end the class. Unlike the fields above them they carry no
     * ic_ prefix, and because the prefix is part of the resource name, a by-name lookup must use
     * it exactly as written.
     */
    public static final int share_item_bcbd = R.drawable.share_item_bcbd;

    public static final int share_item_dt = R.drawable.share_item_dt;
}
