package com.lorvedor.module.livestudio;

/**
 * String ids of the app, under the names the code reads them by. Each field is the R constant of the
 * same name, so it stays a compile-time constant (usable as a switch case or an annotation value).
 */
public final class LiveStudioStrings {

    private LiveStudioStrings() {
    }

    public static final int below_original_price = R.string.below_original_price;
    public static final int cancel_manager_success = R.string.cancel_manager_success;
    public static final int change_price_tip_failure = R.string.change_price_tip_failure;
    public static final int change_price_tip_success = R.string.change_price_tip_success;
    public static final int default_coin_amount_get = R.string.default_coin_amount_get;
    public static final int diamonds = R.string.diamonds;
    public static final int draw_at_least_10_to_send = R.string.draw_at_least_10_to_send;
    public static final int gift_send_number_out_of_bounds_hint = R.string.gift_send_number_out_of_bounds_hint;
    public static final int guard_member = R.string.guard_member;
    public static final int has_change_price = R.string.has_change_price;
    public static final int msg_follow_success = R.string.msg_follow_success;
    public static final int msg_un_follow_success = R.string.msg_un_follow_success;
    public static final int mystery_man = R.string.mystery_man;
    public static final int set_manager_success = R.string.set_manager_success;
    public static final int set_super_manager_success = R.string.set_super_manager_success;
    public static final int tool_input_count_error = R.string.tool_input_count_error;
    public static final int txt_donate_success = R.string.txt_donate_success;
}
