package com.qz.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.rose.lily.R;

/**
 * The state page over a list: a spinner while loading, or an icon with a title when the list is
 * empty or could not load. Hidden, it lets the list show.
 */
public class EmptyView extends LinearLayout {

    private final ProgressBar progressBar;
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView subTitleView;
    private final TextView buttonView;
    private int emptyIcon;
    private CharSequence emptyTitle;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        iconView = new ImageView(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        subTitleView = new TextView(context);
        subTitleView.setGravity(Gravity.CENTER);
        subTitleView.setVisibility(GONE);
        addView(subTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        buttonView = new TextView(context);
        buttonView.setGravity(Gravity.CENTER);
        buttonView.setPadding(padding, padding, padding, padding);
        buttonView.setVisibility(GONE);
        addView(buttonView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        emptyTitle = context.getString(R.string.empty_no_data_title);
        hide();
    }

    /** The icon of the empty state. */
    public void setEmptyIcon(@DrawableRes int icon) {
        emptyIcon = icon;
    }

    /** The title of the empty state. */
    public void setTitle(CharSequence title) {
        emptyTitle = title;
        titleView.setText(title);
    }

    /** A second, smaller line under the title; empty hides it. */
    public void setSubTitle(CharSequence subTitle) {
        subTitleView.setText(subTitle);
        subTitleView.setVisibility(subTitle == null || subTitle.length() == 0 ? GONE : VISIBLE);
    }

    /** A description under the title, the same line as {@link #setSubTitle}. */
    public void setTitleDes(CharSequence des) {
        setSubTitle(des);
    }

    /** The button under the empty state; it shows with the empty state once it has a text. */
    public TextView getButtonView() {
        return buttonView;
    }

    public void setButton(CharSequence text, OnClickListener listener) {
        buttonView.setText(text);
        buttonView.setOnClickListener(listener);
    }

    public void showLoading() {
        buttonView.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        iconView.setVisibility(GONE);
        titleView.setVisibility(GONE);
        subTitleView.setVisibility(GONE);
        setVisibility(VISIBLE);
    }

    public void showEmpty() {
        show(emptyIcon, emptyTitle);
    }

    public void showNetworkError() {
        show(0, getContext().getString(R.string.Network_error));
    }

    private void show(int icon, CharSequence title) {
        progressBar.setVisibility(GONE);
        if (icon != 0) {
            iconView.setImageResource(icon);
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(GONE);
        }
        titleView.setText(title);
        titleView.setVisibility(VISIBLE);
        subTitleView.setVisibility(subTitleView.getText().length() == 0 ? GONE : VISIBLE);
        buttonView.setVisibility(buttonView.getText().length() == 0 ? GONE : VISIBLE);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
