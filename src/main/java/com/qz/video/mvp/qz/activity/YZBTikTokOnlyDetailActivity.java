/*
 * Shows one short video clip, chosen by the "clipsId" extra, with a player, its like, comment,
 * share and gift counts, and buttons to follow, buy, comment, gift and share. initData asks
 * ClipsViewModel to load the details and observes them, and each delivered value reaches
 * bindDetails, which fills the views and starts playback. User actions go through onClick to
 * ShortVideoPresenter, whose ShortVideoView callbacks (onLikeChanged, onPaySuccess,
 * onDetailsRefreshed and others) update the shared details object and redraw counts. Two RxJava
 * interval timers run here: one stops paid playback when the free preview ends, and one hides the
 * follow button after a follow. A Handler message resets the lucky-gift burst state after five
 * seconds without a click.
 */
package com.qz.video.mvp.qz.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cocosw.bottomsheet.BottomSheet;
import com.lorvedor.module.livestudio.model.ClipsViewModel;
import com.lorvedor.module.livestudio.util.LoginRedirectKt;
import com.lorvedor.module.livestudio.util.animationUtil.NewGiftDialogUtilsKt;
import com.lorvedor.module.livestudio.view.EmptyControlVideo;
import com.lorvedor.sdk.network.session.UserSession;
import com.brivatix.common.util.LogUtils;
import com.brivatix.resources.view.SlideInOutView2;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.network.bean.ShortVideoDetails;
import com.talteren.network.bean.ShortVideoListBean;
import com.gyf.immersionbar.ImmersionBar;
import com.qz.video.activity.CashInActivityEx;
import com.qz.video.activity_new.UserCenterActivity;
import com.qz.video.base.mvp.MVPBaseActivity;
import com.qz.video.bean.event.ShareEvent;
import com.qz.video.utils.BottomSheetUtils;
import com.qz.video.utils.ShareUtils;
import com.qz.video.utils.thread.BackgroundTaskRunner;
import com.qz.video.view.GiftPagerView;
import com.qz.video.view.StateLayout;
import com.qz.video.view.bubble.BubbleFigureView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import com.brivatix.ui.view.ImageLoader;
import app.chat.invite.AppPreferences;
import lib.core.app.video.contract.ShortVideoView;
import com.qz.video.dialog.BuyDialog;
import com.qz.video.dialog.CommentDialog;
import lib.core.app.video.presenter.ShortVideoPresenter;
import lib.core.share.PlatformListener;
import lib.core.share.ShareListener;
import lib.core.share.content.ShareContent;
import lib.core.share.content.ShareContent2;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as both the presenter's view and the single click listener for every action view, so
 * onClick tells actions apart by view id.
 */
public class YZBTikTokOnlyDetailActivity extends MVPBaseActivity<ShortVideoView, ShortVideoPresenter> implements ShortVideoView, View.OnClickListener {

    ImageView avatarView;
    TextView praiseView, commentView, giftView, shareView, titleView;
    AppCompatCheckedTextView followView;

    TextView buyView;
    private EmptyControlVideo videoPlayer;
    ShortVideoDetails details;
    String anchorName;
    String currentUserName;

    private ImageView coverView;
    private ClipsViewModel clipsViewModel;
    private BottomSheet shareSheet;
    AppCompatTextView nickNameView;
    AppCompatCheckedTextView expandView;
    ViewGroup notificationContainer;
    CommentDialog commentDialog;
    BuyDialog buyDialog;
    AppPreferences assetHelper;
    TextView saySomethingView;
    GiftPagerView giftPager;
    View giftToolView;
    View sendGiftContainer;
    /**
     * Starts at 0 and is passed as-is to the bubble and the gift pager on each burst click; only
     * the delayed message 119 sets it, to 1.
     */
    private int luckyGiftState;
    RecyclerView giftQuantityList;
    /**
     * Gift mode passed to giftPager.sendGift; no shown code changes it.
     */
    private String giftMode = "normal";
    LinearLayout burstLuckyLayout;

    TextView luckyGiftCountView;
    TextView burstSendTextView;
    /**
     * Holds only the pay countdown's subscription, so onPause and onPaySuccess can cancel it; the
     * follow-hint timer is not stored here.
     */
    Disposable countdownDisposable;
    BubbleFigureView bubbleFigureView;
    SlideInOutView2 slideInOutView;

    /**
     * Handles the delayed message 119 queued by burst clicks, which restores the idle burst UI
     * once five seconds pass with no further click.
     */
    private Handler delayHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Restores the click label, hides the send container, shows the pager's send button
            // again and sets the state to 1.
            if (msg.what == 119) {
                if (luckyGiftCountView != null) {
                    luckyGiftCountView.setText(getString(com.rose.lily.R.string.click_me));
                }
                if (sendGiftContainer != null) {
                    sendGiftContainer.setVisibility(View.GONE);
                }
                if (giftPager != null) {
                    giftPager.setSendButtonVisible(true);
                }
                luckyGiftState = 1;
            }
            // Returning false lets the Handler also run its own handleMessage after this callback.
            return false;
        }
    });

    /**
     * Replaced in initData by the intent extra, which may be null if the activity was started
     * without it.
     */
    private String clipsId = "";

    /**
     * Launcher that puts the clip id under the "clipsId" key that initData reads back. No new-task
     * flag is added, so the context should be an Activity.
     */
    public static void start(Context context, String clipsId) {
        Intent intent = new Intent(context, YZBTikTokOnlyDetailActivity.class);
        intent.putExtra("clipsId", clipsId);
        context.startActivity(intent);
    }

    // 免费试看时间结束后停止播放
    private void startPayCountdown(final long time) {
        // Emits time + 1 ticks, at 0, 1, ..., time seconds, then completes and releases every GSY
        // player. For time = 5, ticks map to 5, 4, 3, 2, 1, 0 and playback stops about five
        // seconds in; for time = 0 there is one tick and playback stops at once. The ticks
        // themselves are ignored.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return time - aLong;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long time) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Completion, not any tick, is what ends the free preview, so disposing
                        // the subscription earlier keeps the video playing.
                        GSYVideoManager.releaseAllVideos();
                    }
                });
    }

    /**
     * Same interval pattern as the pay countdown: the follow button is checked right away on
     * subscribe and hidden when the timer completes, about time seconds later.
     */
    private void startFollowHintCountdown(final long time) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return time - aLong;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (followView != null) {
                            followView.setChecked(true);
                        }
                    }

                    @Override
                    public void onNext(Long time) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Hides the follow button once the hint has been shown for the countdown
                        // length.
                        followView.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // EventBus is registered before views are looked up so share events can reach event();
        // onDestroy unregisters it.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(com.rose.lily.R.layout.activity_only_detail_tik_tok);
        initImmersionBar();
        // The ViewModel is scoped to this activity, so the observer added in initData survives
        // configuration changes with it.
        clipsViewModel = new ViewModelProvider(this).get(ClipsViewModel.class);
        sendGiftContainer = findViewById(com.rose.lily.R.id.rl_send_gift_container);
        avatarView = findViewById(com.rose.lily.R.id.avatar);
        praiseView = findViewById(com.rose.lily.R.id.praise);
        commentView = findViewById(com.rose.lily.R.id.comment);
        giftView = findViewById(com.rose.lily.R.id.gift);
        findViewById(com.rose.lily.R.id.backImg).setOnClickListener(v -> onBackClicked(v));

        shareView = findViewById(com.rose.lily.R.id.share);
        titleView = findViewById(com.rose.lily.R.id.title);
        followView = findViewById(com.rose.lily.R.id.add_attention);
        videoPlayer = findViewById(com.rose.lily.R.id.texture_view);
        buyView = findViewById(com.rose.lily.R.id.buy);
        nickNameView = findViewById(com.rose.lily.R.id.nick_name);
        expandView = findViewById(com.rose.lily.R.id.zhan_kai);
        saySomethingView = findViewById(com.rose.lily.R.id.say_something);
        coverView = findViewById(com.rose.lily.R.id.cover_image);
        notificationContainer = findViewById(com.rose.lily.R.id.animator_fl_notification);
        giftPager = findViewById(com.rose.lily.R.id.gv_user_gift);
        giftToolView = findViewById(com.rose.lily.R.id.ll_gift_tool);
        burstLuckyLayout = findViewById(com.rose.lily.R.id.burst_lucky_gift_ll);
        giftQuantityList = findViewById(com.rose.lily.R.id.gift_quantity_list);
        luckyGiftCountView = findViewById(com.rose.lily.R.id.send_lucky_gift_count);
        burstSendTextView = findViewById(com.rose.lily.R.id.tv_burst_send_text);
        bubbleFigureView = findViewById(com.rose.lily.R.id.bfv);
        slideInOutView = findViewById(com.rose.lily.R.id.slide_in_out_view2);
        burstLuckyLayout.setOnClickListener(this);
        setStateLayout((StateLayout) findViewById(com.rose.lily.R.id.state_layout));
        avatarView.setOnClickListener(this);
        praiseView.setOnClickListener(this);
        commentView.setOnClickListener(this);
        giftView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        followView.setOnClickListener(this);
        buyView.setOnClickListener(this);
        expandView.setOnClickListener(this);
        saySomethingView.setOnClickListener(this);
        // Must run last, because the details observer calls bindDetails, which uses the views
        // found above.
        initData();
    }

    /**
     * Reads the preference store used later for the coin balance, and the account name that
     * onDetailsRefreshed compares with the anchor.
     */
    private void initData() {
        assetHelper = AppPreferences.getInstance(getContext());
        currentUserName = AppLocalConfig.getAccount();
        if (getIntent() != null) {
            clipsId = getIntent().getStringExtra("clipsId");
            // The load starts before observe is attached; LiveData still hands the latest value to
            // the observer once it is active.
            clipsViewModel.loadDetails(clipsId);
        }
        // Each value the ViewModel publishes rebinds the whole screen, including restarting the
        // player.
        clipsViewModel.getDetails().observe(this, details -> onDetailsLoaded(details));
    }

    private void showShareDialog() {
        // Builds a new grid bottom sheet on every share click; the caller shows it. The item
        // listener moves work to a background thread, where the share image for the anchor logo is
        // prepared before ShareUtils.share is called with the chosen item.
        shareSheet = BottomSheetUtils.newBuilder(this)
                .grid()
                .title(com.rose.lily.R.string.share)
                .listener((dialog, which) -> BackgroundTaskRunner.getInstance().execute(() -> {
                    // Runs off the main thread, so it reads the details field as it stands when
                    // the item is picked.
                    String thumb = ShareUtils.getShareImage(details.getAnchorLogo());
                    getString(com.wang.avi.R.string.app_name);
                    ShareContent shareContent = new ShareContent2(getString(com.rose.lily.R.string.share_default_title), getString(com.rose.lily.R.string.share_default_content), details.getShareUrl(), thumb);
                    shareContent.setShareListener(new ShareListener() {
                        @Override
                        public void onComplete(Object platform) {
                            YZBTikTokOnlyDetailActivity.this.event(null);
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onError(String message) {

                        }
                    });
                    shareContent.setPlatformListener(new PlatformListener() {
                        @Override
                        public void onComplete(Object platform) {
                            YZBTikTokOnlyDetailActivity.this.event(null);
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onError(String message) {

                        }
                    });
                    // Both the share listener and the platform listener call event(null) on
                    // completion, so a share is reported to the presenter through either path.
                    ShareUtils.share(YZBTikTokOnlyDetailActivity.this, which, shareContent, "video");
                }))
                .build();
    }

    /**
     * LiveData observer target; it forwards straight to bindDetails, null included.
     */
    private void onDetailsLoaded(ShortVideoDetails details) {
        bindDetails(details);
    }

    @Override
    public void onRecommendLoaded(List<ShortVideoListBean> list) {

    }

    @Override
    public void onLoadingChanged(boolean loading) {
        //do nothing
    }

    @Override
    public void onRefreshChanged(boolean refreshing) {

    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Runs from titleView.post so the text has been laid out and getLineCount is meaningful. The
     * full text is measured across multiple lines first; if it wraps past one line, the title
     * collapses to one ellipsized line and the expand toggle appears.
     */
    private void setupDescription(ShortVideoDetails details) {
        titleView.setSingleLine(false);
        titleView.setText(details.getDescription());
        int line = titleView.getLineCount();
        LogUtils.d("短视频", "  当前line：" + line + "内容：" + details.getDescription());
        // One line or less needs no toggle, so the title is left multi-line with the toggle
        // hidden.
        if (line <= 1) {
            expandView.setVisibility(View.GONE);
        } else {
            titleView.setSingleLine(true);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            expandView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param count
     * @param title
     * @param tv    把信息绑到控件上
     */
    private void setCountText(int count, String title, TextView tv) {
        LogUtils.log("短视频", title + " --> " + count);
        // Zero or a negative count shows the given label text instead of a number.
        if (count <= 0) {
            tv.setText(title);
        } else if (count >= 10000) {
            Double f = (double) count / 10000d;
            tv.setText(new DecimalFormat("#.0").format(f) + "万");
        } else {
            tv.setText(String.valueOf(count));
        }
    }

    /**
     * 设置沉浸式状态栏
     */
    private void initImmersionBar() {
        ImmersionBar.with(this).init();
    }

    // 把信息绑到控件上
    private void bindDetails(ShortVideoDetails details) {
        // The field is replaced even when null, so later handlers see whatever was delivered last.
        this.details = details;
        if (details != null) {
            setCountText(details.getLikeCount(), "点赞", praiseView);
            setCountText(details.getCommentCount(), "评论", commentView);
            setCountText(details.getShareCount(), "分享", shareView);
            setCountText(details.getGiftCount(), "礼物", giftView);
            followView.setSelected(details.isFollowed());
            praiseView.setSelected(details.isLiked());
            nickNameView.setText(details.getNickname());
            ImageLoader.INSTANCE.loadImage(avatarView, details.getAnchorLogo());
            // The viewer counts as the owner when the anchor name equals the session user name;
            // owners never see follow or buy buttons and get no pay countdown.
            boolean self = TextUtils.equals(details.getAnchorName(), UserSession.INSTANCE.getUserName());
            followView.setVisibility(!details.isFollowed() && !self ? View.VISIBLE : View.GONE);
            buyView.setVisibility(details.isNeedPay() && !self ? View.VISIBLE : View.GONE);
            // The thumbnail covers the player until onPrepared hides it, and it is shown again on
            // a play error.
            Glide.with(coverView)
                    .load(details.getThumb())
                    .into(coverView);
            coverView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(details.getDescription())) {
                expandView.setVisibility(View.GONE);
            } else {
                // An empty description hides the toggle right away; otherwise measuring waits for
                // the next layout pass.
                titleView.post(() -> setupDescription(details));
            }
            // Every bind sets the URL and starts playback again, which also happens when
            // onPaySuccess rebinds.
            videoPlayer.setUp(details.getPlayUrl(), false, null);
            videoPlayer.startPlayLogic();
            // Only unpaid viewers who are not the owner get the free-time countdown; once it
            // finishes all players are released.
            if (details.isNeedPay() && !self) {
                startPayCountdown(details.getFreeTime());
            }
            // The callback is attached after startPlayLogic, replacing any callback from an
            // earlier bind.
            videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);
                    coverView.setVisibility(View.GONE);
                }


                @Override
                public void onStartPrepared(String url, Object... objects) {
                    super.onStartPrepared(url, objects);

                }

                @Override
                public void onAutoComplete(String url, Object... objects) {
                    super.onAutoComplete(url, objects);
                    // Starting again on auto-complete loops the clip while a URL is present.
                    if (!TextUtils.isEmpty(url)) {
                        videoPlayer.startPlayLogic();
                    }

                }

                @Override
                public void onComplete(String url, Object... objects) {
                    super.onComplete(url, objects);
                    // Clearing the callback stops later prepare and loop handling for this player.
                    videoPlayer.setVideoAllCallBack(null);
                }

                @Override
                public void onPlayError(String url, Object... objects) {
                    super.onPlayError(url, objects);
                    // Shows the thumbnail again so a failed stream does not leave a blank area.
                    coverView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    // 根据是否支付成功 隐藏支付的  Dialog
    @Override
    public void onPaySuccess(int clipsId) {
        // Marks the clip as paid before rebinding, so bindDetails neither shows the buy button nor
        // starts a new countdown.
        details.setNeedPay(false);
        buyDialog.dismiss();
        // Cancelling the free-time countdown keeps the running preview from being released.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        if (buyView != null) {
            buyView.setVisibility(View.GONE);
        }
        // Rebinding restarts the player from the stored play URL now that no pay limit applies.
        bindDetails(details);
        presenter.refreshAfterPurchase();
    }

    @Override
    public void onLikeChanged(int clipsId, boolean isLike) {
        if (praiseView != null) {
            // Adjusts the stored count by one locally instead of refetching. With 9999 likes and
            // isLike true the stored value becomes 10000 and the label reads "1.0万".
            int count = details.getLikeCount();
            count += isLike ? 1 : -1;
            details.setLikeCount(count);
            setCountText(count, "点赞", praiseView);
            praiseView.setSelected(isLike);
        }
    }


    @Override
    public void onDetailsRefreshed(int currentPage, String currentCategory, ShortVideoDetails fresh) {
        // The fields are copied into the existing details object, so the dialogs and handlers that
        // read details see the new values. Description, thumbnail and play URL are not copied, and
        // a refresh that arrives before the first bind is dropped.
        if (details != null) {
            details.setAnchorLogo(fresh.getAnchorLogo());
            details.setAnchorName(fresh.getAnchorName());
            details.setCommentCount(fresh.getCommentCount());
            details.setFollowed(fresh.isFollowed());
            details.setFreeTime(fresh.getFreeTime());
            details.setGiftCount(fresh.getGiftCount());
            details.setLikeCount(fresh.getLikeCount());
            details.setLiked(fresh.isLiked());
            details.setShareCount(fresh.getShareCount());
            details.setShareUrl(fresh.getShareUrl());
            details.setNeedPay(fresh.isNeedPay());
            // The view update runs about 100 ms later on the current thread's looper and reads the
            // fresh object, not the merged one.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    setCountText(fresh.getLikeCount(), "点赞", praiseView);
                    setCountText(fresh.getShareCount(), "分享", shareView);
                    setCountText(fresh.getGiftCount(), "礼物", giftView);
                    setCountText(fresh.getCommentCount(), "评论", commentView);
                    praiseView.setSelected(fresh.isLiked());
                    // The ownership check here uses the account name read in initData, whereas
                    // bindDetails uses the session user name.
                    followView.setVisibility(!fresh.isFollowed() && !TextUtils.equals(currentUserName, fresh.getAnchorName()) ? View.VISIBLE : View.GONE);
                    buyView.setVisibility(!fresh.isNeedPay() || TextUtils.equals(currentUserName, fresh.getAnchorName()) ? View.GONE : View.VISIBLE);
                }
            }, 100);
        }
    }

    @Override
    public void onShareCountChanged(int shareCount) {
        // Adds one to the stored share count and redraws the share label from it.
        details.setShareCount(details.getShareCount() + 1);
        setCountText(details.getShareCount(), "分享", shareView);
    }

    @Override
    public void onFollowChanged(int clipsId, boolean isFollow) {
        // Only the follow flag is stored; the button's checked state and later hiding come from
        // the countdown.
        details.setFollowed(isFollow);
        details.getAnchorName();
        if (isFollow) {
            // A one-second timer: the button is checked immediately and hidden about one second
            // later.
            startFollowHintCountdown(1);
        }
    }

    @Override
    public void showEmptyState() {
        super.showEmptyState();
        // The base class shows the empty state first; this then swaps in the hint text and image
        // used by this screen.
        stateLayout.setEmptyHintText(getContext().getResources().getString(com.rose.lily.R.string.no_attention_anchor));
        stateLayout.setEmptyImageRes(com.rose.lily.R.drawable.ic_tag_freind_follow);
    }

    /**
     * Called both by EventBus on the main thread and directly with null by the share listeners, so
     * the event argument is never read. It reports a share of the current clip to the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ShareEvent event) {
        presenter.reportShare(0, details.getClipsId());
    }

    @Override
    public void onClick(View view) {
        // Guests are redirected to login and no action below runs.
        if (LoginRedirectKt.redirectIfGuest(getContext())) {
            return;
        }
        // Each burst click shows a bubble for two seconds, sends a gift with the current state and
        // mode, and pushes the reset message back to five seconds, so it fires only after five
        // seconds with no click.
        if (view.getId() == com.rose.lily.R.id.burst_lucky_gift_ll) {
            bubbleFigureView.showBubble(luckyGiftState, 2000);
            giftPager.sendGift(luckyGiftState, giftMode);
            delayHandler.removeMessages(119);
            delayHandler.sendEmptyMessageDelayed(119, 5000);
            giftQuantityList.setVisibility(View.GONE);
        } else if (view.getId() == com.rose.lily.R.id.commit) {
            // Compares the clip price with the coin balance stored in preferences, defaulting to
            // 0. A price above the balance opens the cash-in screen; otherwise the purchase goes
            // to the presenter.
            long clipsGold = assetHelper.getLong("key_param_asset_e_coin_account", 0);
            if (details.getPrice() > clipsGold) {
                Intent intent = new Intent(getContext(), CashInActivityEx.class);
                startActivity(intent);
            } else {
                presenter.buyClips(0, details.getClipsId());
            }
        } else if (details == null && (view.getId() == com.rose.lily.R.id.avatar
                || view.getId() == com.rose.lily.R.id.praise
                || view.getId() == com.rose.lily.R.id.comment
                || view.getId() == com.rose.lily.R.id.share)) {
            // Avatar, praise, comment and share clicks are ignored until details have loaded.
            return;
        } else if (view.getId() == com.rose.lily.R.id.avatar) {
            Intent intent = new Intent(getContext(), UserCenterActivity.class);
            intent.putExtra("extra_user_id", details.getAnchorName());
            startActivity(intent);
        } else if (view.getId() == com.rose.lily.R.id.praise) {
            presenter.likeClips(0, details.getClipsId());
        } else if (view.getId() == com.rose.lily.R.id.comment) {
            // One CommentDialog is created lazily and shared with the say-something branch below.
            // Its show listener seeds the dialog with the current count, and its dismiss listener
            // writes the dialog's count back into details and the comment label.
            if (commentDialog == null) {
                commentDialog = new CommentDialog(getContext());
                commentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        details.setCommentCount(commentDialog.getCommentCount());
                        setCountText(commentDialog.getCommentCount(), "评论", commentView);
                    }
                });
                commentDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        commentDialog.setCommentCount(details.getCommentCount());
                    }
                });
            }
            // The title and clip id are set again on every open, so the shared dialog always
            // reflects the current details.
            commentDialog.setTitleText(details.getCommentCount() + getString(com.rose.lily.R.string.comment_count));
            commentDialog.setClipsId(details.getClipsId());
            commentDialog.showDialog(false);
        } else if (view.getId() == com.rose.lily.R.id.gift) {
            LogUtils.log("短视频", " -------------- 礼物点击事件");
            // Without a clip id there is nothing to send a gift to. String concatenation below
            // turns a null anchor name into the text "null".
            if (details == null || TextUtils.isEmpty(details.getClipsId())) {
                return;
            }

            anchorName = details.getAnchorName();

            // The gift dialog gets the slide-in view for gift animations and a callback that does
            // nothing.
            NewGiftDialogUtilsKt.showGiftDialog(getContext(),
                    getSupportFragmentManager(),
                    "" + anchorName,
                    "" + details.getClipsId(),
                    slideInOutView,
                    false,
                    () -> Unit.INSTANCE,
                    null);

        } else if (view.getId() == com.rose.lily.R.id.share) {
            // The sheet is rebuilt on each click before it is shown.
            showShareDialog();
            shareSheet.show();
        } else if (view.getId() == com.rose.lily.R.id.add_attention) {
            // Asks the presenter to flip the current follow state; the result comes back in
            // onFollowChanged.
            presenter.followAnchor(0, details.getAnchorName(), !details.isFollowed());
        } else if (view.getId() == com.rose.lily.R.id.buy) {
            // The balance is read fresh on each click, and the dialog is created once and refilled
            // with name, price and balance before it is shown.
            long clipsGold = assetHelper.getLong("key_param_asset_e_coin_account", 0);
            // This activity is registered as the buy dialog's click listener.
            if (buyDialog == null) {
                buyDialog = new BuyDialog(getContext());
                buyDialog.setOnBuyClickListener(this);
            }
            buyDialog.setData(details.getNickname(), details.getPrice(), clipsGold);
            buyDialog.show();
        } else if (view.getId() == com.rose.lily.R.id.zhan_kai) {
            if (expandView != null) {
                // Checked means expanded: the label switches to the collapse text and the title
                // becomes multi-line; unchecked restores the single ellipsized line.
                expandView.setChecked(!expandView.isChecked());
                expandView.setText(expandView.isChecked() ? "收起" : "展开");
                if (titleView != null) {
                    titleView.setSingleLine(!expandView.isChecked());
                }
            }
        } else if (view.getId() == com.rose.lily.R.id.say_something) {
            // Same lazily built shared dialog as the comment branch; the only difference is the
            // argument passed to showDialog.
            if (commentDialog == null) {
                commentDialog = new CommentDialog(getContext());
                commentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        details.setCommentCount(commentDialog.getCommentCount());
                        setCountText(commentDialog.getCommentCount(), "评论", commentView);
                    }
                });
                commentDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        commentDialog.setCommentCount(details.getCommentCount());
                    }
                });
            }
            commentDialog.setTitleText(details.getCommentCount() + getString(com.rose.lily.R.string.comment_count));
            commentDialog.setClipsId(details.getClipsId());
            commentDialog.showDialog(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every GSY player, which also stops a preview that is still counting down.
        GSYVideoManager.releaseAllVideos();
        EventBus.getDefault().unregister(this);
        delayHandler.removeMessages(119);
        // Pending message 119 is removed before the handler is dropped, so no reset runs after
        // destroy.
        delayHandler = null;
        if (commentDialog != null) {
            commentDialog.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing cancels the free-time countdown; onResume only calls super, so the countdown is
        // not started again by this screen.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    @Override
    public void onResume() {
        // No resume work here; playback state is left to the player and GSYVideoManager.
        super.onResume();
    }
}
