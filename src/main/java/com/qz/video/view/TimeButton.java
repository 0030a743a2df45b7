/*
 * Button that disables itself and counts down in whole seconds, then restores its text, color,
 * background and enabled state. startCountdown builds a fresh Timer whose task fires every second
 * on a background thread. Each tick only posts an empty message to a handler created with the
 * button, and the handler's handleMessage updates the text and decides when to stop. The remaining
 * time lives in millisLeft, which the button and the handler share.
 */
package com.qz.video.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import java.lang.ref.SoftReference;
import java.util.Timer;
import java.util.TimerTask;

import lib.widget.res.R;

/**
 * Button that displays a countdown while disabled.
 */
public class TimeButton extends AppCompatButton {

    private static final String TAG = TimeButton.class.getSimpleName();
    private final String timeKey = "time";
    private final String cTimeKey = "ctime";
    private long millisInFuture;
    /**
     * Remaining time of the running countdown. initTimer resets it to millisInFuture, and each
     * handler tick lowers it by 1000.
     */
    private long millisLeft;
    private String countdownSuffix;

    private Handler handler;
    private Timer timer;
    private String originalText;
    private ColorStateList startTextColor, endTextColor;
    private Drawable originalBackground;
    private int backgroundResId;
    private TimerTask timerTask;

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TimeButton);
        initAttributes(a);
        a.recycle();
    }

    private void initAttributes(TypedArray a) {
        handler = new CountdownHandler(this);
        millisInFuture = 60 * 1000;

        startTextColor = getTextColors();
        endTextColor = getTextColors();
        backgroundResId = -1;
        originalBackground = getBackground();
        originalText = getText().toString();

        if (a != null) {
            // Styleable values are read by index: 0 is the background resource, 1 the duration, 2
            // the start text color and 3 the suffix.
            millisInFuture = a.getInt(1, (int) millisInFuture);
            countdownSuffix = a.getString(3);
            startTextColor = a.getColorStateList(2);
            backgroundResId = a.getResourceId(0, backgroundResId);
        }

        // Without a suffix attribute, the button's initial text becomes the suffix.
        if (TextUtils.isEmpty(countdownSuffix)) {
            countdownSuffix = getText().toString();
        }
    }

    private void initTimer() {
        millisLeft = millisInFuture;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        };
    }

    /**
     * Both null checks let this run when no countdown was ever started; it always leaves the
     * button enabled.
     */
    public void stopTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        setEnabled(true);
    }

    public void startCountdown() {
        initTimer();
        if (startTextColor != null) {
            setTextColor(startTextColor);
        }
        if (backgroundResId > 0) {
            setBackgroundResource(backgroundResId);
        }
        // The first frame is built from originalText, while later ticks from the handler use
        // countdownSuffix.
        setText(millisLeft / 1000 + originalText);
        setEnabled(false);
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Holds the button through a SoftReference and drops messages once the reference has been
     * cleared.
     */
    private static class CountdownHandler extends Handler {
        private SoftReference<TimeButton> buttonRef;

        public CountdownHandler(TimeButton button) {
            this.buttonRef = new SoftReference<TimeButton>(button);
        }

        @TargetApi(value = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TimeButton button = buttonRef.get();
            if (button == null) {
                return;
            }
            // With the default 60000 ms, ticks show 60 down to 0. The tick that shows 0 leaves
            // millisLeft at -1000, so that same tick restores the original text at once.
            button.setText(button.millisLeft / 1000 + button.countdownSuffix);
            button.millisLeft -= 1000;
            if (button.millisLeft < 0) {
                button.setText(button.originalText);
                button.setTextColor(button.endTextColor);
                if (button.backgroundResId > 0) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                        button.setBackground(button.originalBackground);
                    } else {
                        button.setBackgroundDrawable(button.originalBackground);
                    }
                }
                button.setEnabled(true);
                button.stopTimer();
            }
        }
    }
}
