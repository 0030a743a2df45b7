package com.lorvedor.module.livestudio;

/**
 * Drawable ids of the app, under the names the code reads them by. Each field is the R constant of the
 * same name, so it stays a compile-time constant (usable as a switch case or an annotation value).
 */
public final class LiveStudioDrawables {

    private LiveStudioDrawables() {
    }

    public static final int ic_attention_living = R.drawable.ic_attention_living;
}
