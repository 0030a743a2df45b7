/*
 * Builds a bottom sheet in code with one row of four equal-width text choices. Each choice's click
 * runs one method of LiveTypeDialogListener. The dialog does not dismiss itself on a click, so
 * closing it is left to the listener or the user.
 */
package com.qz.video.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rose.lily.R;

/**
 * The choices of the home screen's live button, as a sheet at the bottom: wait for one-to-one
 * calls, go live, shoot a short video or post; each one is handed to the listener.
 */
public class LiveTypeDialog extends Dialog {

    public interface LiveTypeDialogListener {
        void onSelectChat();

        void onSelectLive();

        void onSelectShortVideo();

        void onSelectTrend();
    }

    public LiveTypeDialog(Activity activity, LiveTypeDialogListener listener) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converts 16 dp to pixels, rounded, e.g. 48 px at density 3.0.
        int padding = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setBackgroundColor(0xFFFFFFFF);
        content.setPadding(padding, padding, padding, padding);
        addChoice(content, R.string.live_type_chat, listener::onSelectChat);
        addChoice(content, R.string.live_start, listener::onSelectLive);
        addChoice(content, R.string.live_type_short_video, listener::onSelectShortVideo);
        addChoice(content, R.string.live_type_trend, listener::onSelectTrend);
        setContentView(content);
        // Gravity and size are applied after setContentView, making the window a full-width strip
        // pinned to the bottom of the screen. A null window keeps the platform defaults.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static void addChoice(LinearLayout content, int textRes, Runnable action) {
        TextView choice = new TextView(content.getContext());
        choice.setText(textRes);
        choice.setGravity(Gravity.CENTER);
        choice.setTextColor(0xFF333333);
        choice.setOnClickListener(v -> action.run());
        // Width 0 with weight 1 splits the row evenly, so each of the four choices gets a quarter
        // of the width left inside the padding.
        content.addView(choice, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }
}
