/*
 * Presents a vertically paged short-video feed in which each swipe settles on exactly one item,
 * and that settled item is the one played. When scrolling stops, the scroll listener may request
 * another page, prefetches details for the item below, and calls playVideoAt. playVideoAt caches
 * the action views of the item it plays and stores its index in currentIndex. Presenter callbacks
 * (onVideoList, onVideoDetails, onLikeResult, onFollowResult, onBuySuccess) write into the shared
 * videoList beans and into those cached views, and clicks, sharing and buying all act on
 * currentIndex. A paid video that is not the viewer's own gets a countdown that releases playback
 * when it runs out, unless a swipe, a pause or a purchase disposes it first.
 */
package com.qz.video.mvp.qz.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cocosw.bottomsheet.BottomSheet;
import com.lorvedor.module.livestudio.util.LoginRedirectKt;
import com.lorvedor.module.livestudio.view.EmptyControlVideo;
import com.brivatix.common.util.LogUtils;
import com.brivatix.resources.view.SlideInOutView2;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.network.bean.ShortVideoDetails;
import com.talteren.network.bean.ShortVideoListBean;
import com.qz.video.activity.CashInActivityEx;
import com.qz.video.activity_new.UserCenterActivity;
import com.qz.video.adapter.TikTokAdapter;
import com.qz.video.base.mvp.MVPBaseFragment;
import com.qz.video.bean.event.ShareEvent;
import com.qz.video.utils.BottomSheetUtils;
import com.qz.video.utils.ShareUtils;
import com.qz.video.utils.thread.BackgroundTaskRunner;
import com.qz.video.view.GiftPagerView;
import com.qz.video.view.StateLayout;
import com.qz.video.view.bubble.BubbleFigureView;
import com.qz.video.view.popwindow.GiftPopWindowUtils.PopWindowListener;
import com.rose.lily.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import app.chat.invite.AppPreferences;
import app.core.biz.mvp.presenter.TikTokPresenter;
import app.core.biz.mvp.view.TikTokView;
import com.qz.video.dialog.BuyDialog;
import com.qz.video.dialog.CommentDialog;
import lib.core.share.ShareListener;
import lib.core.share.PlatformListener;
import lib.core.share.content.ShareContent;
import lib.core.share.content.ShareContent2;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the TikTokView for TikTokPresenter, so every load, like, follow, buy and share request
 * made here is answered through one of the overridden view callbacks below. It is also the click
 * listener for the adapter's item buttons, the burst-gift button and the BuyDialog.
 */
public class YZBTikTokFragment extends MVPBaseFragment<TikTokView, TikTokPresenter> implements TikTokView, View.OnClickListener {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    BuyDialog buyDialog;
    String userName;
    /**
     * Offset sent with each list request. It starts at the position passed in the arguments, grows
     * by 20 after each received page, and goes back to 0 on refresh or retry. A value of 0 also
     * tells onVideoList to replace the list instead of appending to it.
     */
    private int pageOffset = 0;
    /**
     * Keeps the scroll listener from asking for the same page twice. It is set when a request is
     * sent and cleared by onVideoList, onNoMoreVideo and onLoadFinished.
     */
    private boolean pageLoading;
    private List<ShortVideoListBean> videoList;

    /**
     * -1 means nothing has played yet. playVideoAt returns at once for -1, so setUserVisibleHint
     * and onResume do nothing before the first item is chosen.
     */
    private int currentIndex = -1;
    /**
     * Set in onPause so that onResume restarts playback only after a real pause, not on the first
     * resume.
     */
    private boolean isPaused = false;
    private TikTokAdapter adapter;


    /**
     * Start offset from the arguments. It lets onVideoList and onVideoDetails recognise the first
     * page and its first item, and onVideoDetails resets it to 0 once that item has been handled.
     */
    private int initialPosition;
    LinearLayoutManager layoutManager;
    /**
     * Bean captured when the buy dialog opens; the commit click buys this item's clipsId.
     */
    ShortVideoListBean selectedVideo;

    TextView buyView;
    /**
     * Preferences used to read the coin balance under "key_param_asset_e_coin_account", which
     * defaults to 0 when the key is missing.
     */
    AppPreferences assetManager;


    //付费视频免费试看倒计时
    Disposable countdownDisposable;

    /**
     * Emits second+1 values counting down to 0, the first at once. For example, second=3 emits
     * 3,2,1,0 and completes after about 3 s. Completion, which calls GSYVideoManager.releaseAllVideos(), happens only if the
     * disposable is not disposed first.
     */
    private void startFreeCountdown(long second) {
        //倒数计时
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(second + 1)
                .map(aLong -> second - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable is kept so that playVideoAt, onPause and onBuySuccess can
                        // cancel the countdown before onComplete fires.
                        countdownDisposable = d;

                    }

                    @Override
                    public void onNext(Long aLong) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Runs only when the countdown ends undisposed. It stops every player,
                        // which ends the free preview of the paid item.
                        GSYVideoManager.releaseAllVideos();
                    }
                });

    }

    //关注后倒计时隐藏关注按钮
    private void startFollowHideTimer(long second) {
        final AppCompatCheckedTextView view = followView;
        //倒数计时
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(second + 1)
                .map(aLong -> second - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    // Marks the button checked at subscription, then hides it on completion. With
                    // second=1 the values are 1,0, so this happens about 1 s later. The disposable
                    // is never kept, so this timer always runs out. followView is taken when it
                    // starts, so it hides the followed item's button even after a swipe.
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (view != null)
                            view.setChecked(true);
                    }

                    @Override
                    public void onNext(Long aLong) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        if (view != null) view.setVisibility(View.GONE);
                    }
                });

    }

    /**
     * Must run after onCreateView, because it uses recyclerView and refreshLayout, which are
     * assigned there; onViewCreated calls it. It reads the arguments, wires the snap, scroll and
     * refresh handling, and ends by requesting the first page.
     */
    private void setupList() {
        videoList = new ArrayList<>();
        assetManager = AppPreferences.getInstance(getContext());

        //设置数据
        Bundle arguments = getArguments();
        if (arguments != null) {
            String type = arguments.getString("type");
            this.type = type;
            // Default 0 when no position was passed, so the feed starts from the first offset.
            initialPosition = arguments.getInt("position", 0);
            // For type "4" the user name comes from the arguments; every other type uses the
            // logged-in account. The value is sent with every list request and compared with
            // anchor names to decide authorship.
            if (TextUtils.equals(type, "4")) {
                userName = arguments.getString("userName");
            } else {
                //其他类型使用当前账号
                userName = AppLocalConfig.getAccount();
            }
            // The first request starts at the passed position, but its beans are stored from list
            // index 0. For example, position 40 asks for offset 40, and that page's first bean
            // becomes videoList index 0.
            pageOffset = initialPosition;
        }


        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new TikTokAdapter();
        adapter.setClickListener(this);
        adapter.setBeans(videoList);
        recyclerView.setAdapter(adapter);

        // Snapping makes each fling settle on a single item, so the first completely visible
        // position below is the page the user sees.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView1, int newState) {
                super.onScrollStateChanged(recyclerView1, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // RecyclerView returns -1 when no item is fully visible, and playVideoAt
                    // ignores -1.
                    int currentItem = layoutManager.findFirstCompletelyVisibleItemPosition();

                    // With 20 items (indexes 0 to 19), only settling on index 19 passes 19 > 18
                    // and requests the next page. With an empty list, -1 > -2 also holds, so a
                    // request is still sent.
                    if (currentItem > videoList.size() - 2 && !pageLoading) {
                        pageLoading = true;
                        presenter.loadVideoList(userName, type, pageOffset);
                    }

                    // The prefetch happens only on downward moves. For example, going from index 3
                    // to 4 requests details for index 5 if it exists. This comparison must run
                    // before playVideoAt, which overwrites currentIndex.
                    if (currentItem > currentIndex) {
                        //向下滑动
                        if (videoList.size() > currentItem + 1) {
                            int nextIndex = currentItem + 1;
                            presenter.loadVideoDetails(nextIndex, videoList.get(nextIndex).getClipsId());
                        }
                    }
                    playVideoAt(currentItem);


                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView1, int dx, int dy) {
                super.onScrolled(recyclerView1, dx, dy);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The offset is reset and the list cleared before reloading, so onVideoList treats
                // the answer as a first page and requests details for item 0.
                pageOffset = 0;
                currentIndex = 0;
                resetList();
                presenter.loadVideoList(userName, type, pageOffset);

            }
        });
        // Load-more is turned off because further pages are requested only by the scroll listener.
        refreshLayout.setEnableLoadMore(false);


        presenter.loadVideoList(userName, type, pageOffset);
    }

    private void resetList() {
        // Playback is released before the list is emptied, so no player keeps running for an item
        // that has been removed.
        GSYVideoManager.releaseAllVideos();
        videoList.clear();
        adapter.notifyDataSetChanged();
    }

    private BottomSheet shareSheet;

    /**
     * A new sheet is built on each share tap. The chosen grid item is passed as which, and the
     * share work runs through BackgroundTaskRunner, reading the bean at currentIndex at the moment
     * of selection.
     */
    private void showShareDialog() {
        shareSheet = BottomSheetUtils.getShareSheetBuilder(getActivity()).grid().title(R.string.share).
                listener((dialog, which) -> BackgroundTaskRunner.getInstance().execute(() -> {
                            // The item's logo URL is turned into the share image through
                            // ShareUtils.getShareImage.
                            String imageUrl = ShareUtils.getShareImage(videoList.get(currentIndex).getLogoUrl());
                            String title = getString(R.string.share_default_title);
                            String content = getString(R.string.share_default_content);
                            String address = videoList.get(currentIndex).getShareUrl();
                            String appName = getString(com.wang.avi.R.string.app_name);
                            ShareContent content2 = new ShareContent2(title, content, address, imageUrl);
                            content2.setShareListener(new ShareListener() {
                                @Override
                                public void onComplete(Object o) {
                                    // A completed share calls event(null), which reports the share
                                    // for currentIndex to the presenter.
                                    event(null);
                                }

                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onError(String val) {

                                }
                            });
                            content2.setPlatformListener(new PlatformListener() {
                                @Override
                                public void onComplete(Object o) {
                                    // A platform completion reports the share in the same way as
                                    // the share listener above.
                                    event(null);
                                }

                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onError(String err) {

                                }
                            });
                            // Hands the built content and the selected grid id to ShareUtils,
                            // tagged with "video".
                            ShareUtils.share(getActivity(), which, content2, "video");
                        })
                ).build();
    }

    /**
     * Read from the arguments in setupList and sent with every list request.
     */
    private String type;

    /**
     * Stores type, position, userName and the bean list as arguments. setupList reads userName
     * back only when type is "4".
     */
    public static YZBTikTokFragment newInstanceWithUserName(String type, int position, String userName, ArrayList<ShortVideoListBean> beans) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putInt("position", position);
        args.putString("userName", userName);
        args.putParcelableArrayList("list", beans);

        YZBTikTokFragment fragment = new YZBTikTokFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Same as newInstanceWithUserName but without a user name. With type "4", Bundle.getString
     * would then give setupList a null userName.
     */
    public static YZBTikTokFragment newInstance(String type, int position, ArrayList<ShortVideoListBean> beans) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putInt("position", position);
        args.putParcelableArrayList("list", beans);

        YZBTikTokFragment fragment = new YZBTikTokFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A retry restarts from offset 0, so the answer replaces the current list.
     */
    @Override
    protected void onRetry(int id) {
        super.onRetry(id);
        pageOffset = 0;
        presenter.loadVideoList(userName, type, pageOffset);

    }

    @Override
    //分享+1
    public void onShareSuccess(int position) {
        // Only the fragment the user currently sees applies the share. It raises the bean's count
        // and redraws shareView, which belongs to the item last passed to playVideoAt.
        if (getUserVisibleHint()) {
            videoList.get(position).setShareCount(videoList.get(position).getShareCount() + 1);
            setCountText(videoList.get(position).getShareCount(), "分享", shareView);
        }
    }

    /**
     * Clears pageLoading and stops playback. A first page (offset 0) replaces the list, and any
     * later page is appended to it.
     */
    @Override
    public void onVideoList(List<ShortVideoListBean> beans) {
        pageLoading = false;
        GSYVideoManager.releaseAllVideos();

        // pageOffset still holds this page's offset at this point, because it is advanced only at
        // the end of the method.
        if (pageOffset == 0) {
            videoList.clear();
        }
        videoList.addAll(beans);

        adapter.notifyDataSetChanged();
        adapter.notifyItemRangeChanged(pageOffset, beans.size());

        if (videoList.size() == 0) {
            showEmpty();
        } else {
            showContent();
        }


        // Requests details for the first bean of the first page, which always sits at list index
        // 0. For example, opened at 40: 40 == 40, so details are loaded; the next page has offset
        // 60, so they are not. After this check the offset grows by 20 per page, whatever the
        // number of beans returned.
        if ((pageOffset == 0 || initialPosition == pageOffset) && !beans.isEmpty()) {
            //第一条详情
            presenter.loadVideoDetails(0, beans.get(0).getClipsId());
        }
        //每页 20 条
        pageOffset += 20;


    }


    @Override
    public void showEmpty() {
        super.showEmpty();
        stateLayout.setEmptyHintText(getContext().getResources().getString(R.string.no_attention_anchor));
        stateLayout.setEmptyImageRes(R.drawable.ic_tag_freind_follow);
    }

    /**
     * Draws a count under a label. A value of 0 or below shows the label itself, 9999 shows
     * "9999", and 10000 or more is shown in units of 万 (ten thousand).
     */
    private void setCountText(int value, String name_default, TextView view) {
        LogUtils.log("短视频", name_default + " --> " + value);
        if (value <= 0) {
            view.setText(name_default);
        } else if (value >= 10000) {
            Double wan = value / 10000.0;
            // "#.0" always keeps one decimal. For example, 12345 gives 1.2345 and shows "1.2万",
            // and 10000 shows "1.0万".
            DecimalFormat df = new DecimalFormat("#.0");
            view.setText(df.format(wan) + "万");
        } else {
            view.setText(String.valueOf(value));
        }
    }

    //更多详情
    @Override
    public void onVideoDetails(int position, String clipsId, final ShortVideoDetails details) {
        //更新对应项数据
        if (position >= videoList.size()) {
            // Responses for positions past the end of the list are dropped, for example when a
            // refresh has emptied the list in the meantime.
            return;
        }
        // The details are copied into the bean, so a later adapter bind and a later playVideoAt
        // (paid flag, free time, author) see them.
        videoList.get(position).setAnchorLogo(details.getAnchorLogo());
        videoList.get(position).setAnchorName(details.getAnchorName());
        videoList.get(position).setCommentCount(details.getCommentCount());
        videoList.get(position).setFollowed(details.isFollowed());
        videoList.get(position).setFreeTime(details.getFreeTime());
        videoList.get(position).setGiftCount(details.getGiftCount());
        videoList.get(position).setLiked(details.isLiked());
        videoList.get(position).setLikeCount(details.getLikeCount());
        videoList.get(position).setShareCount(details.getShareCount());
        videoList.get(position).setShareUrl(details.getShareUrl());
        videoList.get(position).setNeedPay(details.isNeedPay());
        // Authorship means the anchor name equals userName. playVideoAt then skips the countdown,
        // and the buy button stays hidden.
        videoList.get(position).setAuthor(TextUtils.equals(userName, details.getAnchorName()));

        // Any other item is only rebound. Item 0, or the item matching initialPosition, is already
        // on screen, so its cached views are filled directly and playback starts there.
        if (position != 0 && initialPosition != position) {
            //刷新该项
            adapter.notifyItemChanged(position);
        } else {
            // The 100 ms delay gives item 0 time to be laid out so findViewByPosition can find it.
            // playVideoAt runs first because it assigns the praise, share, gift, comment, follow
            // and buy views that the lines below write.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    playVideoAt(0);
                    setCountText(details.getLikeCount(), "点赞", praiseView);
                    setCountText(details.getShareCount(), "分享", shareView);
                    setCountText(details.getGiftCount(), "礼物", giftView);
                    setCountText(details.getCommentCount(), "评论", commentView);
                    praiseView.setSelected(details.isLiked());

                    // The follow button is hidden when the anchor is already followed or when the
                    // video is the viewer's own.
                    followView.setVisibility(details.isFollowed() ? View.GONE : (TextUtils.equals(userName, details.getAnchorName()) ? View.GONE : View.VISIBLE));
                    // The buy button is shown only for a paid video that the viewer did not
                    // author.
                    buyView.setVisibility((details.isNeedPay() && !TextUtils.equals(userName, details.getAnchorName())) ? View.VISIBLE : View.GONE);
                }
            }, 100);
            //下一条详情
            initialPosition = 0;
            // initialPosition has just been set to 0, so later responses reach this branch only
            // for position 0. Details for item 1 are fetched here, because the scroll listener
            // requests them only after a downward swipe.
            if (videoList.size() > initialPosition + 1) {
                presenter.loadVideoDetails(initialPosition + 1, videoList.get(initialPosition + 1).getClipsId());
            }
        }

    }

    /**
     * This player and the views below are reassigned by playVideoAt for the item it plays.
     * onLikeResult, onShareSuccess and the comment dialog write to whichever item was assigned
     * last.
     */
    private EmptyControlVideo videoPlayer;

    TextView praiseView;
    AppCompatCheckedTextView followView;
    TextView commentView;
    TextView giftView;
    TextView titleView;
    TextView shareView;
    AppCompatCheckedTextView expandView;


    /**
     * currentIndex is updated and any running countdown disposed even when the item view is not
     * found. In that case nothing plays and the cached views keep pointing at the previous item.
     */
    public void playVideoAt(int index) {
        if (index == -1) return;
        currentIndex = index;
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        // Returns null when the item is not laid out, for example when it is called before the
        // first layout pass.
        View itemView = layoutManager.findViewByPosition(index);
        if (itemView != null) {
            //先暂停其他的在播放
            GSYVideoManager.releaseAllVideos();

            videoPlayer = itemView.findViewById(R.id.texture_view);
            praiseView = itemView.findViewById(R.id.praise);
            followView = itemView.findViewById(R.id.add_attention);
            buyView = itemView.findViewById(R.id.buy);
            titleView = itemView.findViewById(R.id.title);
            commentView = itemView.findViewById(R.id.comment);
            shareView = itemView.findViewById(R.id.share);
            giftView = itemView.findViewById(R.id.gift);
            expandView = itemView.findViewById(R.id.zhan_kai);
            View coverImage = itemView.findViewById(R.id.cover_image);
            // The cover is shown until onPrepared hides it, and it is shown again if playback
            // fails.
            coverImage.setVisibility(View.VISIBLE);
            // The views are cached even when the fragment is hidden or the item has no play URL,
            // but playback starts only when both checks pass.
            if (getUserVisibleHint()&&videoList.get(index).getPlayUrl()!=null) {
                videoPlayer.setUp(videoList.get(index).getPlayUrl(), false, null);
                videoPlayer.startPlayLogic();

                // The countdown runs for getFreeTime() seconds. For example, a free time of 15
                // releases playback about 15 s after start, unless it is disposed first.
                if (videoList.get(index).isNeedPay() && !videoList.get(index).isAuthor()) {
                    //变贵了
                    startFreeCountdown(videoList.get(index).getFreeTime());
                }

                // The callback captures index. onAutoComplete restarts playback only while this
                // item is still current, so the settled video loops.
                videoPlayer.setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        if (currentIndex == index && !TextUtils.isEmpty(url)) {
                            videoPlayer.startPlayLogic();
                        }
                    }

                    @Override
                    public void onComplete(String url, Object... objects) {
                        super.onComplete(url, objects);
                        // Removes this callback from the player when onComplete fires.
                        videoPlayer.setVideoAllCallBack(null);
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        coverImage.setVisibility(View.GONE);
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        coverImage.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);

                    }
                });
            }
        }
    }


    /**
     * Guests are redirected and nothing else runs. The burst-gift and buy-commit buttons are
     * handled first because they are not inside a tagged item. Every other button reads its item
     * position from its parent's tag.
     */
    @Override
    public void onClick(View view) {
        if (LoginRedirectKt.redirectIfGuest(getContext())) {
            return;
        }
        // Each tap shows a bubble, sends the gift with the current burstCount and playMode, and
        // hides the quantity list.
        if(view.getId()==R.id.burst_lucky_gift_ll)
        {
            //礼物连送...
            // 加法动画
            bubbleFigureView.showBubble(burstCount, 2000);
            giftPagerView.sendGift(burstCount, playMode);


            // Removing the pending message before posting it again keeps only one hide scheduled.
            // Each tap therefore moves the reset to 5 s after the latest tap.
            handler.removeMessages(HIDE_GIFT_MESSAGE);
            handler.sendEmptyMessageDelayed(HIDE_GIFT_MESSAGE, 5000L);

            giftQuantityList.setVisibility(View.GONE);
            return;
        }
        // The commit arrives from BuyDialog, which uses this fragment as its listener. The price
        // of the item at currentIndex is compared with the stored balance. If the price is higher,
        // the cash-in screen opens; otherwise the item in selectedVideo is bought.
        if (view.getId() == R.id.commit) {
            if (videoList.get(currentIndex).getPrice() > assetManager.getLong("key_param_asset_e_coin_account", 0L)) {
                //充值
                startActivity(new Intent(getContext(), CashInActivityEx.class));
            } else {

                presenter.buyVideo(currentIndex,selectedVideo.getClipsId());
            }

            return;
        }

        // The clicked view's parent carries the item position as its tag. Writing it to
        // currentIndex makes the branches below, the dialog listeners and the presenter callbacks
        // act on the tapped item.
        currentIndex = (int) ((View) view.getParent()).getTag();

        if (view.getId() == R.id.avatar) {
            Intent intent = new Intent(getContext(), UserCenterActivity.class);
            intent.putExtra("extra_user_id", videoList.get(currentIndex).getAnchorName());
            startActivity(intent);
        } else if (view.getId() == R.id.praise) {
            // The result comes back through onLikeResult, which adjusts the count and the selected
            // state.
            presenter.like(currentIndex, videoList.get(currentIndex).getClipsId());
        } else if (view.getId() == R.id.comment) {
            // The dialog is created once and reused. Its listeners read currentIndex when they
            // fire, so they follow whichever item opened the dialog last.
            if (commentDialog == null) {
                commentDialog = new CommentDialog(getContext());
                commentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // On dismiss, the dialog's comment count is copied back into the bean and
                        // into commentView.
                        videoList.get(currentIndex).setCommentCount(commentDialog.getCommentCount());

                        setCountText(commentDialog.getCommentCount(), "评论", commentView);
                    }
                });
                commentDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        commentDialog.setCommentCount(videoList.get(currentIndex).getCommentCount());
                    }
                });
            }
            commentDialog.setTitleText(videoList.get(currentIndex).getCommentCount() + getString(R.string.comment_count));
            commentDialog.setClipsId(videoList.get(currentIndex).getClipsId());
            commentDialog.showDialog(false);
        } else if (view.getId() == R.id.gift) {
            LogUtils.log("短视频", " -------------- 礼物点击事件");
            // Returns without action when the item has no clipsId.
            if(null==videoList || null==videoList.get(currentIndex)|| TextUtils.isEmpty(videoList.get(currentIndex).getClipsId()))
            {
                return;
            }

            giftAnchorName = videoList.get(currentIndex).getAnchorName();


        } else if (view.getId() == R.id.share) {
            // The sheet is rebuilt on every tap, so it always shares the item at currentIndex.
            showShareDialog();
            shareSheet.show();
        } else if (view.getId() == R.id.add_attention) {
            //关注
            presenter.follow(currentIndex, videoList.get(currentIndex).getAnchorName(), !videoList.get(currentIndex).isFollowed());
        } else if (view.getId() == R.id.buy) {
            // The balance and selectedVideo are fixed when the dialog opens. The dialog itself is
            // created once, and its commit returns to this method.
            long balance = assetManager.getLong("key_param_asset_e_coin_account", 0L);
            selectedVideo = videoList.get(currentIndex);
            if (buyDialog == null) {
                buyDialog = new BuyDialog(getContext());
                buyDialog.setOnBuyClickListener(this);
            }
            buyDialog.setData(selectedVideo.getNickname(), selectedVideo.getPrice(), balance);
            buyDialog.show();
        } else if (view.getId() == R.id.zhan_kai) {
            // Checked means expanded: the title becomes multi-line and the label changes to "收起",
            // while unchecked restores a single line and "展开".
            if (expandView != null) {
                expandView.setChecked(!expandView.isChecked());
                expandView.setText(expandView.isChecked() ? "收起" : "展开");
                if (titleView != null) {
                    titleView.setSingleLine(!expandView.isChecked());
                }
            }
        } else if (view.getId() == R.id.say_something) {
            // Same setup as the comment button, but the dialog is shown with true instead of
            // false.
            if (commentDialog == null) {
                commentDialog = new CommentDialog(getContext());
                commentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        videoList.get(currentIndex).setCommentCount(commentDialog.getCommentCount());

                        setCountText(commentDialog.getCommentCount(), "评论", commentView);
                    }
                });
                commentDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        commentDialog.setCommentCount(videoList.get(currentIndex).getCommentCount());
                    }
                });
            }
            commentDialog.setTitleText(videoList.get(currentIndex).getCommentCount() + getString(R.string.comment_count));
            commentDialog.setClipsId(videoList.get(currentIndex).getClipsId());
            commentDialog.showDialog(true);
        }

    }

    @Override
    public void onFollowResult(int position, boolean isAttention) {
        videoList.get(position).setFollowed(isAttention);
        // This local variable shadows the userName field and holds the anchor's name.
        String userName = videoList.get(position).getAnchorName();
        //关注按钮一秒后消失
        if (isAttention) {
            startFollowHideTimer(1);
            //上下相同name联动
            for (int i = 0; i < videoList.size(); i++) {
                if (TextUtils.equals(userName, videoList.get(i).getAnchorName())) {
                    videoList.get(i).setFollowed(true);
                }
            }
        }
    }

    @Override
    public void onLikeResult(int position, boolean like) {
        if (position < videoList.size()) {
            videoList.get(position).setLiked(like);
        }

        if (null != praiseView && position < videoList.size()) {
            int count = videoList.get(position).getLikeCount();
            if (like) {
                //+1
                videoList.get(position).setLikeCount(count + 1);
                setCountText(count + 1, "点赞", praiseView);
            } else {
                videoList.get(position).setLikeCount(count - 1);
                setCountText(count - 1, "点赞", praiseView);
            }
            praiseView.setSelected(like);
        }
    }

    //购买成功
    @Override
    public void onBuySuccess(int position) {
        // Clearing needPay makes the replay below skip the countdown. The running countdown is
        // disposed and the buy button hidden before playback restarts, and the presenter is then
        // asked to load the assets again.
        videoList.get(position).setNeedPay(false);
        buyDialog.dismiss();
        //变贵的倒计时取消
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        if (buyView != null) {
            buyView.setVisibility(View.GONE);
        }
        playVideoAt(currentIndex);//重新播放
        presenter.loadAsset();
    }


    @Override
    public void onNoMoreVideo(boolean isNext) {
        pageLoading = false;
    }

    @Override
    public void onLoadFinished(boolean success) {
        pageLoading = false;
        refreshLayout.finishRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            playVideoAt(currentIndex);
        } else {
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        GSYVideoManager.releaseAllVideos();
        EventBus.getDefault().unregister(this);
        videoList.clear();
        videoList = null;

        handler.removeMessages(HIDE_GIFT_MESSAGE);
        handler = null;
        if (null != commentDialog) {
            commentDialog.release();
        }
    }

    /**
     * Share events from EventBus and the share listeners' event(null) calls both end here,
     * reporting a share for the item at currentIndex.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ShareEvent shareEvent) {
        presenter.reportShare(currentIndex, videoList.get(currentIndex).getClipsId());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registers for share events; onDestroy unregisters.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds the feed, refresh, gift and state views; setupList uses them afterwards from
        // onViewCreated.
        View view = inflater.inflate(R.layout.yizhibo_fragment_tik_tok, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        refreshLayout = view.findViewById(R.id.smart_refresh_layout);

        giftContainer = view.findViewById(R.id.rl_send_gift_container);
        notificationContainer = view.findViewById(R.id.animator_fl_notification);
        giftPagerView = view.findViewById(R.id.gv_user_gift);
        giftToolView = view.findViewById(R.id.ll_gift_tool);
        burstLuckyGiftLayout = view.findViewById(R.id.burst_lucky_gift_ll);
        giftQuantityList = view.findViewById(R.id.gift_quantity_list);
        sendLuckyGiftCount = view.findViewById(R.id.send_lucky_gift_count);
        burstSendText = view.findViewById(R.id.tv_burst_send_text);

        bubbleFigureView = view.findViewById(R.id.bfv);
        slideInOutView = view.findViewById(R.id.slide_in_out_view2);

        // Only the burst-gift button is wired here; item buttons reach onClick through the
        // adapter's click listener.
        burstLuckyGiftLayout.setOnClickListener(this);
        StateLayout stateLayout = view.findViewById(R.id.state_layout);
        // Gives the base class the layout that showEmpty, showContent and the empty-text override
        // use.
        setStateLayout(stateLayout);
        return view;
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupList();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposing the countdown stops it from firing while paused. The playVideoAt call in
        // onResume starts a fresh countdown from the full free time.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        isPaused = true;

        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only after a real pause and only when this fragment is the one the user sees.
        if (isPaused && getUserVisibleHint()) {
            isPaused = false;
            playVideoAt(currentIndex);
        }
    }


    /**
     * The quantity popup's dismiss resets burstCount to 1 and shows the send button again.
     * Selecting a quantity sends at once, using "lianSong" mode for counts above 1 and "normal"
     * otherwise.
     */
    private final PopWindowListener popupCallback = new PopWindowListener() {

        @Override
        public void onDismiss() {
            if (giftPagerView != null) {
                giftPagerView.setSendButtonVisible(true);
            }
            burstCount = 1;

        }

        @Override
        public void onSelect(String s, int count) {
            burstCount = count;
            playMode = burstCount>1?"lianSong":"normal";
            giftPagerView.sendGift(burstCount,playMode);
        }
    };

    /**
     * Message code for the delayed reset after burst sending.
     */
    private static final int HIDE_GIFT_MESSAGE = 119;

    View giftContainer;           // 弹窗控件
    ViewGroup notificationContainer;
    GiftPagerView giftPagerView;
    LinearLayout burstLuckyGiftLayout;
    View giftToolView;
    RecyclerView giftQuantityList;
    BubbleFigureView bubbleFigureView;
    TextView burstSendText;
    SlideInOutView2 slideInOutView;
    TextView sendLuckyGiftCount;
    String giftAnchorName;
    CommentDialog commentDialog;
    /**
     * Starts at 0 and is set to 1 by the popup's dismiss or by the hide message.
     */
    private int burstCount;
    private String playMode = "normal";

    // 连送结束后恢复送礼界面
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            // Restores the gift UI: the label goes back to its prompt, the container is hidden,
            // the send button is shown again and the count returns to 1. Returning false leaves
            // the message to the Handler's own handling as well.
            if (message.what == HIDE_GIFT_MESSAGE) {
                if (sendLuckyGiftCount != null) {
                    sendLuckyGiftCount.setText(getString(R.string.click_me));
                }
                if (giftContainer != null) {
                    giftContainer.setVisibility(View.GONE);
                }
                if (giftPagerView != null) {
                    giftPagerView.setSendButtonVisible(true);
                }
                burstCount = 1;
            }
            return false;
        }
    });


}
