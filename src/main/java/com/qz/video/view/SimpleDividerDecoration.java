/*
 * Puts a solid bar under each row of a RecyclerView. getItemOffsets reserves the bar's height
 * below every item, and onDraw fills that gap across the list's width inside its padding.
 */
package com.qz.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/** A divider of the given height (dp) and colour below every row of a vertical list. */
public class SimpleDividerDecoration extends RecyclerView.ItemDecoration {
    private final int height;
    private final Paint paint = new Paint();

    public SimpleDividerDecoration(Context context, int heightDp, @ColorRes int colorRes) {
        // The dp height is turned into pixels once; at density 2.75, 1 dp rounds to 3 px.
        height = Math.round(heightDp * context.getResources().getDisplayMetrics().density);
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The last item gets the gap too, so the list ends with a divider.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The reserved gap lies outside the child's bottom margin, so the bar starts below
            // that margin rather than at the child's edge.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
