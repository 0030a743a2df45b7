/*
 * A vertical panel that inflates a countdown layout showing a number and an optional title.
 * setTime writes the number, setTitle shows or hides the title, and the view can hide itself when
 * an animation on it ends.
 */
package com.qz.video.live.guess;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rose.lily.R;

public class CountDownView extends LinearLayout {

    private TextView timeView;
    private TextView titleView;

    private boolean hideWhenEnded;

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        initView(context);
    }


    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_circle_count_down_layout, this);
        timeView = findViewById(R.id.tv_cd_time);
        titleView = findViewById(R.id.tv_cd_title);
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
        // Only when hideWhenEnded is true does the view turn invisible after an animation ends;
        // INVISIBLE keeps its space in the parent layout.
        if (hideWhenEnded) {
            setVisibility(INVISIBLE);
        }
    }

    public void setTime(long time) {
        timeView.setText(String.valueOf(time));
    }

    public void setTitle(String title) {
        // A null or empty title hides the label with INVISIBLE rather than GONE, so the time label
        // keeps its place.
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(INVISIBLE);
        }
    }
}
