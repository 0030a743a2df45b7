package com.lorvedor.module.livestudio;

/**
 * Style ids of the app, under the names the code reads them by. Each field is the R constant of the
 * same name, so it stays a compile-time constant (usable as a switch case or an annotation value).
 */
public final class LiveStudioStyles {

    private LiveStudioStyles() {
    }

    public static final int BottomInOutAnimation = R.style.BottomInOutAnimation;
    public static final int Dialog_Anim_Slide = R.style.Dialog_Anim_Slide;
    public static final int FullScreenUserInfoDialog = R.style.FullScreenUserInfoDialog;
    public static final int NoTitle_Dialog = R.style.NoTitle_Dialog;
    public static final int Translucent_NoTitle_Dialog = R.style.Translucent_NoTitle_Dialog;
}
