/*
 * A progress bar that draws a slider image over itself at the current progress. Each draw clamps
 * progress to 15 through 85 and writes it back, then centers the image on the matching x position
 * while keeping it inside the view. The measured height is taken from the image, decoded once at
 * construction.
 */
package com.qz.video.live.pk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.rose.lily.R;

public class PbView extends ProgressBar {

    private int offsetX;//图片偏移量
    private Bitmap bitmap;//中间滑块图片
    private int clampedProgress;//保存当前进度

    /**
     * 画笔
     */
    private Paint paint;

    public PbView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadBitmap();
    }

    public PbView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadBitmap();
    }

    private void loadBitmap() {
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_pk_prgress_bg);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        clampedProgress = getProgress();
        // Clamping keeps the slider away from both ends; for example 5 becomes 15 and 95 becomes
        // 85, and setProgress stores the clamped value.
        if (clampedProgress < 15) clampedProgress = 15;
        if (clampedProgress > 85) clampedProgress = 85;
        setProgress(clampedProgress);

        //重新计算绘制图片的位置
        offsetX = (int) ((1.0 * clampedProgress / getMax()) * getWidth());
        // Example with max 100, width 400 and a 40 px image: progress 50 gives offsetX 200,
        // middleOffset 20 and offsetMax 360, so the image is drawn from 180, centered on 200; near
        // the ends it is pinned to 0 or to offsetMax.
        int middleOffset = bitmap.getWidth() / 2;
        int offsetMax = (getWidth() - bitmap.getWidth());

        if (offsetX < middleOffset) {
            offsetX = 0;
        } else if (offsetX >= middleOffset && offsetX < offsetMax) {
            offsetX = offsetX - middleOffset;
        } else if (offsetX > offsetMax) {
            offsetX = offsetMax;
        }
        canvas.drawBitmap(bitmap, offsetX, 0, paint);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 设置控件宽高，这里宽度中正常测量的，高度设置我使用图片的高度
        setMeasuredDimension(widthMeasureSpec, bitmap.getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
