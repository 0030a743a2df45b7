package com.lorvedor.module.immodule;

import com.rose.lily.R;

/**
 * View ids of the app, under the names the code reads them by. Each field is the R constant of the
 * same name, so it stays a compile-time constant (usable as a switch case or an annotation value).
 */
public final class Ids {

    private Ids() {
    }

    public static final int back = R.id.back;
    public static final int btn_submit = R.id.btn_submit;
    public static final int cl_red_envelop = R.id.cl_red_envelop;
    public static final int coin_amount_edit = R.id.coin_amount_edit;
    public static final int get_status = R.id.get_status;
    public static final int iv_common_back = R.id.iv_common_back;
    public static final int iv_error = R.id.iv_error;
    public static final int iv_gift_img = R.id.iv_gift_img;
    public static final int recycler_view = R.id.recycler_view;
    public static final int red_pack_title = R.id.red_pack_title;
    public static final int siv_avatar = R.id.siv_avatar;
    public static final int siv_cover = R.id.siv_cover;
    public static final int siv_image = R.id.siv_image;
    public static final int siv_video_cover = R.id.siv_video_cover;
    public static final int smart_refresh_layout = R.id.smart_refresh_layout;
    public static final int tv_amount = R.id.tv_amount;
    public static final int tv_gift_title = R.id.tv_gift_title;
    public static final int tv_jump = R.id.tv_jump;
    public static final int tv_live_title = R.id.tv_live_title;
    public static final int tv_nickname = R.id.tv_nickname;
    public static final int tv_text = R.id.tv_text;
    public static final int tv_time = R.id.tv_time;
}
