/*
 * Builds a circular image view filled with a solid color and given a shadow. On Lollipop and later
 * it uses view elevation. On older versions it uses a custom oval shape that paints a radial
 * shadow ring, pads the view, and grows the measured size so the ring fits. Animation start and
 * end callbacks are passed on to an optional listener.
 */
package com.qz.video.view.SwipRefreshLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

/**
 * Circular image view that forwards its animation callbacks to a listener and
 * draws its own shadow on platforms before Lollipop.
 */
public class CircleImageView extends AppCompatImageView {
    /**
     * Shadow width in pixels. It sets the padding and the extra measured size before Lollipop, and
     * ShadowOvalShape uses it when drawing.
     */
    private int shadowRadius;
    private Animation.AnimationListener animationListener;
    public CircleImageView(Context context, int color, float radius) {
        super(context);
        final float density = getContext().getResources().getDisplayMetrics().density;
        // Converts the dp radius to a pixel diameter. For example, radius 20 at density 2 gives 20
        // × 2 × 2 = 80 px.
        final int diameter = (int) (radius * density * 2);
        // The int casts truncate. At density 2, this offset is (int) 3.5 = 3 px and shadowRadius
        // is 7 px.
        final int shadowYOffset = (int) (density * 1.75F);
        final int shadowXOffset = (int) (density * 0.0F);
        shadowRadius = (int) (density * 3.5F);
        ShapeDrawable circle;
        if (isLollipopOrLater()) {
            circle = new ShapeDrawable(new OvalShape());
            ViewCompat.setElevation(this, 4 * density);
        } else {
            OvalShape oval = new ShadowOvalShape(shadowRadius, diameter);
            circle = new ShapeDrawable(oval);
            // A paint shadow layer on a shape only renders with software drawing, so the view is
            // moved off hardware acceleration here.
            ViewCompat.setLayerType(this, ViewCompat.LAYER_TYPE_SOFTWARE, circle.getPaint());
            circle.getPaint().setShadowLayer(shadowRadius, shadowXOffset, shadowYOffset,
                    0x1E000000);
            final int padding = shadowRadius;
            // set padding so the inner image sits correctly within the shadow.
            setPadding(padding, padding, padding, padding);
        }
        circle.getPaint().setColor(color);
        setBackgroundDrawable(circle);
    }
    private boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        if (animationListener != null) {
            animationListener.onAnimationEnd(getAnimation());
        }
    }
    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        if (animationListener != null) {
            animationListener.onAnimationStart(getAnimation());
        }
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!isLollipopOrLater()) {
            // Adds the shadow on both sides. With shadowRadius 7, an 80 px measure becomes 94 px.
            setMeasuredDimension(getMeasuredWidth() + shadowRadius * 2, getMeasuredHeight()
                    + shadowRadius * 2);
        }
    }
    /**
     * Update the background color of the circle image view.
     *
     * @param colorRes Id of a color resource.
     */
    public void setBackgroundColorRes(int colorRes) {
        setBackgroundColor(getContext().getResources().getColor(colorRes));
    }
    @Override
    public void setBackgroundColor(int color) {
        // Only the ShapeDrawable's paint color changes. Super is never called, so with any other
        // background this does nothing.
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(color);
        }
    }
    /**
     * Set the animation listener.
     *
     * @param listener Animation listener.
     */
    public void setAnimationListener(Animation.AnimationListener listener) {
        this.animationListener = listener;
    }
    /**
     * Modified OvalShape to support shadows on Pre-Lollipop platforms.
     */
    private class ShadowOvalShape extends OvalShape {
        private RadialGradient gradient;
        private Paint shadowPaint;
        private int diameter;
        /**
         * Also writes the outer class's shadowRadius field. The constructor passes the same value,
         * so it does not change.
         */
        public ShadowOvalShape(int shadowRadius, int diameter) {
            super();
            shadowPaint = new Paint();
            CircleImageView.this.shadowRadius = shadowRadius;
            this.diameter = diameter;
            // The gradient fades from a partly opaque black center to transparent over
            // shadowRadius pixels. CLAMP keeps the edge color beyond that radius.
            gradient = new RadialGradient(
                    this.diameter / 2 , (this.diameter / 2),
                    CircleImageView.this.shadowRadius, new int[]{0x3D000000, Color.TRANSPARENT},
                    null, Shader.TileMode.CLAMP);
            shadowPaint.setShader(gradient);
        }
        @Override
        public void draw(Canvas canvas, Paint paint) {
            final int viewWidth = CircleImageView.this.getWidth();
            final int viewHeight = CircleImageView.this.getHeight();
            // The shadow circle is drawn first and reaches shadowRadius beyond the fill. The fill
            // drawn next covers its center, so only a ring stays visible.
            canvas.drawCircle(
                    viewWidth / 2,
                    viewHeight / 2,
                    (diameter / 2 + CircleImageView.this.shadowRadius), shadowPaint);
            // Uses the paint passed in by ShapeDrawable, which carries the color set through
            // setBackgroundColor.
            canvas.drawCircle(
                    viewWidth / 2,
                    viewHeight / 2, (diameter / 2), paint);
        }
    }
}
