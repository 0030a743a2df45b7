package com.lorvedor.module.livestudio;

/**
 * Drawable ids of the app, under the names the code reads them by. Each field is the R constant of the
 * same name, so it stays a compile-time constant (usable as a switch case or an annotation value).
 */
public final class DrawableRes {

    private DrawableRes() {
    }

    public static final int bg_seek_heart = R.drawable.bg_seek_heart;
    public static final int cir10dp_wt_bg = R.drawable.cir10dp_wt_bg;
}
