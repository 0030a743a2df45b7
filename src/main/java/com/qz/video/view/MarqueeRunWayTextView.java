package com.qz.video.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** One line of floating-screen text that keeps scrolling (marquee) without needing focus. */
public class MarqueeRunWayTextView extends AppCompatTextView {

    public MarqueeRunWayTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }

    @Override
    public boolean isFocused() {
        // A marquee only runs in a focused (or selected) text view; this one always runs.
        return true;
    }
}
