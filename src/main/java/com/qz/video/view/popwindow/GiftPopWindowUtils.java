package com.qz.video.view.popwindow;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.qz.video.dialog.ContinuousSendGiftDialog;
import com.qz.video.utils.ShareUtils;

/**
 * The gift combo panel: after a gift is chosen, showPopWindow opens ContinuousSendGiftDialog, which
 * reports each count the user sends through onSelect and its closing through onDismiss.
 */
public class GiftPopWindowUtils {

    public interface PopWindowListener {
        void onDismiss();

        /** A count of the chosen gift to send ("0" is the panel's own id). */
        void onSelect(String id, int count);
    }

    public static void showPopWindow(View anchor, PopWindowListener listener) {
        if (anchor == null) {
            return;
        }
        ContinuousSendGiftDialog.create(anchor.getContext()).setPopListener(listener).show();
    }

    /** The look of one quantity entry of the panel's list. */
    public static void applyStyle(TextView textView) {
        int padding = ShareUtils.dp2px(textView.getContext(), 8);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setPadding(padding, padding, padding, padding);
    }
}
