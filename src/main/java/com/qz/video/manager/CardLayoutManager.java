package com.qz.video.manager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items out as a stack of cards: the first item in front, at most two more behind it,
 * each a little smaller and 7dp lower than the one before, so the stack shows its depth.
 */
public class CardLayoutManager extends RecyclerView.LayoutManager {
    private static final int MAX_SHOWN = 3;
    private static final float SCALE_STEP = 0.05f;
    private final int offsetStep;

    public CardLayoutManager(RecyclerView recyclerView) {
        offsetStep = Math.round(7 * recyclerView.getResources().getDisplayMetrics().density);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = Math.min(getItemCount(), MAX_SHOWN);
        int depthSpace = offsetStep * (count - 1);
        // The deepest card is added first, so the first item is drawn on top.
        for (int position = count - 1; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, depthSpace);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int left = (getWidth() - width) / 2;
            layoutDecoratedWithMargins(view, left, 0, left + width, height);
            float scale = 1f - SCALE_STEP * position;
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setPivotY(height);
            view.setTranslationY(offsetStep * position);
        }
    }
}
