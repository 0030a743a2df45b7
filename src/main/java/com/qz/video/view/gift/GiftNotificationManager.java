/*
 * Shows gift banners one at a time in a container, taking them from a first-in, first-out queue.
 * show appends the gift, its type and its count, and it starts showNext only when no banner is on
 * screen. showNext builds a banner and animates it in, holds it, then fades it out; its end
 * callback removes the banner and calls showNext again for the next entry. current and running
 * mark the banner on screen, and release stops the chain and makes later show calls do nothing.
 * Views and animators are used directly, so all calls belong on the main thread.
 */
package com.qz.video.view.gift;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qz.video.bean.socket.ChatGiftEntity;
import com.qz.video.utils.ShareUtils;
import com.qz.video.view.gift.listener.AnimatorEndListener;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Shows sent gifts as banners in a container ("sender avatar, name, gift picture, x count"): each
 * banner slides in, stays three seconds and fades out; gifts arriving meanwhile wait their turn.
 * endListener, when given, hears the end of each banner.
 */
public class GiftNotificationManager {
    private static final long SHOW_MILLIS = 3000;
    private static final long ANIM_MILLIS = 300;

    private final ViewGroup container;
    private final AnimatorEndListener endListener;
    /**
     * Each entry is {gift, type, count}, read back by position and cast in showNext.
     */
    private final Queue<Object[]> pending = new ArrayDeque<>();
    private LinearLayout current;
    private Animator running;
    private boolean released;

    public GiftNotificationManager(ViewGroup container, AnimatorEndListener endListener) {
        this.container = container;
        this.endListener = endListener;
    }

    /** type: "normal" for one gift, "remoteLianSong" for a combo of count gifts sent at once. */
    public void show(ChatGiftEntity gift, String type, int count) {
        // After release, or without a container or gift, nothing is queued.
        if (released || container == null || gift == null) {
            return;
        }
        pending.add(new Object[]{gift, type, count});
        // While current is set, a banner is still animating, and its end callback will take this
        // entry from the queue.
        if (current == null) {
            showNext();
        }
    }

    private void showNext() {
        Object[] next = pending.poll();
        // An empty queue ends the chain. release cancels the running animation, which still fires
        // the end callback and lands here, and the released flag stops the chain at that point.
        if (next == null || released) {
            return;
        }
        ChatGiftEntity gift = (ChatGiftEntity) next[0];
        // Any type other than "remoteLianSong" gets the plain slide-in without the count pop.
        boolean combo = "remoteLianSong".equals(next[1]);
        int count = (Integer) next[2];

        Context context = container.getContext();
        int dp4 = ShareUtils.dp2px(context, 4);
        int iconSize = ShareUtils.dp2px(context, 36);
        LinearLayout banner = new LinearLayout(context);
        banner.setOrientation(LinearLayout.HORIZONTAL);
        banner.setGravity(Gravity.CENTER_VERTICAL);
        banner.setPadding(dp4, dp4, dp4 * 3, dp4);
        banner.setBackgroundColor(0x99000000);

        ImageView avatar = new ImageView(context);
        banner.addView(avatar, new LinearLayout.LayoutParams(iconSize, iconSize));
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setPadding(dp4 * 2, 0, dp4 * 2, 0);
        // With no nickname, only the gift name is shown; otherwise the nickname and the gift name
        // go on two lines.
        text.setText(TextUtils.isEmpty(gift.getNk()) ? gift.getGnm() : gift.getNk() + "\n" + gift.getGnm());
        banner.addView(text);
        ImageView giftImage = new ImageView(context);
        banner.addView(giftImage, new LinearLayout.LayoutParams(iconSize, iconSize));
        TextView countText = new TextView(context);
        countText.setTextColor(Color.YELLOW);
        countText.setTextSize(20);
        countText.setPadding(dp4 * 2, 0, 0, 0);
        // A count of 0 or below still reads "x1".
        countText.setText("x" + Math.max(count, 1));
        banner.addView(countText);

        if (!TextUtils.isEmpty(gift.getUlg())) {
            Glide.with(context).load(gift.getUlg()).into(avatar);
        }
        if (!TextUtils.isEmpty(gift.getGoodsPicUrl())) {
            Glide.with(context).load(gift.getGoodsPicUrl()).into(giftImage);
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL);
        container.addView(banner, params);
        current = banner;

        // Before the container is laid out its width is 0, so a 300 dp slide distance is used
        // instead.
        float width = container.getWidth() > 0 ? container.getWidth() : ShareUtils.dp2px(context, 300);
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(banner, "translationX", -width, 0f).setDuration(ANIM_MILLIS);
        AnimatorSet set = new AnimatorSet();
        if (combo) {
            // A combo's count pops once it is in place.
            AnimatorSet pop = new AnimatorSet();
            pop.playTogether(ObjectAnimator.ofFloat(countText, "scaleX", 1f, 1.6f, 1f),
                    ObjectAnimator.ofFloat(countText, "scaleY", 1f, 1.6f, 1f));
            pop.setDuration(ANIM_MILLIS);
            set.playSequentially(slideIn, pop);
        } else {
            set.play(slideIn);
        }
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(banner, "alpha", 1f, 0f).setDuration(ANIM_MILLIS);
        // The start delay holds the banner fully visible after the slide-in, so a combo lasts 3.9
        // s (0.3 s slide, 0.3 s pop, 3 s hold, 0.3 s fade) and a single gift lasts 3.6 s.
        fadeOut.setStartDelay(SHOW_MILLIS);
        AnimatorSet all = new AnimatorSet();
        all.playSequentially(set, fadeOut);
        all.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The banner is removed and current cleared before showNext, so the next entry can
                // add its own banner. endListener gets the same animation object, and this also
                // runs when release cancels the animation.
                container.removeView(banner);
                current = null;
                running = null;
                if (endListener != null) {
                    endListener.onAnimationEnd(animation);
                }
                showNext();
            }
        });
        running = all;
        all.start();
    }

    /** Stops the banner on screen and drops the waiting ones. */
    public void release() {
        // The flag is set before cancelling, so the end callback that the cancel triggers finds
        // the queue empty and the manager closed.
        released = true;
        pending.clear();
        if (running != null) {
            running.cancel();
        }
        if (current != null && container != null) {
            container.removeView(current);
            current = null;
        }
    }
}
