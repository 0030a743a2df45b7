/*
 * Declares twenty integer id constants: eight take inline literals and twelve are blank finals
 * assigned in the static initializer. There is no behaviour, and the values rise strictly in
 * declaration order.
 */
package app.resources;

public final class AnimatorResources {

    /**
     * An inline literal makes this a constant variable, so javac copies 2130837504 into every
     * class that reads it, and those classes keep the old number until they are recompiled.
     */
    public static final int design_appbar_state_list_animator = 2130837504;

    /**
     * Blank final, so it is not a constant expression, and switch case labels and annotation
     * values cannot use it.
     */
    public static final int design_fab_hide_motion_spec;

    public static final int design_fab_show_motion_spec;

    public static final int linear_indeterminate_line1_head_interpolator;

    public static final int linear_indeterminate_line1_tail_interpolator;

    public static final int linear_indeterminate_line2_head_interpolator;

    public static final int linear_indeterminate_line2_tail_interpolator;

    public static final int mtrl_btn_state_list_anim = 2130837521;

    public static final int mtrl_btn_unelevated_state_list_anim = 2130837522;

    public static final int mtrl_card_state_list_anim = 2130837523;

    public static final int mtrl_chip_state_list_anim = 2130837524;

    public static final int mtrl_extended_fab_change_size_collapse_motion_spec;

    public static final int mtrl_extended_fab_change_size_expand_motion_spec;

    public static final int mtrl_extended_fab_hide_motion_spec;

    public static final int mtrl_extended_fab_show_motion_spec;

    public static final int mtrl_extended_fab_state_list_animator = 2130837529;

    public static final int mtrl_fab_hide_motion_spec = 2130837530;

    public static final int mtrl_fab_show_motion_spec = 2130837531;

    public static final int mtrl_fab_transformation_sheet_collapse_spec;

    public static final int mtrl_fab_transformation_sheet_expand_spec;

    // Assigned here so these ids are not compile-time constants.
    static {
        // Every blank final declared above must be assigned exactly once in this block, or
        // compilation fails.
        design_fab_hide_motion_spec = 2130837505;
        design_fab_show_motion_spec = 2130837506;
        // Values skip from 2130837506 to 2130837517 here, so the ten ids in between have no name
        // in this class.
        linear_indeterminate_line1_head_interpolator = 2130837517;
        linear_indeterminate_line1_tail_interpolator = 2130837518;
        linear_indeterminate_line2_head_interpolator = 2130837519;
        linear_indeterminate_line2_tail_interpolator = 2130837520;
        mtrl_extended_fab_change_size_collapse_motion_spec = 2130837525;
        mtrl_extended_fab_change_size_expand_motion_spec = 2130837526;
        mtrl_extended_fab_hide_motion_spec = 2130837527;
        mtrl_extended_fab_show_motion_spec = 2130837528;
        mtrl_fab_transformation_sheet_collapse_spec = 2130837532;
        mtrl_fab_transformation_sheet_expand_spec = 2130837533;
    }
}
