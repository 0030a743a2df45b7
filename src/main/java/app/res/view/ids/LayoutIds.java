package app.res.view.ids;

import com.rose.lily.R;

/**
 * Layout ids of the app, under the names the code reads them by. Each field is the R constant of the
 * same name, so it stays a compile-time constant (usable as a switch case or an annotation value).
 */
public final class LayoutIds {

    private LayoutIds() {
    }

    public static final int activity_alipay_mini_program_callback = R.layout.activity_alipay_mini_program_callback;
    public static final int activity_cashin = R.layout.activity_cashin;
    public static final int activity_cashin_help = R.layout.activity_cashin_help;
    public static final int animation_module_view_join_animation_view = R.layout.animation_module_view_join_animation_view;
    public static final int dialog_share_view = R.layout.dialog_share_view;
    public static final int dialog_splash = R.layout.dialog_splash;
    public static final int dialog_web_view_bottom = R.layout.dialog_web_view_bottom;
    public static final int item_link_mic_queue_list = R.layout.item_link_mic_queue_list;
    public static final int item_live_studio_watcher_list = R.layout.item_live_studio_watcher_list;
    public static final int item_share_view_list = R.layout.item_share_view_list;
    public static final int layout_close_opposite_mic_hint = R.layout.layout_close_opposite_mic_hint;
    public static final int layout_free_gift_sub_view = R.layout.layout_free_gift_sub_view;
    public static final int layout_left_bottom_component = R.layout.layout_left_bottom_component;
    public static final int layout_live_status_anchor_end = R.layout.layout_live_status_anchor_end;
    public static final int live_dialog_kick_user_out_layout = R.layout.live_dialog_kick_user_out_layout;
    public static final int live_end_component_layout = R.layout.live_end_component_layout;
    public static final int live_pay_pre = R.layout.live_pay_pre;
    public static final int live_room_anchor_bottom_action_bar = R.layout.live_room_anchor_bottom_action_bar;
    public static final int live_room_watcher_bottom_action_bar = R.layout.live_room_watcher_bottom_action_bar;
    public static final int view_float_window = R.layout.view_float_window;
    public static final int view_live_studio_pk_battle = R.layout.view_live_studio_pk_battle;
}
