/*
 * Image span that draws its drawable vertically centered in the line box and rewrites the font
 * metrics so the line height follows the drawable's height.
 */
package com.qz.video.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();

        // Offsets the drawable so it is centered between top and bottom: with top 0, bottom 60 and
        // drawable height 40, moveY is 10 and the drawable spans 10 to 50.
        int moveY = (bottom - top - drawable.getBounds().bottom) / 2 + top;

        canvas.translate(x, moveY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect bounds = drawable.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = bounds.bottom - bounds.top;

            // With drawable height 40 and font height 48, top is 8 and bottom is 32, so the line
            // spans -32 to 8 around the baseline, which is exactly the drawable's height.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;

            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }

        return bounds.right;
    }
}
