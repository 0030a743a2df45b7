/*
 * Adds a dark translucent bar with a message and a sign-in button to the bottom of the content
 * frame of the activity that ActivityTracker reports as current. The tag set on the bar lets show
 * find a bar already there and skip adding a second one. The button opens the login page and then
 * removes the bar; a tap elsewhere on the bar only removes it.
 */
package com.qz.video.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvedor.module.livestudio.util.LoginRedirectKt;
import com.qz.video.utils.ActivityTracker;
import com.rose.lily.R;

/**
 * A bar at the bottom of the screen in front that asks a user without a session to sign in; its
 * button opens the login screen, and the bar goes away when tapped. Shown once per screen.
 */
public class LoginGuideView extends LinearLayout {
    private static final String TAG = "login_guide";

    public LoginGuideView(Activity activity) {
        super(activity);
        setTag(TAG);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Alpha 0xCC is 204 of 255, about 80 % opaque black.
        setBackgroundColor(Color.argb(0xCC, 0, 0, 0));
        int padding = Math.round(12 * activity.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        TextView message = new TextView(activity);
        message.setText(R.string.login_guide_message);
        message.setTextColor(Color.WHITE);
        // Zero width with weight 1 lets the message take all the space the button leaves.
        addView(message, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView button = new TextView(activity);
        button.setText(R.string.login_guide_button);
        button.setTextColor(Color.WHITE);
        button.setOnClickListener(v -> {
            LoginRedirectKt.openLoginPage(activity);
            dismiss();
        });
        addView(button);
        setOnClickListener(v -> dismiss());
    }

    /**
     * Removing itself from its parent is the whole dismissal; a second call finds no parent and
     * does nothing.
     */
    private void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public static void show() {
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        // With no current activity, or one that is finishing, there is nowhere to show the bar.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        // findViewWithTag searches the whole content tree, so a bar already present blocks a
        // duplicate.
        if (content == null || content.findViewWithTag(TAG) != null) {
            return;
        }
        // BOTTOM gravity pins the full-width bar to the bottom of the content frame.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        content.addView(new LoginGuideView(activity), params);
    }
}
