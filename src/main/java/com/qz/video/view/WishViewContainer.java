/*
 * Live-room widget that shows either a make-a-wish button or the current wish's gift icon,
 * progress and final-seconds countdown, and ends the wish when time runs out. setWish stores the
 * wish, fixes the remaining seconds once per active wish and starts a once-per-second countdown.
 * Each tick publishes the time left on the bus and updates the views. Expiry, a null wish or a
 * reset message all lead to showMakeWishButton and cancelCountdown. For viewers, an inactive wish
 * also ends this way, and WishStateListener is told.
 */
package com.qz.video.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.brivatix.common.util.ToastUtil;
import com.talteren.bridge.livedata.LiveDataBusX;
import com.qz.video.bean.socket.ChatMessageEntity;
import com.qz.video.fragment.WishDialogContainer;
import com.qz.video.utils.ChannelUtils;
import com.qz.video.utils.RxUtils.CountdownTimer;
import com.qz.video.utils.RxUtils.RxViews;
import com.qz.video.utils.ToastUtils;
import com.rose.lily.R;
import common.core.base.observer.BaseObserver;
import gw.api.GwRequests;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class WishViewContainer extends LinearLayout implements LifecycleObserver {
    /**
     * Anchor mode shows the make-wish button, shows the toast on expiry and sends the stop
     * request. Viewer mode notifies the listener instead.
     */
    public boolean isAnchor;
    private FragmentActivity activity;
    private TextView makeWishView;
    private LinearLayout wishTypeContainer;
    private ImageView wishIcon;
    private TextView wishGiftName;
    private TextView countDownView;
    private ChatMessageEntity.WishInfo wishInfo;
    private ViewGroup countDownContainer;
    /**
     * Seconds left when the countdown started, computed once per active wish in setWish. Each tick
     * subtracts the emitted value from it.
     */
    private long expireTime;
    /**
     * Keeps repeated active-wish updates from recomputing expireTime. cancelCountdown clears it.
     */
    private boolean expireInitialized;
    private WishStateListener removeWishListener;
    private Disposable countdownDisposable;
    /**
     * Set while a countdown subscription runs, so startCountdown does not start a second one.
     */
    private boolean countingDown;
    private boolean wishActive;

    public WishViewContainer(Context context) {
        super(context);
        // The context must be a FragmentActivity, because the cast throws otherwise; the activity
        // supplies the fragment manager for the wish dialogs.
        activity = (FragmentActivity) context;
        setOrientation(VERTICAL);
        // The layout is inflated into this view, so bindViews must run after it or its lookups
        // find nothing.
        inflate(context, R.layout.layout_make_a_wish, this);
        bindViews();
        setupClicks();
        bindLifecycle();
    }

    public void setBigImageClick(OnClickListener listener) {

    }

    /**
     * Registers for the activity's ON_DESTROY and makes any value on the reset key call resetWish;
     * the integer itself is ignored.
     */
    private void bindLifecycle() {
        ((FragmentActivity) getContext()).getLifecycle().addObserver(this);
        LiveDataBusX.getInstance().with("key_reset_wish_status", Integer.class).
                observe((FragmentActivity) getContext(), integer -> onResetWishStatus(integer));
    }

    private void setupClicks() {
        // throttleFirst ignores further taps within one second. This button opens the dialog with
        // no wish info.
        RxViews.clicks(makeWishView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new BaseObserver<Object>() {
            @Override
            public void onNext(Object o) {
                WishDialogContainer.newInstance(isAnchor, wishActive, null)
                        .show(activity.getSupportFragmentManager(), "wish");
            }
        });

        RxViews.clicks(wishTypeContainer).throttleFirst(1, TimeUnit.SECONDS).subscribe(new BaseObserver<Object>() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                WishDialogContainer.newInstance(isAnchor, wishActive, wishInfo)
                        .show(activity.getSupportFragmentManager(), "wish");
            }
        });
    }

    private void bindViews() {
        makeWishView = findViewById(R.id.makeAWish);
        wishTypeContainer = findViewById(R.id.llWishTypeContainer);
        wishIcon = findViewById(R.id.ivWishIcon);
        wishGiftName = findViewById(R.id.tvWishGiftName);
        countDownView = findViewById(R.id.tvCountDown);
        countDownContainer = findViewById(R.id.layoutCountDownContainer);
    }

    private void onResetWishStatus(Integer integer) {
        resetWish();
    }

    private void showTypeContainer() {
        if (makeWishView.getVisibility() != GONE) {
            makeWishView.setVisibility(GONE);
        }
        if (wishTypeContainer.getVisibility() != VISIBLE) {
            wishTypeContainer.setVisibility(VISIBLE);
        }
    }

    public void setSmallImageClick(OnClickListener listener) {
    }

    private void cancelCountdown() {
        // Marks the wish inactive and clears both flags before disposing, so the next setWish
        // recomputes the expiry and a new countdown can start.
        setWishActive(false, "resetResource来的");
        countingDown = false;
        expireInitialized = false;
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    /**
     * 按秒倒计时，到期后结束心愿
     */
    private void startCountdown() {
        if (countingDown) return;
        countingDown = true;
        setWishActive(true, "倒计时来的");
        // Emissions from CountdownTimer.interval drive the ticks; the disposable is kept so
        // cancelCountdown can stop them.
        CountdownTimer.interval(1L, TimeUnit.SECONDS, new BaseObserver<Long>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                countdownDisposable = disposable;
            }

            @Override
            public void onNext(Long aLong) {
                // With expireTime 30, an emitted 30 gives 0 and still updates the display. An
                // emitted 31 gives -1 and ends the wish.
                int s = Long.valueOf(expireTime - aLong).intValue();
                if (s < 0) {
                    cancelCountdown();
                    if (isAnchor && getWishInfo() != null) {
                        ToastUtils.show(getContext(), String.format(getContext().getString(R.string.anchor_wish_not_reach), getWishInfo().getCurrentNum()));
                    }
                    // Every client publishes the finished event on expiry. Only the anchor sends
                    // wishStop with the wish id, and a failure shows the server's message.
                    LiveDataBusX.getInstance().with("key_wish_finished", Object.class).setValue(1);
                    if (getWishInfo() != null && isAnchor) {
                        Map<String, String> param = new HashMap<>();
                        param.put("wishId", String.valueOf(getWishInfo().getWishId()));
                        GwRequests.INSTANCE.wishStop(param)
                                .subscribe(new ResponseObserver<Object, Object>() {
                                    @Override
                                    public void onFail(@Nullable FailResponse<Object> fail) {
                                        if (fail == null) {
                                            return;
                                        }
                                        ToastUtil.show(EVBaseNetworkClient.appContext,fail.getMessage());
                                    }

                                    @Override
                                    public void onOtherError(@NonNull Throwable throwable) { }

                                    @Override
                                    public void onSuccess(Object o) {

                                    }
                                });
                    }
                    // Restores the idle view and then tells viewers the wish ended. The return
                    // skips the time-left update for this tick.
                    showMakeWishButton();
                    if (!isAnchor && removeWishListener != null) {
                        removeWishListener.onWishEnded();
                    }
                    return;
                }
                // Publishes the seconds left on the bus before updating the views.
                LiveDataBusX.getInstance().with("key_wish_dialog_time_left", Integer.class).setValue(s);
                updateCountdown(s);
            }
        });
    }

    private void setWishIconAndTotalPrice(ChatMessageEntity.WishInfo data) {
        com.bumptech.glide.Glide.with(wishIcon.getContext()).load(data.getGiftPic()).into(wishIcon);
        wishGiftName.setText(data.getCurrentNum() + "/" + data.getTotalNum());
    }

    ChatMessageEntity.WishInfo getWishInfo() {
        return wishInfo;
    }

    /**
     * Always switches to the wish area. The countdown label appears only at 10 seconds or less, so
     * at 11 its text and visibility are left as they were.
     */
    @SuppressLint("StringFormatMatches")
    void updateCountdown(int time) {
        showTypeContainer();
        if (time <= 10 && countDownContainer.getVisibility() != VISIBLE) {
            countDownContainer.setVisibility(VISIBLE);
        }

        if (time <= 10) {
            countDownView.setText(time + "s");
        }
    }

    void showMakeWishButton() {
        // Only the anchor is shown the make-wish button, while the wish area and countdown label
        // are hidden for everyone.
        if (isAnchor && makeWishView.getVisibility() != VISIBLE) {
            makeWishView.setVisibility(VISIBLE);
        }

        if (wishTypeContainer.getVisibility() != GONE) {
            wishTypeContainer.setVisibility(GONE);
        }
        if (countDownContainer.getVisibility() != GONE) {
            countDownContainer.setVisibility(GONE);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onActivityDestroy() {
        cancelCountdown();
    }

    /**
     * Also reached when setWish gets null or any value arrives on the reset key. The listener is
     * told before the views reset and the countdown stops.
     */
    public void resetWish() {
        if (!isAnchor && removeWishListener != null) {
            removeWishListener.onWishEnded();
        }
        showMakeWishButton();
        cancelCountdown();
    }

    void setWishActive(boolean isWishActive, String from) {
        wishActive = isWishActive;
        String message = "心愿是否已经开启：" + isWishActive + "=====" + from;
    }

    /**
     * Sets the button's visibility to match the role. Later calls to showMakeWishButton read this
     * flag as well.
     */
    void setIsAnchor(boolean isAnchor) {
        this.isAnchor = isAnchor;
        if (isAnchor) {
            makeWishView.setVisibility(VISIBLE);
        } else {
            makeWishView.setVisibility(GONE);
        }
    }

    public void setRemoveWishListener(WishStateListener removeWishListener) {
        this.removeWishListener = removeWishListener;
    }

    public String getType() {
        return "";
    }

    /**
     * 更新当前心愿，传入null时重置
     */
    public void setWish(ChatMessageEntity.WishInfo newWish) {
        // Returns with no change at all, even for null, when ChannelUtils reports wishes as
        // disabled.
        if (!ChannelUtils.isWishEnabled()) return;
        if (newWish != null) {
            setWishInfo(newWish);
            if (newWish.isActive()) {
                if (!expireInitialized) {
                    expireInitialized = true;
                    // millis / 1000 is long division, so floor has nothing left to drop. For
                    // example, 45500 ms left gives 45, and -500 truncates toward zero to 0.
                    long millis = newWish.getExpireAt() - System.currentTimeMillis();
                    expireTime = (long) (Math.floor(millis / 1000));
                }
                // startCountdown returns early if a countdown is already running, so repeated
                // active updates only refresh the info and notify viewers again.
                startCountdown();
                if (!isAnchor && removeWishListener != null) {
                    removeWishListener.onWishStarted();
                }
            } else {
                cancelCountdown();
                if (isAnchor) {
                    showMakeWishButton();
                }
                LiveDataBusX.getInstance().with("key_wish_finished", Object.class).setValue(1);
                if (!isAnchor && removeWishListener != null) {
                    removeWishListener.onWishEnded();
                }
            }
        } else {
            resetWish();
        }
    }

    /**
     * Active wishes refresh the icon and the current/total text, and inactive ones show the idle
     * view. In both cases the wish is published on the progress key.
     */
    void setWishInfo(ChatMessageEntity.WishInfo data) {
        this.wishInfo = data;
        if (data.isActive()) {
            setWishIconAndTotalPrice(data);
        } else {
            showMakeWishButton();
        }
        LiveDataBusX.getInstance().with("key_wish_progress", ChatMessageEntity.WishInfo.class).setValue(data);
    }

    /**
     * Callbacks fired only for viewers (not the anchor) when a wish starts or ends.
     */
    public interface WishStateListener {
        void onWishStarted();

        void onWishEnded();
    }
}
