package com.qz.video.view_new;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

/**
 * The empty or error state of a list: an image above a line of text, shown in place of the list.
 * It starts hidden.
 */
public class EmptyLayout extends LinearLayout {

    private final ImageView imageView;
    private final TextView textView;
    private final Button mBtnEmpty;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // An action button under the text; hidden until a screen shows it.
        mBtnEmpty = new Button(context);
        mBtnEmpty.setVisibility(GONE);
        addView(mBtnEmpty, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    /** Shows the layout with this image and text. */
    public void showEmpty(@DrawableRes int imageRes, CharSequence text) {
        imageView.setImageResource(imageRes);
        textView.setText(text);
        setVisibility(VISIBLE);
    }

    /** Replaces the image and text shown, leaving the visibility as it is. */
    public void setEmptyContent(@DrawableRes int imageRes, CharSequence text) {
        imageView.setImageResource(imageRes);
        textView.setText(text);
    }

    public void setEmptyImage(@DrawableRes int imageRes) {
        imageView.setImageResource(imageRes);
    }

    public Button getmBtnEmpty() {
        return mBtnEmpty;
    }

    public void hide() {
        setVisibility(GONE);
    }
}
