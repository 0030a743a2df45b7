package com.futuremind.recyclerviewfastscroll.viewprovider;

import android.graphics.drawable.InsetDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.futuremind.recyclerviewfastscroll.R;
import com.futuremind.recyclerviewfastscroll.Utils;

/**
 * Default scroller views: an inflated bubble label and a handle drawn with an inset drawable.
 */
public class DefaultScrollerViewProvider extends ScrollerViewProvider {

    private View bubble, handle;

    @Override
    public int getBubbleOffset() {
        // When getScroller().isVertical() is true heights are used, otherwise widths. E.g. handle
        // height 41, bubble height 60: 20.5 - 60 = -39.5, truncated toward zero to -39. Both views
        // must exist and be measured; before layout every size is 0 and this returns 0.
        float bubbleOffsetCenter;
        int bubbleOffsetLength;
        if(getScroller().isVertical()){
            bubbleOffsetCenter = handle.getHeight() / 2F;
            bubbleOffsetLength = bubble.getHeight();
        } else {
            bubbleOffsetCenter = handle.getWidth() / 2F;
            bubbleOffsetLength = bubble.getWidth();
        }
        return (int)(bubbleOffsetCenter - bubbleOffsetLength);
    }

    @Override
    protected ViewBehavior provideBubbleBehavior() {
        // Pivot factors 1 and 1 put the pivot at the bubble's measured width and height, its far
        // corner. bubble must already be inflated by provideBubbleView().
        return new DefaultBubbleBehavior(
                new VisibilityAnimationManager.Builder(bubble)
                        .withPivotX(1).withPivotY(1)
                        .build());
    }

    @Override
    protected ViewBehavior provideHandleBehavior() {
        // the handle gets no animation handler
        return null;
    }

    @Override
    public TextView provideBubbleTextView() {
        // The cast requires the fastscroll__default_bubble layout root to be a TextView.
        return (TextView) bubble;
    }

    @Override
    public View provideBubbleView(ViewGroup parent) {
        bubble = LayoutInflater.from(getContext()).inflate(R.layout.fastscroll__default_bubble, parent, false);
        return bubble;
    }

    @Override
    public View provideHandleView(ViewGroup parent) {
        handle = new View(getContext());

        // The inset goes on one axis only: horizontal when getScroller().isVertical() is true,
        // vertical otherwise. The other axis gets 0.
        int handleInsetVertical = getScroller().isVertical() ? 0 : getContext().getResources()
                .getDimensionPixelSize(R.dimen.fastscroll__handle_inset);
        int handleInsetHorizontal = !getScroller().isVertical() ? 0 : getContext().getResources()
                .getDimensionPixelSize(R.dimen.fastscroll__handle_inset);

        InsetDrawable insetHandleShape = new InsetDrawable(
                ContextCompat.getDrawable(getContext(), R.drawable.fastscroll__default_handle),
                handleInsetHorizontal,
                handleInsetVertical,
                handleInsetHorizontal,
                handleInsetVertical
        );

        Utils.setBackground(handle, insetHandleShape);

        // Width and height swap with getScroller().isVertical(), so the clickable width always
        // lies across the axis that fastscroll__handle_height runs along.
        int handleWidth = getContext().getResources().getDimensionPixelSize(getScroller().isVertical() ? R.dimen.fastscroll__handle_clickable_width : R.dimen.fastscroll__handle_height);
        int handleHeight = getContext().getResources().getDimensionPixelSize(getScroller().isVertical() ? R.dimen.fastscroll__handle_height : R.dimen.fastscroll__handle_clickable_width);

        ViewGroup.LayoutParams handleParams = new ViewGroup.LayoutParams(handleWidth, handleHeight);

        handle.setLayoutParams(handleParams);
        return handle;
    }



}
