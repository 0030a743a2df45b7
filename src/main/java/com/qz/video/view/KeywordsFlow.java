/*
 * Builds one TextView label per tag from parallel name and id lists. It lays them out left to
 * right and starts a new row when the next label would pass the available width. onMeasure and
 * onLayout walk the children with the same row-breaking rule and spacing, so the measured size and
 * the placement agree. Clicks on every label go to one listener, which can read the tag id from
 * the view id.
 */
package com.qz.video.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * The tags to pick from, as rounded labels flowing in rows; each label's view id is its tag id and
 * selected tags are tinted. The labels fade in over the set duration.
 */
public class KeywordsFlow extends ViewGroup {

    /**
     * Fade-in time in ms for labels made by later setKeywords calls; labels already shown keep
     * theirs.
     */
    private long duration = 300L;
    private OnClickListener itemClickListener;
    private final int spacing;

    public KeywordsFlow(Context context) {
        this(context, null);
    }

    public KeywordsFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = Math.round(8 * getResources().getDisplayMetrics().density);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setOnItemClickListener(OnClickListener listener) {
        this.itemClickListener = listener;
    }

    /** Shows the tags; those whose id is in selectedIds start tinted with the accent colour. */
    public void setKeywords(List<String> names, List<String> ids, List<String> selectedIds) {
        removeAllViews();
        // Pairs are taken by index; extra entries in the longer list are dropped.
        for (int i = 0; i < names.size() && i < ids.size(); i++) {
            TextView label = new TextView(getContext());
            label.setText(names.get(i));
            label.setPadding(spacing * 2, spacing, spacing * 2, spacing);
            // A numeric id becomes the view id; any other id gets a generated one, so the listener
            // cannot read the tag id back from that view.
            try {
                label.setId(Integer.parseInt(ids.get(i)));
            } catch (NumberFormatException ignored) {
                label.setId(View.generateViewId());
            }
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(spacing * 2);
            background.setColor(Color.parseColor("#F2F2F2"));
            if (selectedIds != null && selectedIds.contains(ids.get(i))) {
                // MULTIPLY over the light grey gives the accent tint for a selected tag.
                background.setColorFilter(Color.parseColor("#FF5382"), PorterDuff.Mode.MULTIPLY);
            }
            label.setBackground(background);
            label.setOnClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onClick(v);
            });
            // Each label starts fully transparent and fades to opaque over duration.
            label.setAlpha(0f);
            addView(label);
            label.animate().alpha(1f).setDuration(duration).start();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit, every label stays in one row.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) maxWidth = Integer.MAX_VALUE;
        int x = 0, y = 0, rowHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The x > 0 test means the first label of a row never wraps, so a label wider than the
            // row still takes a row of its own.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            // x includes the trailing spacing, so widest is one spacing wider than the widest row.
            // Example: labels of 100 and 80 px, spacing 8, row 200: 108 + 80 = 188 fits, x becomes
            // 196, and widest is 196.
            x += child.getMeasuredWidth() + spacing;
            widest = Math.max(widest, x);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The height is the top of the last row plus that row's height; with no children it is 0.
        setMeasuredDimension(resolveSize(widest, widthMeasureSpec), resolveSize(y + rowHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Same row-breaking rule as onMeasure, here against the laid-out width, placing each child
        // at its running x and y.
        int maxWidth = r - l;
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
