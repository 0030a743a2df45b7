/*
 * A ScrollView with one listener slot that receives the new vertical offset on each scroll change,
 * plus a helper that scrolls to the end.
 */
package com.qz.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/** A ScrollView that reports its vertical scroll position, and can jump to its end. */
public class FeelScrollView extends ScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(int scrollY);
    }

    private OnScrollChangedListener onScrollChangedListener;

    public FeelScrollView(Context context) {
        super(context);
    }

    public FeelScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }

    /**
     * Posting defers fullScroll to a later turn of the UI thread, so content added just before has
     * a chance to be measured first.
     */
    public void scrollToBottom() {
        post(() -> fullScroll(View.FOCUS_DOWN));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the new top offset t is passed on; the horizontal and old values are dropped.
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(t);
        }
    }
}
