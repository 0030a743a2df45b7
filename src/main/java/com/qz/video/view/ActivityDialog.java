/*
 * Dialog with a theme whose context becomes its owner activity; the constructor casts it, so a
 * non-Activity context throws.
 */
package com.qz.video.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class ActivityDialog extends Dialog {

    /**
     * 父activity
     */
    private Context context;


    public ActivityDialog(Context context, int theme) {
        super(context, theme);
        setOwnerActivity((Activity) context);
        this.context = context;
    }


}
