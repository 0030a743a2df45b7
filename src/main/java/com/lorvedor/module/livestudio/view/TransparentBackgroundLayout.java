/*
 * A LinearLayout that clips its children to a rounded rectangle, with the radius and the set of
 * rounded corners read from XML. onLayout keeps the drawing rectangle at the view's full size.
 * dispatchDraw paints the rounded shape into one offscreen layer, then draws the children into a
 * second layer that is blended onto the shape with SRC_IN, so only child pixels inside the shape
 * survive.
 */
package com.lorvedor.module.livestudio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lorvedor.module.livestudio.R;


class TransparentBackgroundLayout extends LinearLayout {
    private float radius = 10f;

    public int dpToPx(float value) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; 10 dp at density 2 gives 20.5,
        // stored as 20.
        return (int) ((value) * (scale) + 0.5f);
    }

    private int corners;

    private Paint paint;

    private RectF rect;
    private Paint maskPaint;
    /**
     * Bit flags combined with OR in the corners attribute; cornerAll has all four bits set.
     */
    protected final int cornerTopRight = 0x01;
    protected final int cornerTopLeft = 0x02;
    protected final int cornerBottomLeft = 0x04;
    protected final int cornerBottomRight = 0x08;
    protected final int cornerAll = 0x0F;

    public TransparentBackgroundLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransparentBackgroundLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TransparentBackgroundLayout);
        radius = a.getDimension(R.styleable.TransparentBackgroundLayout_studio_radius, dpToPx(10));
        corners = a.getInt(R.styleable.TransparentBackgroundLayout_studio_quadrant, cornerAll);
        a.recycle();

        rect = new RectF();
        paint = new Paint();
        paint.setAntiAlias(true);

        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The two-argument saveLayer exists only from API 21; older devices need the variant
            // that takes flags.
            canvas.saveLayer(rect, paint);
        } else {
            canvas.saveLayer(rect, paint, Canvas.ALL_SAVE_FLAG);
        }
        if (corners == cornerAll) {
            canvas.drawRoundRect(rect, radius, radius, paint);
        } else {
            // Pairs of x and y radii for top-left, top-right, bottom-right and bottom-left;
            // corners 3 (top right plus top left) yields r,r,r,r,0,0,0,0, which rounds only the
            // top edge.
            float[] radii = new float[8];
            // top left
            if ((corners & cornerTopLeft) == cornerTopLeft) {
                radii[0] = radius;
                radii[1] = radii[0];
            }
            // top right
            if ((corners & cornerTopRight) == cornerTopRight) {
                radii[2] = radius;
                radii[3] = radii[2];
            }
            // bottom right
            if ((corners & cornerBottomRight) == cornerBottomRight) {
                radii[4] = radius;
                radii[5] = radii[4];
            }
            // bottom left
            if ((corners & cornerBottomLeft) == cornerBottomLeft) {
                radii[6] = radius;
                radii[7] = radii[6];
            }
            final Path path = new Path();
            path.addRoundRect(rect, radii, Path.Direction.CW);
            canvas.drawPath(path, paint);
        }
        // This second layer carries the SRC_IN paint, so when it is restored the children keep
        // only the pixels covered by the opaque shape below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.saveLayer(rect, maskPaint);
        } else {
            canvas.saveLayer(rect, maskPaint, Canvas.ALL_SAVE_FLAG);
        }
        super.dispatchDraw(canvas);
        // The inner mask layer must be restored first so it blends onto the shape layer, which the
        // second restore then draws to the canvas.
        canvas.restore();
        canvas.restore();
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        rect.set(0, 0, getWidth(), getHeight());
    }
}
