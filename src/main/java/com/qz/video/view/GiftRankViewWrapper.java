/*
 * Builds a gift-rank panel with two ViewPagers: a top strip of clickable tiles and a bottom pager
 * of detail pages that opens when a tile is clicked. The top strip holds a banner, weekly rank,
 * lucky gift, fans task, an optional wish countdown and activity thumbnails, up to ten pages in
 * all. The constructor inflates the layout, looks up and creates the page views, and wires both
 * adapters. It then registers with the host activity's lifecycle and an event bus, so the context
 * must be a FragmentActivity. Wish state arrives through setWishInfo, which starts a one-second
 * RxJava countdown, posts the remaining seconds and a finished event on LiveDataBusX, and adds or
 * removes the wish page for viewers. Button clicks go to a GiftRankCallback set by the host, and
 * once advancePage runs it rotates the top pager every three seconds until the close button stops
 * it.
 */
package com.qz.video.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.brivatix.common.util.ToastUtil;
import com.talteren.bridge.livedata.LiveDataBusX;
import com.qz.video.bean.socket.ChatMessageEntity;
import com.talteren.network.bean.studio.LiveActivityEntity;
import com.qz.video.utils.ChannelUtils;
import com.qz.video.utils.JumpUtils;
import com.qz.video.utils.RxUtils;
import com.qz.video.utils.ShareUtils;
import com.qz.video.utils.ToastUtils;
import com.qz.video.view.wave.WaveView2;
import com.rd.PageIndicatorView;
import com.rose.lily.R;

import common.core.base.observer.BaseObserver;
import app.chat.invite.AppPreferences;
import gw.api.GwRequests;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class GiftRankViewWrapper extends FrameLayout implements View.OnClickListener, LifecycleObserver {
    /**
     * Created in initPagers; its message 1 is what drives advancePage.
     */
    private GiftRankViewWrapper.RankHandler handler;
    private boolean isAnchor;
    private boolean hideLuckyGift = false;
    private boolean unusedFlag = false;
    private boolean hideRankPage = false;
    private boolean hideFansTask = false;
    /**
     * Guards startWishCountdown so repeated active wish updates start only one interval
     * subscription; stopWishCountdown clears it.
     */
    private boolean wishCountdownStarted;
    /**
     * Set when the first active WishInfo fixes wishExpireSeconds; while it stays true, later
     * active updates keep that expiry base instead of recomputing it.
     */
    private boolean wishTimerInitialized;
    private List<View> bottomViews;
    /**
     * Backing list of the top pager, shared with topAdapter by reference, so pages appear and
     * disappear by editing this list and then notifying the adapter.
     */
    private List<View> topViews;
    private RankPagerAdapter topAdapter;
    private RankPagerAdapter bottomAdapter;

    private LinearLayout pageIndicatorLayout;
    private RelativeLayout awardLayout, bannerLayout, currentLayout, nextLayout, aboveLayout;
    private ImageView consecutiveSendButton, activityRefreshButton, luckyGiftSendIcon;
    ImageView bannerImage, rankRefreshButton, weeklyRankImage, luckyGiftImage;
    TextView fansTaskView;

    private TextView rankCountText, firstRankText, currentRankText, nextRankText, aboveRankText, rankEmptyText, hotDegreeText, currentDescText, activityTitleText,
            currentPollText, pollFirstText, pollAfterText, pollBeforeText, activityCurrentRankText, notDataText;
    private View rankCloseView, activityContentView, rankLayoutView;

    private ImageView giftImage;
    private RelativeLayout firstDiffLayout;

    // layout & view pager
    ViewGroup weeklyRankLayout, luckyGiftLayout, fansTaskLayout;
    private ViewGroup weeklyRankPage, burstPage, anniversaryPage;
    private ViewPager rankAwardPager, giftRankPager;
    PageIndicatorView pageIndicatorView;
    ImageView indicatorLeft, indicatorRight, indicatorSecond, indicatorTask, indicatorGiftWish;
    List<ImageView> indicatorViews;
    private WaveView2 hotDegreeWave;

    /*wish*/
    private WishViewContainer wishContainer;

    /*数据*/
    int selectedIndex = 0;
    /**
     * currentPage is the last selected page index, written by the listeners of both pagers; the
     * close button returns the top pager to it.
     */
    private int unusedCounter = 0, currentPage;
    private List<LiveActivityEntity> activityList;
    private GiftRankCallback callback;
    private Context context;
    /**
     * Whole seconds until expiry, measured when the countdown started; each tick subtracts the
     * emitted value from it.
     */
    private long wishExpireSeconds;
    /**
     * Captured in onSubscribe so stopWishCountdown can dispose the running interval.
     */
    private Disposable wishTimerDisposable;

    public GiftRankViewWrapper(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters here: context is stored before findViews, which creates an ImageView from it.
     * findViews must run before initPagers, which puts those views into the adapters.
     * initLifecycle casts getContext() to FragmentActivity and throws ClassCastException for any
     * other context.
     */
    public GiftRankViewWrapper(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_gift_rank_wrapper, this);
        this.context = context;
        findViews();
        initPagers();
        initLifecycle();
    }

    public interface GiftRankCallback {

        void onRefresh();

        void onRankRefresh();

        void onFansTaskClick();

        void onConsecutiveSend();

    }


    /**
     * Holds the wrapper through a WeakReference so a delayed message waiting in the queue does not
     * keep the view alive; if the view is gone, the message is dropped.
     */
    private static class RankHandler extends Handler {

        private WeakReference<GiftRankViewWrapper> wrapperRef;

        public RankHandler(GiftRankViewWrapper wrapper) {
            wrapperRef = new WeakReference<>(wrapper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GiftRankViewWrapper wrapper = wrapperRef.get();
            if (wrapper == null) {
                return;
            }
            if (msg.what == 1) {
                wrapper.advancePage();
            }
        }
    }

    /**
     * Moves the top pager one page forward, wrapping to the first, then posts message 1 again
     * after 3000 ms, so the method keeps rescheduling itself until message 1 is removed. Example:
     * with five top pages and page 4 showing, 4 + 1 = 5 is not below 5, so page 0 is selected.
     */
    void advancePage() {
        if (rankAwardPager != null) {
            int currentItem = rankAwardPager.getCurrentItem();
            currentItem += 1;
            if (currentItem >= topViews.size()) {
                currentItem = 0;
            }
            rankAwardPager.setCurrentItem(currentItem);
        }
        handler.sendEmptyMessageDelayed(1, 3000);
    }

    void swapViews(View hide, View show) {
        // INVISIBLE rather than GONE keeps the hidden view's space in its parent's layout while
        // the two layouts are toggled.
        hide.setVisibility(INVISIBLE);
        show.setVisibility(VISIBLE);
    }

    // adapter
    class RankPagerAdapter extends PagerAdapter {

        /**
         * The list is kept by reference, so a caller that edits it later must still call
         * notifyDataSetChanged for the pager to see the change.
         */
        public void setViews(List<View> views) {
            this.views = views;
            notifyDataSetChanged();
        }

        List<View> views;

        public RankPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // The page key returned by instantiateItem is the view itself, so an identity
            // comparison is enough.
            return view == o;
        }

        @Override
        public int getCount() {
            return views == null ? 0 : views.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page is the list's own View added straight into the container, so it must have
            // no other parent; destroyItem removes it again so it can be re-added later.
            View layout = views.get(position);
            container.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return layout;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes every notifyDataSetChanged drop and re-instantiate all pages,
            // which is what lets insertions and removals in the middle of the list show up instead
            // of leaving stale pages.
            return POSITION_NONE;
        }
    }

    /**
     * 清除心愿
     */
    private void resetWishView() {
        // Viewers lose the wish page entirely, while anchors keep it and see the make-wish button
        // instead.
        if (!isAnchor && topViews.contains(wishContainer)) {
            topViews.remove(wishContainer);
            topAdapter.notifyDataSetChanged();
        }
        wishContainer.showMakeWishButton();
        stopWishCountdown();
    }

    private void startWishCountdown() {
        // Starts a one-second interval that recomputes the remaining time on each emission and
        // publishes it on key_wish_dialog_time_left and to the wish page. When the value turns
        // negative, it stops itself and shows anchors a not-reached toast with the current count.
        // It then posts key_wish_finished and, for an anchor with wish info, sends a wishStop
        // request carrying the wishId.
        if (wishCountdownStarted)
            return;

        wishCountdownStarted = true;
        wishContainer.setWishActive(true, "rankView");

        RxUtils.CountdownTimer.interval(1, TimeUnit.SECONDS, new BaseObserver<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                wishTimerDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                // Example: with wishExpireSeconds 90 and an emitted value of 3, 87 seconds remain.
                // The expiry branch is taken only once the emitted value exceeds 90, so 0 is still
                // shown as a normal tick.
                final int spaceTime = Long.valueOf(wishExpireSeconds - aLong).intValue();
                if (spaceTime < 0) {
                    stopWishCountdown();

                    if (isAnchor && wishContainer.getWishInfo() != null) {
                        ToastUtils.showToast(context,
                                String.format(context.getString(R.string.anchor_wish_not_reach), wishContainer.getWishInfo().getCurrentNum()));
                    }

                    // 空间结束关窗逻辑
                    LiveDataBusX.getInstance().with("key_wish_finished", Object.class).setValue(1);

                    if (wishContainer.getWishInfo() != null && isAnchor) {
                        Map<String, String> map = new HashMap<>();
                        map.put("wishId", String.valueOf(wishContainer.getWishInfo().getWishId()));

                        // Success and other errors are ignored; only a non-null failure shows its
                        // message as a toast, using the network client's application context.
                        GwRequests.INSTANCE.wishStop(map).subscribe(new ResponseObserver<Object, Object>() {
                            @Override
                            public void onSuccess(Object data) {

                            }

                            @Override
                            public void onFail(@Nullable FailResponse<Object> failResponse) {
                                if (failResponse == null) {
                                    return;
                                }
                                ToastUtil.show(EVBaseNetworkClient.appContext, failResponse.getMessage());
                            }

                            @Override
                            public void onOtherError(@NonNull Throwable throwable) {

                            }
                        });


                    }

                    // Same page cleanup as resetWishView, minus stopping the timer, which has
                    // already happened above.
                    wishContainer.showMakeWishButton();
                    if (!isAnchor && topViews.contains(wishContainer)) {
                        topViews.remove(wishContainer);
                        topAdapter.notifyDataSetChanged();
                    }
                    return;
                }

                LiveDataBusX.getInstance().with("key_wish_dialog_time_left", Integer.class).setValue(spaceTime);
                wishContainer.updateCountdown(spaceTime);
            }
        });
    }

    /**
     * 构建活动tab
     */
    private void buildActivityPages() {
        // Creates one thumbnail page per activity and appends it to topViews only while fewer than
        // ten pages exist; activities past that limit get no page but stay in activityList. The
        // adapter is refreshed even for an empty list, so the removals done by setActivityList
        // still take effect.
        if (activityList.size() > 0) {
            for (int i = 0; i < activityList.size(); i++) {
                final LiveActivityEntity entity = activityList.get(i);

                ImageView view = new ImageView(context);
                // setActivityList uses the entity in the tag to find and remove this page when the
                // list is replaced.
                view.setTag(entity);
                view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                if (context != null) {
                    // Glide shows ic_default_thumb if the thumbnail fails to load.
                    Glide.with(context).load(entity.getThumb()).error(R.drawable.ic_default_thumb).into(view);
                }

                view.setOnClickListener(v -> {
                    String h5 = entity.getH5();
                    // Pages without an H5 link are clickable but do nothing.
                    if (!TextUtils.isEmpty(h5)) {
                        JumpUtils.jump(context, JumpUtils.JumpBuilder.newBuilder().setTitle(entity.getTitle()).setUrl(h5));
                    }
                });

                if (topViews.size() < 10) {
                    topViews.add(view);
                }
            }
        }
        topAdapter.setViews(topViews);
        topAdapter.notifyDataSetChanged();
    }

    private void initLifecycle() {
        observeWishReset();
    }

    /**
     * The lifecycle observer and the LiveData observation are both bound to the host activity, so
     * the bus subscription ends with it and onActivityDestroy fires on ON_DESTROY.
     */
    private void observeWishReset() {
        ((FragmentActivity) getContext()).getLifecycle().addObserver(this);
        LiveDataBusX.getInstance().with("key_reset_wish_status", Integer.class).observe(((FragmentActivity) getContext()), integer -> onWishReset(integer));
    }

    /**
     * The posted integer is ignored; any post on key_reset_wish_status resets the wish view.
     */
    private void onWishReset(Integer time) {
        resetWishView();
    }

    /**
     * Clearing both flags lets the next active WishInfo recompute the expiry and start a new
     * interval. With no running timer, this only resets the flags and the wish page state, because
     * a null or disposed handle is skipped.
     */
    private void stopWishCountdown() {
        wishContainer.setWishActive(false, "");
        wishCountdownStarted = false;
        wishTimerInitialized = false;

        if (wishTimerDisposable != null)
            if (!wishTimerDisposable.isDisposed())
                wishTimerDisposable.dispose();
    }

    // getters & setters
    public TextView getFansTaskView() {
        return fansTaskView != null ? fansTaskView : null;
    }

    /**
     * Disposes the countdown when the host activity is destroyed so the interval stops updating
     * these views.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onActivityDestroy() {
        stopWishCountdown();
    }

    @Override
    public void onClick(View v) {
        // click dispatcher, dispatched to callback method
        switch (v.getId()) {
            case R.id.iv_consecutive_send: {
                callback.onConsecutiveSend();
                swapViews(bannerLayout, awardLayout);
                break;
            }
            case R.id.iv_rankRefresh: {
                callback.onRankRefresh();
                break;
            }
            case R.id.iv_refresh: {
                callback.onRefresh();
                break;
            }
            case R.id.iv_rank_close: {
                // Stops auto-rotation by removing any pending message 1, returns the top pager to
                // the last recorded page and shows awardLayout again.
                rankClosed = true;
                handler.removeMessages(1);
                rankAwardPager.setCurrentItem(currentPage);
                swapViews(bannerLayout, awardLayout);
                break;
            }
        }
    }


    /**
     * Replaces the activity pages. It first removes from topViews each view whose tag is the same
     * object as an entry of the previous list, then copies in the new entries and rebuilds.
     * Matching is by reference, so only pages built for those exact entities are removed. The
     * argument must not be null, or addAll throws.
     */
    public void setActivityList(List<LiveActivityEntity> activityList) {
        // pick out previous activity tab
        for (int i = 0; i < this.activityList.size(); i++) {
            LiveActivityEntity entity = this.activityList.get(i);
            for (View v : topViews) {
                if (entity == v.getTag()) {
                    // Breaking right after remove stops the for-each over the modified list, which
                    // would otherwise throw ConcurrentModificationException.
                    topViews.remove(v);
                    break;
                }
            }
        }
        // remove previous activity
        this.activityList.clear();
        // add activity list
        this.activityList.addAll(activityList);
        // build tab view again
        buildActivityPages();
    }

    /**
     * Call this before setWishInfo: for a viewer it removes the wish page, which would also undo a
     * page added by an earlier active WishInfo.
     */
    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
        if (wishContainer != null) {
            wishContainer.setIsAnchor(anchor);
        }

        // The GONE check makes the margin change happen only once. hotDegreeWave's parent must
        // give it LinearLayout.LayoutParams, or the cast fails.
        if (anchor && consecutiveSendButton.getVisibility() != GONE) {
            consecutiveSendButton.setVisibility(GONE);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) hotDegreeWave.getLayoutParams();
            // 23 dp is converted to pixels for the current screen density.
            params.topMargin = ShareUtils.dp2px(context, 23);
            hotDegreeWave.setLayoutParams(params);
        }

        if (!anchor) {
            topViews.remove(wishContainer);
            topAdapter.notifyDataSetChanged();
        }
    }

    public void setCallback(GiftRankCallback callback) {
        this.callback = callback;
    }

    /**
     * Only hiding is handled; passing false after true does not put the page or its indicator
     * back.
     */
    public void setHideFansTask(boolean hideFansTask) {
        this.hideFansTask = hideFansTask;
        if (hideFansTask) {
            topViews.remove(fansTaskLayout);
            indicatorViews.remove(indicatorTask);
            topAdapter.setViews(topViews);
            topAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Set when the close button is clicked.
     */
    private boolean rankClosed = false;

    /**
     * Does nothing when the channel disables wishes. A null info resets the view. An active one
     * fixes the expiry the first time it is seen, starts the countdown and shows the wish page to
     * viewers. An inactive one stops the timer, posts key_wish_finished and hides the page from
     * viewers.
     */
    public void setWishInfo(ChatMessageEntity.WishInfo info) {
        if (!ChannelUtils.isWishEnabled()) {
            return;
        }

        if (info != null) {
            wishContainer.setWishInfo(info);
            if (info.isActive()) {
                if (!wishTimerInitialized) {
                    wishTimerInitialized = true;

                    // Remaining whole seconds from now until getExpireAt, which is read as epoch
                    // milliseconds; for example, 90,500 ms left gives 90.
                    long spaceTime = (long) Math.floor((info.getExpireAt() - System.currentTimeMillis()) / 1000);

                    wishExpireSeconds = spaceTime;
                }


                // Repeated active updates reach this call, but startWishCountdown returns early
                // while a timer is running.
                startWishCountdown();

                if (!isAnchor && !topViews.contains(wishContainer)) {
                    topViews.add(wishContainer);
                    topAdapter.notifyDataSetChanged();
                }
            } else {
                stopWishCountdown();

                if (isAnchor) {
                    wishContainer.showMakeWishButton();
                }

                // 空间结束关窗逻辑
                LiveDataBusX.getInstance().with("key_wish_finished", Object.class).setValue(1);

                // 清除
                if (!isAnchor && topViews.contains(wishContainer)) {
                    topViews.remove(wishContainer);
                    topAdapter.notifyDataSetChanged();
                }
            }
        } else {
            resetWishView();
        }
    }

    /**
     * The top order is fixed as banner, weekly rank, lucky gift and fans task. The wish page
     * follows only when a stored key_wish_desc exists and the channel allows wishes, and activity
     * pages are appended later. The bottom order is the anniversary page, then the weekly rank
     * page.
     */
    void initPagers() {

        handler = new GiftRankViewWrapper.RankHandler(this);

        topViews = new ArrayList<>();
        topViews.add(0, bannerImage);
        topViews.add(1, weeklyRankLayout);
        topViews.add(2, luckyGiftLayout);
        topViews.add(3, fansTaskLayout);

        if (!TextUtils.isEmpty(AppPreferences.getInstance().getString("key_wish_desc")) && ChannelUtils.isWishEnabled()) {
            topViews.add(4, wishContainer);
        }

        topAdapter = new RankPagerAdapter(topViews);

        rankAwardPager.setAdapter(topAdapter);
        rankAwardPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Selections made while the top pager is hidden do not overwrite the page that the
                // close button returns to.
                if (rankAwardPager.getVisibility() == View.VISIBLE) {
                    currentPage = i;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        pageIndicatorView.setViewPager(rankAwardPager);
        // A dynamic count lets the indicator follow page additions and removals in topViews.
        pageIndicatorView.setDynamicCount(true);

        bottomViews = new ArrayList<>();
        bottomViews.add(0, anniversaryPage);
        bottomViews.add(1, weeklyRankPage);

        bottomAdapter = new RankPagerAdapter(bottomViews);

        giftRankPager.setAdapter(bottomAdapter);
        giftRankPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                currentPage = arg0;
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // The panel starts with awardLayout shown and bannerLayout hidden.
        swapViews(bannerLayout, awardLayout);

        // Only the first indicator dot starts out selected.
        indicatorLeft.setImageResource(R.drawable.circle_shape_selected);
        indicatorSecond.setImageResource(R.drawable.circle_shape_unselected);
        indicatorRight.setImageResource(R.drawable.circle_shape_unselected);
        indicatorTask.setImageResource(R.drawable.circle_shape_unselected);
    }


    void findViews() {
        // activityList is created here, so setActivityList works right after construction. The
        // page layouts below are inflated with a null parent, so they stay detached until a pager
        // adapter adds them.
        activityList = new ArrayList<>();

        pageIndicatorLayout = ((LinearLayout) findViewById(R.id.ll_gift_rank_page_indicator));

        indicatorLeft = ((ImageView) findViewById(R.id.iv_indicator_left));
        indicatorRight = ((ImageView) findViewById(R.id.iv_indicator_right));
        indicatorSecond = ((ImageView) findViewById(R.id.iv_indicator_second));
        indicatorTask = ((ImageView) findViewById(R.id.iv_indicator_task));
        indicatorGiftWish = (ImageView) findViewById(R.id.iv_indicator_gift_wish);
        indicatorViews = new ArrayList<>();
        indicatorViews.add(0, indicatorLeft);
        indicatorViews.add(1, indicatorSecond);
        indicatorViews.add(2, indicatorRight);
        indicatorViews.add(3, indicatorTask);
        indicatorViews.add(4, indicatorGiftWish);

        awardLayout = ((RelativeLayout) findViewById(R.id.rl_rank_award_btn));

        rankCloseView = findViewById(R.id.iv_rank_close);
        rankCloseView.setOnClickListener(this);

        bannerLayout = ((RelativeLayout) findViewById(R.id.rl_banner_content));

        // Uses the stored context, which the constructor sets before calling this method.
        bannerImage = new ImageView(context);
        bannerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bannerImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                swapViews(awardLayout, bannerLayout);
                // Opens the detail pager and, unless the rank page is hidden, selects its first
                // page.
                if (!hideRankPage)
                    giftRankPager.setCurrentItem(0);
            }
        });

        weeklyRankLayout = ((ViewGroup) LayoutInflater.from(context).inflate(R.layout.view_image_viewpager, null, true));
        weeklyRankImage = (ImageView) weeklyRankLayout.findViewById(R.id.iv_thumb);
        weeklyRankImage.setImageResource(R.drawable.icon_record_rank_weekly);
        weeklyRankImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                swapViews(awardLayout, bannerLayout);
                // Each hidden page before the target shifts its index down by one: weekly rank is
                // index 1, or 0 when the rank page is hidden.
                if (hideRankPage) {
                    giftRankPager.setCurrentItem(0);
                } else {
                    giftRankPager.setCurrentItem(1);
                }
            }
        });

        luckyGiftLayout = ((ViewGroup) LayoutInflater.from(context).inflate(R.layout.view_image_viewpager, null, true));
        luckyGiftImage = (ImageView) luckyGiftLayout.findViewById(R.id.iv_thumb);
        luckyGiftImage.setImageResource(R.drawable.icon_lucky_gift);
        luckyGiftImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                swapViews(awardLayout, bannerLayout);
                // Lucky gift targets index 2 when nothing is hidden, 1 when exactly one of the
                // rank and lucky-gift pages is hidden, and 0 when both are hidden.
                if (!hideRankPage && !hideLuckyGift)
                    giftRankPager.setCurrentItem(2);
                if (hideRankPage && hideLuckyGift) {
                    giftRankPager.setCurrentItem(0);
                }
                if ((hideRankPage && !hideLuckyGift) || (!hideRankPage && hideLuckyGift)) {
                    giftRankPager.setCurrentItem(1);
                }
            }
        });

        fansTaskLayout = ((ViewGroup) LayoutInflater.from(context).inflate(R.layout.view_fans_task, null, true));
        fansTaskView = (TextView) fansTaskLayout.findViewById(R.id.fans_tv);
        fansTaskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Like onClick, this needs setCallback to have been called first.
                callback.onFansTaskClick();
            }
        });

        weeklyRankPage = ((ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_record_rank_weekly, null, true));
        burstPage = ((ViewGroup) LayoutInflater.from(context).inflate(R.layout.view_live_award_burst_module, null, true));
        anniversaryPage = ((ViewGroup) LayoutInflater.from(context).inflate(R.layout.view_anniversary_layout, null, true));

        wishContainer = new WishViewContainer(context);

        rankCountText = ((TextView) weeklyRankPage.findViewById(R.id.tv_rankCount));
        giftImage = ((ImageView) weeklyRankPage.findViewById(R.id.iv_gift));
        firstDiffLayout = ((RelativeLayout) weeklyRankPage.findViewById(R.id.rl_firstDiff));
        currentLayout = ((RelativeLayout) weeklyRankPage.findViewById(R.id.rl_current));
        nextLayout = ((RelativeLayout) weeklyRankPage.findViewById(R.id.rl_next));
        firstRankText = ((TextView) weeklyRankPage.findViewById(R.id.tv_firstRank));
        aboveRankText = ((TextView) weeklyRankPage.findViewById(R.id.tv_aboveRank));
        aboveLayout = ((RelativeLayout) weeklyRankPage.findViewById(R.id.rl_above));
        currentRankText = ((TextView) weeklyRankPage.findViewById(R.id.tv_currentRank));
        nextRankText = ((TextView) weeklyRankPage.findViewById(R.id.tv_nextRank));
        rankRefreshButton = (ImageView) weeklyRankPage.findViewById(R.id.iv_rankRefresh);
        rankEmptyText = ((TextView) weeklyRankPage.findViewById(R.id.tv_rankEmpty));
        // These listeners route into onClick, which dispatches by view id.
        rankRefreshButton.setOnClickListener(this);

        hotDegreeText = ((TextView) burstPage.findViewById(R.id.tv_figure_hot_degree));
        consecutiveSendButton = (ImageView) burstPage.findViewById(R.id.iv_consecutive_send);
        luckyGiftSendIcon = (ImageView) burstPage.findViewById(R.id.iv_icon_lucky_gift_to_send);
        hotDegreeText.setOnClickListener(this);
        consecutiveSendButton.setOnClickListener(this);

        hotDegreeWave = ((WaveView2) burstPage.findViewById(R.id.iv_hot_degree_progress));

        activityRefreshButton = (ImageView) anniversaryPage.findViewById(R.id.iv_refresh);
        activityContentView = anniversaryPage.findViewById(R.id.activity_content);
        currentDescText = (TextView) anniversaryPage.findViewById(R.id.tv_current_desc);
        activityTitleText = (TextView) anniversaryPage.findViewById(R.id.title_name);
        currentPollText = (TextView) anniversaryPage.findViewById(R.id.tv_current_poll);
        pollAfterText = (TextView) anniversaryPage.findViewById(R.id.tv_poll_after);
        pollBeforeText = (TextView) anniversaryPage.findViewById(R.id.tv_poll_before);
        pollFirstText = (TextView) anniversaryPage.findViewById(R.id.tv_poll_first);
        activityCurrentRankText = (TextView) anniversaryPage.findViewById(R.id.tv_current_rank);
        notDataText = (TextView) anniversaryPage.findViewById(R.id.tv_not_data);
        rankLayoutView = anniversaryPage.findViewById(R.id.rank_layout);

        // Both pagers live in the wrapper's own inflated layout, while the pages above come from
        // separately inflated layouts.
        giftRankPager = ((ViewPager) findViewById(R.id.vp_gift_rank_pager));
        rankAwardPager = ((ViewPager) findViewById(R.id.vp_rank_award_btn));

        activityRefreshButton.setOnClickListener(this);

        pageIndicatorView = findViewById(R.id.page_indicate_view);

    }
}
