package com.futuremind.recyclerviewfastscroll.viewprovider;

import android.graphics.drawable.InsetDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.futuremind.recyclerviewfastscroll.Utils;

/**
 * Default scroller views: an inflated bubble label and a handle drawn with an inset drawable.
 */
public class DefaultScrollerViewProvider extends ScrollerViewProvider {

    private View d, e;

    @Override
    public int b() {
        // When e().l() is true heights are used, otherwise widths. E.g. handle height 41, bubble
        // height 60: 20.5 - 60 = -39.5, truncated toward zero to -39. Both views must exist and be
        // measured; before layout every size is 0 and this returns 0.
        float bubbleOffsetCenter;
        int bubbleOffsetLength;
        if(e().l()){
            bubbleOffsetCenter = e.getHeight() / 2F;
            bubbleOffsetLength = d.getHeight();
        } else {
            bubbleOffsetCenter = e.getWidth() / 2F;
            bubbleOffsetLength = d.getWidth();
        }
        return (int)(bubbleOffsetCenter - bubbleOffsetLength);
    }

    @Override
    protected ViewBehavior j() {
        // Pivot factors 1 and 1 put the pivot at the bubble's measured width and height, its far
        // corner. d must already be inflated by l().
        return new DefaultBubbleBehavior(
                new VisibilityAnimationManager.Builder(d)
                        .b(1).c(1)
                        .a());
    }

    @Override
    protected ViewBehavior m() {
        // the handle gets no animation handler
        return null;
    }

    @Override
    public TextView k() {
        // The cast requires the fastscroll__default_bubble layout root to be a TextView.
        return (TextView) d;
    }

    @Override
    public View l(ViewGroup parent) {
        d = LayoutInflater.from(c()).inflate(com.futuremind.recyclerviewfastscroll.e_2.fastscroll__default_bubble, parent, false);
        return d;
    }

    @Override
    public View n(ViewGroup parent) {
        e = new View(c());

        // The inset goes on one axis only: horizontal when e().l() is true, vertical otherwise.
        // The other axis gets 0.
        int handleInsetVertical = e().l() ? 0 : c().getResources()
                .getDimensionPixelSize(com.futuremind.recyclerviewfastscroll.c_2.fastscroll__handle_inset);
        int handleInsetHorizontal = !e().l() ? 0 : c().getResources()
                .getDimensionPixelSize(com.futuremind.recyclerviewfastscroll.c_2.fastscroll__handle_inset);

        InsetDrawable insetHandleShape = new InsetDrawable(
                ContextCompat.getDrawable(c(), com.futuremind.recyclerviewfastscroll.d_2.fastscroll__default_handle),
                handleInsetHorizontal,
                handleInsetVertical,
                handleInsetHorizontal,
                handleInsetVertical
        );

        Utils.d(e, insetHandleShape);

        // Width and height swap with e().l(), so the clickable width always lies across the axis
        // that fastscroll__handle_height runs along.
        int handleWidth = c().getResources().getDimensionPixelSize(e().l() ? com.futuremind.recyclerviewfastscroll.c_2.fastscroll__handle_clickable_width : com.futuremind.recyclerviewfastscroll.c_2.fastscroll__handle_height);
        int handleHeight = c().getResources().getDimensionPixelSize(e().l() ? com.futuremind.recyclerviewfastscroll.c_2.fastscroll__handle_height : com.futuremind.recyclerviewfastscroll.c_2.fastscroll__handle_clickable_width);

        ViewGroup.LayoutParams handleParams = new ViewGroup.LayoutParams(handleWidth, handleHeight);

        e.setLayoutParams(handleParams);
        return e;
    }



}
