/*
 * Text view that paints an outline behind its own text by keeping a second TextView built from the
 * same attributes, drawn with a stroked paint in a fixed color. Measuring copies the current text
 * into the outline view and measures it with the same specs. Layout gives it the same bounds.
 * Drawing paints it before the normal fill, so the fill lands on top of the stroke.
 */
package com.qz.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.rose.lily.R;

public class StrokeTextView extends AppCompatTextView {

    private TextView outlineTextView = null;

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlineTextView = new TextView(context, attrs);
        setupOutline();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        outlineTextView = new TextView(context, attrs, defStyle);
        setupOutline();
    }

    /**
     * Turns the outline view's paint into a 2 px stroke. Each constructor calls this once, after
     * the outline view exists.
     */
    public void setupOutline() {
        TextPaint paint = outlineTextView.getPaint();
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        outlineTextView.setTextColor(getResources().getColor(R.color.text_red));
        outlineTextView.setGravity(getGravity());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        outlineTextView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        outlineTextView.layout(left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence text = outlineTextView.getText();
        // Text is copied to the outline only during measure, so a text change reaches the outline
        // after the next measure pass.
        if (text == null || !text.equals(this.getText())) {
            outlineTextView.setText(this.getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        outlineTextView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        outlineTextView.setLayoutParams(params);
    }
}
