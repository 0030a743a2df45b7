/*
 * Stand-in for SVGAPlayer (com.opensource.svgaplayer), the SVGA animation renderer, which no
 * registry here serves: a plain stand-in that renders no frames. SVGAImageView: an ImageView that shows
 * an SVGADrawable; since the animation has no frames, starting it finishes at once (on the main
 * thread), and the callback is told so.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    public enum FillMode { Backward, Forward, Clear }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int loops;
    private FillMode fillMode = FillMode.Forward;
    private SVGACallback callback;

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void startAnimation() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (fillMode == FillMode.Clear) {
                    setImageDrawable(null);
                }
                if (callback != null) {
                    callback.onFinished();
                }
            }
        });
    }
}
