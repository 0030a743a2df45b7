/*
 * Holds 95 public int constants, listed in name order, whose values strictly rise down the list,
 * so no two constants share a value. Each is initialised with a constant expression, so Java
 * inlines the number into every class that reads it. Changing a value here therefore leaves
 * already compiled callers holding the old number until they are rebuilt too. Nothing in the class
 * computes or checks these values; they are plain fixed numbers looked up by field name.
 */
package com.lorvedor.module.livestudio;

public final class AnimationResources {
    /**
     * The twelve abc_ constants take consecutive values 2130771968 through 2130771979, and each in
     * or enter entry is directly followed by its out or exit partner one higher, as with
     * abc_fade_in at 2130771968 and abc_fade_out at 2130771969.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    /**
     * activity_center_in and activity_center_out continue the same run without a gap, at
     * 2130771980 and 2130771981.
     */
    public static final int activity_center_in = 2130771980;
    public static final int activity_center_out = 2130771981;
    public static final int anim_level_notice_scale = 2130771982;
    /**
     * The values skip here: anim_level_notice_scale is 2130771982 but anim_slide_down is
     * 2130771984, so 2130771983 appears nowhere in this class; similar skips come before
     * authsdk_anim_loading, bottom_down and the checkbox group.
     */
    public static final int anim_slide_down = 2130771984;
    public static final int anim_slide_up = 2130771985;
    public static final int authsdk_anim_loading = 2130771987;
    public static final int bottom_down = 2130771990;
    public static final int bottom_up = 2130771991;
    /**
     * The six btn_checkbox_ and six btn_radio_ constants form one unbroken run of twelve values,
     * 2130771994 through 2130772005.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771994;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771995;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771996;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771997;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771998;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771999;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130772000;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130772001;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130772002;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130772003;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130772004;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772005;
    /**
     * After a skip over 2130772006 and 2130772007, the values run without a gap from
     * compose_rotate at 2130772008 through display_view_setting_slide_out at 2130772022.
     */
    public static final int compose_rotate = 2130772008;
    public static final int connecting_anim = 2130772009;
    public static final int cycleinterpolator = 2130772010;
    public static final int design_bottom_sheet_slide_in = 2130772011;
    public static final int design_bottom_sheet_slide_out = 2130772012;
    public static final int design_snackbar_in = 2130772013;
    public static final int design_snackbar_out = 2130772014;
    public static final int dialog_bottom_in = 2130772015;
    public static final int dialog_bottom_out = 2130772016;
    public static final int dialog_center_in = 2130772017;
    public static final int dialog_center_out = 2130772018;
    public static final int dialog_more_action_in = 2130772019;
    public static final int dialog_more_action_out = 2130772020;
    public static final int display_view_setting_slide_in = 2130772021;
    public static final int display_view_setting_slide_out = 2130772022;
    /**
     * The value jumps from 2130772022 to 2130772026 here, and again to 2130772030 at
     * mtrl_bottom_sheet_slide_in.
     */
    public static final int fragment_fast_out_extra_slow_in = 2130772026;
    public static final int mtrl_bottom_sheet_slide_in = 2130772030;
    public static final int mtrl_bottom_sheet_slide_out = 2130772031;
    public static final int mtrl_card_lowers_interpolator = 2130772032;
    public static final int nav_default_enter_anim = 2130772033;
    public static final int nav_default_exit_anim = 2130772034;
    public static final int nav_default_pop_enter_anim = 2130772035;
    public static final int nav_default_pop_exit_anim = 2130772036;
    /**
     * After a skip past 2130772036, the pickerview_, picture_anim_ and pk_ constants run unbroken
     * from 2130772041 to 2130772062.
     */
    public static final int pickerview_dialog_scale_in = 2130772041;
    public static final int pickerview_dialog_scale_out = 2130772042;
    public static final int pickerview_slide_in_bottom = 2130772043;
    public static final int pickerview_slide_out_bottom = 2130772044;
    public static final int picture_anim_album_dismiss = 2130772045;
    public static final int picture_anim_album_show = 2130772046;
    public static final int picture_anim_anticipate_interpolator = 2130772047;
    public static final int picture_anim_down_out = 2130772048;
    public static final int picture_anim_enter = 2130772049;
    public static final int picture_anim_exit = 2130772050;
    public static final int picture_anim_fade_in = 2130772051;
    public static final int picture_anim_fade_out = 2130772052;
    public static final int picture_anim_modal_in = 2130772053;
    public static final int picture_anim_modal_out = 2130772054;
    public static final int picture_anim_overshoot_interpolator = 2130772055;
    public static final int picture_anim_up_in = 2130772056;
    public static final int pk_big_to_normal = 2130772057;
    public static final int pk_big_to_small = 2130772058;
    public static final int pk_big_to_small1 = 2130772059;
    public static final int pk_normal_to_big = 2130772060;
    public static final int pk_small_to_big = 2130772061;
    public static final int pk_small_to_big1 = 2130772062;
    /**
     * shake starts the last unbroken run at 2130772066, ending with ucrop_loader_circle_scale at
     * 2130772083.
     */
    public static final int shake = 2130772066;
    public static final int slide_in = 2130772067;
    public static final int slide_in_hce = 2130772068;
    public static final int slide_left_in = 2130772069;
    public static final int slide_left_out = 2130772070;
    public static final int slide_out = 2130772071;
    public static final int slide_right_in = 2130772072;
    public static final int slide_right_out = 2130772073;
    public static final int top_enter = 2130772074;
    public static final int top_out = 2130772075;
    public static final int translucent_enter = 2130772076;
    public static final int translucent_exit = 2130772077;
    public static final int ucrop_anim_fade_in = 2130772078;
    public static final int ucrop_close = 2130772079;
    public static final int ucrop_item_animation_fall_down = 2130772080;
    public static final int ucrop_layout_animation_fall_down = 2130772081;
    public static final int ucrop_loader_circle_path = 2130772082;
    public static final int ucrop_loader_circle_scale = 2130772083;

}
