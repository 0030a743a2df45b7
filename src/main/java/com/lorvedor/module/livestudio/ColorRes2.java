package com.lorvedor.module.livestudio;

/**
 * Colour ids of the app, under the names the code reads them by. Each field is the R constant of the
 * same name, so it stays a compile-time constant (usable as a switch case or an annotation value).
 */
public final class ColorRes2 {

    private ColorRes2() {
    }

    public static final int attention_color = R.color.attention_color;
    public static final int color_3 = R.color.color_3;
    public static final int color_6 = R.color.color_6;
    public static final int colorBlack3 = R.color.colorBlack3;
    public static final int colorRed1 = R.color.colorRed1;
    public static final int colors_3dde75 = R.color.colors_3dde75;
    public static final int colors_f8bb4e = R.color.colors_f8bb4e;
    public static final int guard_live = R.color.guard_live;
    public static final int guard_love = R.color.guard_love;
    public static final int home_page_header_rect_text_nor = R.color.home_page_header_rect_text_nor;
    public static final int red1 = R.color.red1;
    public static final int reply_color = R.color.reply_color;
    public static final int text_comment_sys_tip_color = R.color.text_comment_sys_tip_color;
    public static final int text_comment_yellow_color = R.color.text_comment_yellow_color;
    public static final int text_common = R.color.text_common;
    public static final int translucent = R.color.translucent;
    public static final int transparent = R.color.transparent;
    public static final int white = R.color.white;
}
