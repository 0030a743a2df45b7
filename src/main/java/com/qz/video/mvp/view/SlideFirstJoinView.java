/*
 * A full overlay that loops a finger image sliding up and to the right, and turns a tap on it into
 * a click. Every touch goes to a GestureDetector and is consumed, so only a single tap reaches the
 * listener given to setOnClickListener. stopAnimation ends the loop.
 */
package com.qz.video.mvp.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rose.lily.R;

public class SlideFirstJoinView extends RelativeLayout {

    ImageView fingerView;
    View.OnClickListener clickListener;
    /**
     * 手指动画
     */
    AnimatorSet animatorSet;
    ImageView backgroundView;

    /**
     * Field initializers run after the RelativeLayout constructor, so getContext() is already set
     * here. Returning true from onScroll swallows drags.
     */
    GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (clickListener != null)
                clickListener.onClick(SlideFirstJoinView.this);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return true;
        }
    });


    public SlideFirstJoinView(Context context) {
        super(context);
        init();
    }

    private void init() {
        View slideContentView = LayoutInflater.from(getContext()).inflate(R.layout.slide_first_join_view, this);
        fingerView = slideContentView.findViewById(R.id.slide_first_join_finger);
        backgroundView = slideContentView.findViewById(R.id.slide_first_join_bg);
        startAnimation(fingerView);
    }


    public void startAnimation(View v) {
        animatorSet = new AnimatorSet();
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(v, View.TRANSLATION_X,
                0, 350);
        xAnimator.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(v, View.TRANSLATION_Y,
                0, -400);
        yAnimator.setRepeatCount(ValueAnimator.INFINITE);

        animatorSet.playTogether(xAnimator, yAnimator);

        animatorSet.setDuration(2000);
        animatorSet.start();
    }

    public void stopAnimation() {
        if (animatorSet != null) {
            animatorSet.cancel();
            // Clearing the field makes any further call do nothing.
            animatorSet = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Returning true claims every gesture, so no touch falls through to the views below.
        return true;
    }


    @Override
    public void setOnClickListener(OnClickListener l) {
        // Stores the listener instead of passing it to View, so clicks come only from
        // onSingleTapUp.
        this.clickListener = l;
    }

}
