/*
 * Shows a vertical feed of short clips that snaps one page at a time, plays the clip in view, and
 * overlays like, follow, comment, share, buy and gift actions on it. The presenter delivers the
 * list page by page through onVideoList, and fetches details for the next clip as the user scrolls
 * forward. Its callbacks write into videoList and update the overlay views that selectVideo caches
 * from the current item view. Most actions index videoList with the shared currentPosition. A paid
 * clip the viewer does not own plays only for its free time, through an Rx countdown kept in
 * disposable. Gift sending goes through the gift pager and the repository, and a delayed handler
 * message resets the burst-send controls after five seconds without activity.
 */
package com.qz.video.mvp.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cocosw.bottomsheet.BottomSheet;
import com.lorvedor.module.livestudio.api.LiveStudioRepository;
import com.lorvedor.sdk.network.observer.NetworkObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.network.bean.GiftsBean;
import com.talteren.network.bean.MyAssetEntity;
import com.talteren.network.bean.ShortVideoDetails;
import com.talteren.network.bean.ShortVideoListBean;
import com.google.gson.reflect.TypeToken;
import com.qz.video.activity.CashInActivityEx;
import com.qz.video.activity_new.UserCenterActivity;
import com.qz.video.adapter.TikTokAdapter;
import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.qz.video.adapter.recycler.GiftQuantityRcvAdapter;
import com.qz.video.base.mvp.MVPBaseFragment;
import com.qz.video.bean.event.ShareEvent;
import com.qz.video.bean.socket.ChatGiftEntity;
import com.qz.video.dialog.BuyDialog;
import com.qz.video.dialog.CommentDialog;
import com.qz.video.utils.BottomSheetUtils;
import com.qz.video.utils.DialogUtils;
import com.qz.video.utils.DistanceFormatter2;
import com.brivatix.common.util.JsonUtils;
import com.qz.video.utils.ShareUtils;
import com.qz.video.utils.thread.BackgroundTaskRunner;
import com.qz.video.view.GiftPagerView;
import com.qz.video.view.bubble.BubbleFigureView;
import com.qz.video.view.gift.GiftNotificationManager;
import com.qz.video.view.popwindow.GiftPopWindowUtils;
import com.qz.video.view_new.media2.IjkVideoView;
import com.rose.lily.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import lib.core.share.content.ShareContent2;
import app.chat.invite.AppPreferences;
import app.core.biz.mvp.presenter.TikTokPresenter;
import app.core.biz.mvp.view.TikTokView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Acts as the presenter's view and as the click listener for the adapter's item buttons, the buy
 * dialog and the burst-send layout; onClick dispatches on the clicked view's id.
 */
public class TikTokFragment extends MVPBaseFragment<TikTokView, TikTokPresenter> implements TikTokView, View.OnClickListener {
    /**
     * Player of the selected page, taken from that item view in selectVideo; it is released on
     * page change and on destroy, and set to null by resetVideoList until a page is selected
     * again.
     */
    IjkVideoView videoView;
    GiftPagerView giftPager;
    /**
     * Assigned in initVideoList; read for the cached e-coin balance when buying.
     */
    AppPreferences prefs;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    RecyclerView giftQuantityList;
    BubbleFigureView bubbleView;
    ViewGroup notificationContainer;
    LinearLayoutManager layoutManager;
    private GiftQuantityRcvAdapter quantityAdapter;
    private TikTokAdapter adapter;

    /**
     * Indexes match adapter positions throughout this class; the list is cleared on refresh or on
     * an offset-0 page, and set to null in onDestroy.
     */
    private List<ShortVideoListBean> videoList;
    CommentDialog commentDialog;
    Disposable disposable;
    BuyDialog buyDialog;
    /**
     * Clip captured when the buy dialog opens; the commit click buys its clipsId.
     */
    ShortVideoListBean buyItem;
    private BottomSheet shareSheet;
    private String type;
    /**
     * Starting index from the arguments; it also seeds pageOffset and is reset to 0 once the first
     * details arrive.
     */
    private int startPosition;
    String userName;
    /**
     * Offset passed to loadVideoList; onVideoList advances it by 20 per delivered page, whatever
     * that page's size.
     */
    private int pageOffset = 0;
    /**
     * Stops the scroll listener from starting a second page load; cleared by onVideoList,
     * onNoMoreVideo and onLoadFinished.
     */
    private boolean pageLoading;
    /**
     * Stays -1 until a page is first selected.
     */
    private int currentPosition = -1;
    /**
     * Quantity passed to giftPager.sendGift on a burst tap; reset to 1 by the handler and the
     * popup's dismiss.
     */
    private int sendCount;
    /**
     * Anchor name recorded when the gift button is tapped; sendGiftEntity sends to this user.
     */
    String giftTargetName;
    View giftToolView, sendGiftContainer;
    LinearLayout burstLuckyGiftLayout;
    TextView luckyGiftCountText, burstSendText;
    TextView praiseText;
    ImageView followIcon;
    TextView buyText;
    TextView commentText;
    TextView giftText;
    TextView shareText;
    private GiftNotificationManager giftAnimator;
    /**
     * Either "normal" or "lianSong" in this class, paired with sendCount on each send.
     */
    private String sendMode = "normal";

    /**
     * Handles only message 0x77, which scheduleSendReset and the burst tap post after 5 s. It puts
     * the count label back to its prompt text, hides the send container, shows the pager's send
     * button and resets sendCount to 1.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 0x77) {
                if (luckyGiftCountText != null) luckyGiftCountText.setText(getString(R.string.click_me));
                if (sendGiftContainer != null) sendGiftContainer.setVisibility(View.GONE);
                if (giftPager != null) giftPager.setSendButtonVisible(true);
                int count = 1;
                sendCount = count;
            }
            return false;
        }
    });

    /**
     * Removing the pending message first means the reset fires 5 s after the last call, not the
     * first; for example, calls at 0 s and 3 s reset at 8 s.
     */
    private void scheduleSendReset(boolean loading, int count, String mode) {
        sendCount = count;
        sendMode = mode;
        handler.removeMessages(0x77);
        handler.sendEmptyMessageDelayed(0x77, 5000L);
    }

    /**
     * The interval emits 0,1,...,freeTime and take(freeTime + 1) completes right after the last
     * tick. With freeTime 3 the player pauses about 3 s after subscribing, and with 0 it pauses at
     * once. The disposable is stored so that buying, pausing, hiding or switching pages can cancel
     * the pause before it fires.
     */
    private void pauseAfterFreeTime(long freeTime) {
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(freeTime + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return freeTime - aLong;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Runs on the main thread because of observeOn.
                        videoView.pause();
                    }
                });
    }

    /**
     * Marks the icon selected at once and hides it after time seconds. The icon is captured first,
     * so a later selectVideo that swaps followIcon does not move the effect to another page. This
     * countdown is not stored, so nothing cancels it.
     */
    private void hideFollowIconAfter(long time) {
        final ImageView icon = followIcon;
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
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
                        if (icon != null) icon.setSelected(true);
                    }

                    @Override
                    public void onNext(Long aLong) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        if (icon != null) icon.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Reads the arguments, builds the snapping list and its scroll paging, wires pull-to-refresh
     * and requests the first page. Type "4" shows another user's clips by the passed userName; any
     * other type uses the local account. It needs the views found in onCreateView and an attached
     * presenter.
     */
    private void initVideoList() {
        videoList = new ArrayList<>();
        prefs = AppPreferences.getInstance(getContext());
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
            startPosition = bundle.getInt("position", 0);
            if (TextUtils.equals(type, "4")) {
                userName = bundle.getString("userName");
            } else {
                userName = AppLocalConfig.getAccount();
            }
            // The first request starts at the starting index, so onVideoList's startPosition check
            // matches this first page.
            pageOffset = startPosition;
        }
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TikTokAdapter();
        adapter.setClickListener(this);
        adapter.setBeans(videoList);
        recyclerView.setAdapter(adapter);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // This can be -1 when no item is fully visible; selectVideo ignores -1.
                    int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                    // Loads more when the last item settles; with 20 clips, position 19 is greater
                    // than 18 and starts a load.
                    if (position > videoList.size() - 2 && !pageLoading) {
                        pageLoading = true;
                        presenter.loadVideoList(userName, type, pageOffset);
                    }
                    // Compared before selectVideo updates currentPosition, so next-clip details
                    // are fetched only on forward moves.
                    if (position > currentPosition) {
                        if (videoList.size() > position + 1) {
                            presenter.loadVideoDetails(position + 1, videoList.get(position + 1).getClipsId());
                        }
                    }
                    selectVideo(position);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Offset 0 makes onVideoList clear the list and request details for item 0.
                pageOffset = 0;
                currentPosition = 0;
                resetVideoList();
                presenter.loadVideoList(userName, type, pageOffset);
            }
        });
        // Paging is driven by the scroll listener, not the refresh layout's load-more.
        refreshLayout.setEnableLoadMore(false);
        presenter.loadVideoList(userName, type, pageOffset);
    }

    /**
     * Sets up the gift pager, the on-screen gift notifications and the quantity list. Gifts are
     * charged to the clip at currentPosition at the moment of sending.
     */
    private void initGiftPager() {
        giftPager.setLoadType(2);
        // 初始化礼物通知
        giftAnimator = new GiftNotificationManager(notificationContainer, null);

        giftPager.setOnViewClickListener(new GiftPagerView.GiftViewListener() {
            @Override
            public void sendGiftEntity(ChatGiftEntity chatGiftEntity, String combo, int position) {
                //根据chatGiftEntity中的数量发送到服务端
                String goodsId = "" + chatGiftEntity.gdid;
                String quantity = "" + chatGiftEntity.getGcnt();
                String userName = giftTargetName;
                // The gift goes to the clip that is current when it is sent.
                // giftTargetName was set when the gift button was tapped.
                final ShortVideoListBean giftClip = videoList.get(currentPosition);
                // The clip is captured before the request, so a success updates that clip even if
                // the user has scrolled away meanwhile.
                String clipsId = giftClip.getClipsId();
                LiveStudioRepository.sendGiftFromUserCenter(goodsId, quantity, userName, clipsId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetworkObserver<MyAssetEntity>() {
                            @Override
                            public void onSuccess(@Nullable MyAssetEntity data) {
                                // On success the clip's gift count grows by the sent quantity, and
                                // the label changes only if that clip is still the current one.
                                // The returned balances are stored in preferences and the pager's
                                // asset text is refreshed. A quantity above 1 is animated as
                                // "remoteLianSong".
                                if (data != null && videoList != null) {
                                    giftClip.setGiftCount(giftClip.getGiftCount() + chatGiftEntity.getGcnt());
                                    if (videoList.indexOf(giftClip) == currentPosition) {
                                        giftText.setText(giftClip.getGiftCount() + "");
                                    }
                                    AppPreferences.getInstance(getContext()).put("key_param_asset_barley_account", data.getBarley());
                                    AppPreferences.getInstance(getContext()).put("key_param_asset_e_coin_account", data.getEcoin());
                                    giftPager.refreshAssetText();
                                    //重置礼物数量
                                    giftPager.resetComboCount();
                                    //送礼物
                                    String sendMode = chatGiftEntity.getGcnt() > 1 ? "remoteLianSong" : "normal";
                                    giftAnimator.show(chatGiftEntity, sendMode, chatGiftEntity.getGcnt());
                                }
                            }

                            // A failed send or other error leaves counts, balances and the UI as
                            // they were.
                            @Override
                            public void onFail(@Nullable BaseResponse<MyAssetEntity> response) {

                            }

                            @Override
                            public void onOtherError(@NonNull Throwable e) {

                            }
                        });
            }

            @Override
            public void updateGiftCombo(int comboState, ChatGiftEntity chatGiftEntity, String chatroomID, int updateValue) {

            }

            @Override
            public void sendLianSongGift(ChatGiftEntity chatGiftEntity, String chatroomID, int value) {

            }

            @Override
            public void onTargetValue(String targetName) {

            }

            // Hides the gift panel, resets to a single normal send and opens the quantity popup
            // anchored to the gift label; popListener handles the choice.
            @Override
            public void onSendGift(GiftsBean bean) {
                giftToolView.setVisibility(View.GONE);
                sendMode = "normal";
                sendCount = 1;
                GiftPopWindowUtils.showPopWindow(giftText, popListener);
            }

            @Override
            public void onBalanceNotEnough() {
            }

            @Override
            public void onGiftFinished(ChatGiftEntity chatGiftEntity, String chatroomID, int value) {
            }

            @Override
            public void clearAnimation() {
            }
        });

        // The panel starts hidden and is shown by the gift button.
        if (giftToolView != null) {
            giftToolView.setVisibility(View.GONE);
        }
        initQuantityList();
    }

    /**
     * Consuming every touch on the panel background closes the panel without passing the touch to
     * the video below. The preset quantities come from a JSON string list in preferences, with the
     * self-input entry appended last. The list uses reverse layout, so the first preset sits at
     * the bottom, nearest the send button.
     */
    private void initQuantityList() {
        //防止背景点击穿透
        giftToolView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                giftToolView.setVisibility(View.GONE);
                return true;
            }
        });
        String quantityJson = AppPreferences.getDefault().getString("key_param_goods_send_quantity");
        List<String> quantityList = new ArrayList<>();
        quantityList.addAll((Collection) JsonUtils.fromJson(quantityJson, new TypeToken<List<String>>() {
        }.getType()));
        quantityList.add(getString(R.string.self_input));
        quantityAdapter = new GiftQuantityRcvAdapter(getContext(), quantityList);
        giftQuantityList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true));
        giftQuantityList.setAdapter(quantityAdapter);
        quantityAdapter.setOnItemClickListener(new CommonRcvAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A preset above 1 selects "lianSong" and 1 selects "normal"; both restart the 5 s
                // reset timer, and the list hides after any valid click.
                if (position < quantityAdapter.getItemCount()) {
                    String itemStr = quantityAdapter.getData().get(position);
                    if (getString(R.string.self_input).equals(itemStr)) {
                        // 如果点击的是自己输入 打开自己输入数量的对话框
                        showGiftNumberDialog();
                    } else {
                        int value = DistanceFormatter2.parseQuantity(itemStr, 1);
                        burstSendText.setText(getResources().getText(R.string.send_continuous));
                        luckyGiftCountText.setText("" + value);
                        if (value > 1) {
                            scheduleSendReset(false, value, "lianSong");
                        } else {
                            scheduleSendReset(false, value, "normal");
                        }
                    }
                    giftQuantityList.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The pending reset is removed while the input dialog is open, so the controls stay up while
     * the user types. A typed value of 1 or less is sent as a single normal send.
     */
    private void showGiftNumberDialog() {
        handler.removeMessages(0x77);
        DialogUtils.showInputDialog(getContext(), new DialogUtils.InputCallback() {
            @Override
            public void onInput(String quantity) {
                int value = DistanceFormatter2.parseQuantity(quantity, 1);
                if (value > 1) {
                    burstSendText.setText(getResources().getText(R.string.send_continuous));
                    luckyGiftCountText.setText("" + value);
                    scheduleSendReset(false, value, "lianSong");
                } else {
                    burstSendText.setText(getResources().getText(R.string.send_continuous));
                    luckyGiftCountText.setText("" + 1);
                    scheduleSendReset(false, 1, "normal");
                }
            }

            @Override
            public void dismiss() {
                // Restarts the timer only if onInput has not already scheduled one.
                if (!handler.hasMessages(0x77)) {
                    handler.sendEmptyMessageDelayed(0x77, 5000L);
                }
            }
        });
    }

    /**
     * Releasing the player and setting it to null keeps later calls from using a player whose item
     * view is about to be rebound; onResume then skips playback until a page is selected again.
     */
    private void resetVideoList() {
        if (videoView != null) {
            videoView.pause();
            videoView.release();
            videoView = null;
        }
        videoList.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds a new grid sheet on each call; which is the tapped channel's index and is passed
     * through to ShareUtils. The share content is assembled on BackgroundTaskRunner from the clip
     * at currentPosition at tap time.
     */
    private void showShareSheet() {
        shareSheet = BottomSheetUtils.createBuilder(getActivity())
                .grid()
                .title(R.string.share)
                .listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BackgroundTaskRunner.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                String url = ShareUtils.resolveShareImage(videoList.get(currentPosition).getLogoUrl());
                                String app_name = getString(com.wang.avi.R.string.app_name);
                                String title = getString(R.string.share_default_title, app_name);
                                String content = getString(R.string.share_default_content, app_name);
                                String curl = videoList.get(currentPosition).getShareUrl();
                                ShareContent2 content1 = new ShareContent2(title, content, curl, url);
                                ShareUtils.shareToChannel(getActivity(), which, content1, "video");
                            }
                        });
                    }
                }).build();
    }


    /**
     * Packs type, starting position, user name and list into the arguments read by initVideoList.
     */
    public static TikTokFragment newInstance(String type, int position, String userName, ArrayList<ShortVideoListBean> videoList) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("position", position);
        bundle.putString("userName", userName);
        bundle.putParcelableArrayList("list", videoList);
        TikTokFragment tikTokFragment = new TikTokFragment();
        tikTokFragment.setArguments(bundle);
        return tikTokFragment;
    }

    /**
     * Puts no user name in the arguments, so type "4" leaves userName null and any other type uses
     * the local account.
     */
    public static TikTokFragment newInstanceFromList(String type, int position, ArrayList<ShortVideoListBean> videoList) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("position", position);
        bundle.putParcelableArrayList("list", videoList);
        TikTokFragment tikTokFragment = new TikTokFragment();
        tikTokFragment.setArguments(bundle);
        return tikTokFragment;
    }

    /**
     * Marks the clip as paid, cancels the free-time countdown so playback is not cut off, hides
     * the buy label, resumes the player and reloads the asset balance. The parameter shadows the
     * field of the same name.
     */
    @Override
    public void onBuySuccess(int currentPosition) {
        videoList.get(currentPosition).setNeedPay(false);
        buyDialog.dismiss();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (buyText != null) {
            buyText.setVisibility(View.GONE);
        }
        if (videoView != null) {
            videoView.start();
        }
        presenter.loadAsset();
    }

    /**
     * Copies the fetched details into the clip, and marks the viewer as author when the anchor
     * name equals userName. Positions at or past the list size are dropped.
     */
    @Override
    public void onVideoDetails(int position, String clipsId, ShortVideoDetails details) {
        if (position >= videoList.size()) {
            return;
        }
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
        videoList.get(position).setAuthor(TextUtils.equals(userName, details.getAnchorName()));
        // For the first or starting page, the overlay is filled 100 ms later, after selectVideo(0)
        // has cached the item's text views, and the overlay values come straight from details.
        // Clearing startPosition means only position 0 takes this branch afterwards. Loading index
        // 1 then chains the next fetch, whose result goes to the else branch and rebinds that
        // item.
        if (position == 0 || startPosition == position) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    selectVideo(0);
                    praiseText.setText("" + details.getLikeCount());
                    shareText.setText("" + details.getShareCount());
                    giftText.setText("" + details.getGiftCount());
                    commentText.setText("" + details.getCommentCount());
                    followIcon.setSelected(details.isFollowed());
                    praiseText.setSelected(details.isLiked());
                    followIcon.setVisibility(details.isFollowed() || TextUtils.equals(userName, details.getAnchorName()) ? View.GONE : View.VISIBLE);
                    buyText.setVisibility(details.isNeedPay() && !TextUtils.equals(userName, details.getAnchorName()) ? View.VISIBLE : View.GONE);
                }
            }, 100);
            startPosition = 0;
            if (videoList.size() > 1) {
                presenter.loadVideoDetails(1, videoList.get(1).getClipsId());
            }
        } else {
            adapter.notifyItemChanged(position);
        }
    }



    /**
     * A successful follow hides the icon after 1 s and marks every clip by the same anchor as
     * followed. An unfollow updates only this clip.
     */
    @Override
    public void onFollowResult(int position, boolean value) {
        videoList.get(position).setFollowed(value);
        String userName = videoList.get(position).getAnchorName();
        if (value) {
            hideFollowIconAfter(1);
            for (int i = 0; i < videoList.size(); i++) {
                if (TextUtils.equals(userName, videoList.get(i).getAnchorName())) {
                    videoList.get(i).setFollowed(true);
                }
            }
        }
    }

    /**
     * An offset of 0 means a fresh list, so old items are dropped. Details for the first new clip
     * are requested on the first page, or when the offset still equals startPosition. For example,
     * startPosition 40 loads at offset 40, asks for details of list index 0 and moves the offset
     * to 60.
     */
    @Override
    public void onVideoList(List<ShortVideoListBean> beans) {
        pageLoading = false;
        if (pageOffset == 0) {
            videoList.clear();
        }
        videoList.addAll(beans);
        adapter.notifyDataSetChanged();
        adapter.notifyItemRangeChanged(pageOffset, beans.size());
        if ((pageOffset == 0 || startPosition == pageOffset) && !beans.isEmpty()) {
            presenter.loadVideoDetails(0, beans.get(0).getClipsId());
        }
        pageOffset = pageOffset + 20;
    }

    /**
     * Only clears the guard, so a later idle scroll at the end asks again.
     */
    @Override
    public void onNoMoreVideo(boolean isNext) {
        pageLoading = false;

    }

    /**
     * Delivered on the main thread; the presenter reports the share for the current clip, and its
     * result comes back through onShareSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ShareEvent event) {
        presenter.reportShare(currentPosition, videoList.get(currentPosition).getClipsId());
    }

    /**
     * For a paid clip the viewer does not own, the path is reset and the countdown restarts, so
     * the free time counts again from the start. Other clips just resume. Callers must ensure
     * videoView is not null, as onResume does.
     */
    public void resumePlayback() {
        if (getUserVisibleHint()) {
            if (videoList.get(currentPosition).isNeedPay() && !videoList.get(currentPosition).isAuthor()) {
                videoView.release();
                videoView.setVideoPath(videoList.get(currentPosition).getPlayUrl());
                videoView.start();
                pauseAfterFreeTime(videoList.get(currentPosition).getFreeTime());
            } else {
                videoView.start();
            }
        }
    }


    /**
     * A position of -1, or the current one already playing, does nothing. Any countdown is
     * cancelled first so it cannot pause the new clip. currentPosition is updated even when the
     * item view is not laid out, in which case the cached player and labels stay on the previous
     * item.
     */
    public void selectVideo(final int position) {
        if (position == -1) return;
        if (position == currentPosition && videoView != null && videoView.isPlaying()) return;
        currentPosition = position;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        View view = layoutManager.findViewByPosition(position);
        if (view != null) {
            if (videoView != null) {
                videoView.pause();
                videoView.release();
            }
            // The player and overlay views are re-read from the item view each time, because the
            // recycler reuses item views across positions.
            videoView = view.findViewById(R.id.texture_view);

            praiseText = view.findViewById(R.id.praise);
            followIcon = view.findViewById(R.id.add_attention);
            buyText = view.findViewById(R.id.buy);
            commentText = view.findViewById(R.id.comment);
            shareText = view.findViewById(R.id.share);
            giftText = view.findViewById(R.id.gift);
            // Plays only while the fragment is visible to the user and the clip has a play URL.
            if (getUserVisibleHint() && videoList.get(position).getPlayUrl() != null) {
                if (getUserVisibleHint()) {
                    videoView.start();
                    // On completion the path is set again and playback restarts, so a clip loops
                    // for as long as it stays selected.
                    videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(IMediaPlayer mp) {
                            if (videoList.get(position).getPlayUrl() != null) {
                                videoView.setVideoPath(videoList.get(position).getPlayUrl());
                                videoView.start();
                            }
                        }
                    });
                    if (videoList.get(position).isNeedPay() && !videoList.get(position).isAuthor()) {
                        pauseAfterFreeTime(videoList.get(position).getFreeTime());
                    }
                }
            }
        }
    }

    /**
     * The list must be set up before the gift pager, and both need the views found in
     * onCreateView.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initVideoList();
        initGiftPager();
    }

    /**
     * The burst tap sends the chosen count and mode, shows the count bubble for 2 s, and restarts
     * the 5 s reset. The commit click compares the clip price with the cached e-coin balance:
     * price 50 against balance 30 opens the top-up screen, while 30 against 50 buys.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.burst_lucky_gift_ll) {
            bubbleView.showBubble(sendCount, 2000);
            giftPager.sendGift(sendCount, sendMode);
            handler.removeMessages(0x77);
            handler.sendEmptyMessageDelayed(0x77, 5000);
            giftQuantityList.setVisibility(View.GONE);
            return;
        }
        if (view.getId() == R.id.commit) {
            if (videoList.get(currentPosition).getPrice() > prefs.getLong("key_param_asset_e_coin_account", 0)) {
                startActivity(new Intent(getContext(), CashInActivityEx.class));
            } else {
                presenter.buyVideo(currentPosition, buyItem.getClipsId());
            }
        } else {
            // Item buttons sit in a parent whose tag holds the adapter position as an Integer, and
            // that position becomes currentPosition before each action.
            View target = (View) view.getParent();
            currentPosition = (int) target.getTag();
            if (view.getId() == R.id.avatar) {
                Intent intent = new Intent(getContext(), UserCenterActivity.class);
                intent.putExtra("extra_user_id", videoList.get(currentPosition).getAnchorName());
                startActivity(intent);
            } else if (view.getId() == R.id.praise) {
                presenter.like(currentPosition, videoList.get(currentPosition).getClipsId());
            } else if (view.getId() == R.id.comment) {
                // The comment dialog is created once and reused. On show it gets the clip's stored
                // count, and on dismiss its count is written back to the clip and the label.
                if (commentDialog == null) {
                    commentDialog = new CommentDialog(getContext());
                    commentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            videoList.get(currentPosition).setCommentCount(commentDialog.getCommentCount());
                            commentText.setText("" + commentDialog.getCommentCount());
                        }
                    });
                    commentDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            commentDialog.setCommentCount(videoList.get(currentPosition).getCommentCount());
                        }
                    });
                }
                commentDialog.setTitleText(videoList.get(currentPosition).getCommentCount() + getString(R.string.comment_count));
                commentDialog.setClipsId(videoList.get(currentPosition).getClipsId());
                commentDialog.show();
            } else if (view.getId() == R.id.gift) {
                // Records the anchor that sendGiftEntity will send to, then opens the gift panel
                // with refreshed balances.
                giftTargetName = videoList.get(currentPosition).getAnchorName();
                giftPager.refreshAssetText();
                giftToolView.setVisibility(View.VISIBLE);
            } else if (view.getId() == R.id.share) {
                showShareSheet();
                shareSheet.show();
            } else if (view.getId() == R.id.add_attention) {
                // Asks for the opposite of the clip's current follow state; the result arrives in
                // onFollowResult.
                presenter.follow(currentPosition, videoList.get(currentPosition).getAnchorName(), !videoList.get(currentPosition).isFollowed());
            } else if (view.getId() == R.id.buy) {
                // Snapshots the clip and the cached balance into the dialog. The dialog is created
                // once with this fragment as its listener.
                buyItem = videoList.get(currentPosition);
                long balance = prefs.getLong("key_param_asset_e_coin_account", 0);
                if (buyDialog == null) {
                    buyDialog = new BuyDialog(getContext());
                    buyDialog.setOnBuyClickListener(TikTokFragment.this);
                }
                buyDialog.setData(buyItem.getNickname(), buyItem.getPrice(), balance);
                buyDialog.show();
            }
        }
    }

    /**
     * Registered here and unregistered in onDestroy, so share events arrive for the fragment's
     * whole life.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tik_tok, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        refreshLayout = view.findViewById(R.id.smart_refresh_layout);
        sendGiftContainer = view.findViewById(R.id.rl_send_gift_container);
        notificationContainer = view.findViewById(R.id.animator_fl_notification);
        giftPager = view.findViewById(R.id.gv_user_gift);
        giftToolView = view.findViewById(R.id.ll_gift_tool);
        burstLuckyGiftLayout = (LinearLayout) view.findViewById(R.id.burst_lucky_gift_ll);
        giftQuantityList = (RecyclerView) view.findViewById(R.id.gift_quantity_list);
        luckyGiftCountText = (TextView) view.findViewById(R.id.send_lucky_gift_count);
        burstSendText = (TextView) view.findViewById(R.id.tv_burst_send_text);
        bubbleView = (BubbleFigureView) view.findViewById(R.id.bfv);
        burstLuckyGiftLayout.setOnClickListener(this);
        return view;
    }

    /**
     * Releases the player, stops event delivery, drops the list and the pending reset, and nulls
     * the handler, so nothing may post to it after this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.pause();
            videoView.release();
        }
        EventBus.getDefault().unregister(this);
        videoList.clear();
        videoList = null;
        handler.removeMessages(0x77);
        handler = null;
    }

    /**
     * Cancelling the countdown keeps it from pausing while the fragment is in the background;
     * resume restarts it from the full free time.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (videoView != null) {
            videoView.pause();
        }
    }

    /**
     * Skipped when no page has been selected yet or after a refresh has released the player.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (videoView != null) {
            resumePlayback();
        }
    }

    /**
     * When the fragment becomes visible, it repeats resumePlayback's choice between restarting a
     * paid clip with a fresh countdown and plainly resuming. When hidden, it pauses and cancels
     * the countdown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (videoView != null) {
                if (videoList.get(currentPosition).isNeedPay() && !videoList.get(currentPosition).isAuthor()) {
                    videoView.release();
                    videoView.setVideoPath(videoList.get(currentPosition).getPlayUrl());
                    videoView.start();
                    pauseAfterFreeTime(videoList.get(currentPosition).getFreeTime());
                } else {
                    videoView.start();
                }
            }
        } else {
            if (videoView != null) {
                videoView.pause();
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        }
    }

    /**
     * Closing the popup restores the send button and a count of 1. Choosing an entry uses gid as
     * the quantity, sets "lianSong" for values above 1, and sends at once.
     */
    private final GiftPopWindowUtils.PopWindowListener popListener = new GiftPopWindowUtils.PopWindowListener() {
        @Override
        public void onDismiss() {
            if (giftPager != null) giftPager.setSendButtonVisible(true);
            sendCount = 1;
        }

        @Override
        public void onSelect(String gname, int gid) {
            sendCount = gid;
            sendMode = gid > 1 ? "lianSong" : "normal";
            giftPager.sendGift(sendCount, sendMode);
        }
    };

    /**
     * Increments the share count only while visible, and writes it to the cached share label.
     */
    @Override
    public void onShareSuccess(int position) {
        if (getUserVisibleHint()) {
            videoList.get(position).setShareCount(videoList.get(position).getShareCount() + 1);
            shareText.setText("" + videoList.get(position).getShareCount());
        }
    }

    /**
     * The like count is adjusted locally by one instead of being fetched again; for example, 10
     * becomes 11 on a like and 9 on an unlike. The new count is written to the cached praise
     * label.
     */
    @Override
    public void onLikeResult(int position, boolean isLiked) {
        if (position < videoList.size()) {
            videoList.get(position).setLiked(isLiked);
        }
        if (praiseText != null && position < videoList.size()) {
            int currentLikeCount = videoList.get(position).getLikeCount();
            if (isLiked) {
                currentLikeCount++;
            } else {
                currentLikeCount--;
            }
            videoList.get(position).setLikeCount(currentLikeCount);
            praiseText.setText("" + currentLikeCount);
            praiseText.setSelected(isLiked);
        }
    }

    /**
     * Called when a load ends, whether or not it succeeded; it clears the paging guard and stops
     * the pull-to-refresh animation.
     */
    @Override
    public void onLoadFinished(boolean success) {
        pageLoading = false;
        refreshLayout.finishRefresh();
    }
}
