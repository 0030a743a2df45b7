package com.lorvedor.module.livestudio;

/**
 * Colour ids of the app, under the names the code reads them by. Each field is the R constant of the
 * same name, so it stays a compile-time constant (usable as a switch case or an annotation value).
 */
public final class LiveStudioColors {

    private LiveStudioColors() {
    }

    public static final int text_color_vip = R.color.text_color_vip;
    public static final int white = R.color.white;
}
