/*
 * Shows a vertically paged list of short videos, one item per screen, and plays the video of
 * whichever item the user settles on. The intent supplies a starting entity and a follow-list
 * flag, and initData asks the presenter for the first page. Presenter callbacks (showTrends,
 * showMoreTrends, onLikeSuccess, onFollowSuccess) change the shared trendsList in place and
 * refresh the adapter. When scrolling stops on the first or last item, that item's tid is sent to
 * the presenter to load more in that direction, and playVideoAt rebinds the player and the item
 * views to the settled position. currentPosition ties taps and server results back to the item
 * they concern, and onPause/onResume release and restart playback.
 */
package com.qz.video.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cocosw.bottomsheet.BottomSheet;
import com.lorvedor.module.livestudio.util.LoginRedirectKt;
import com.lorvedor.module.livestudio.util.animationUtil.NewGiftDialogUtilsKt;
import com.lorvedor.module.livestudio.view.EmptyControlVideo;
import com.brivatix.common.util.LogUtils;
import com.brivatix.resources.view.SlideInOutView2;
import com.renrovia.window.FloatWindowController;
import com.qz.video.activity_new.UserCenterActivity;
import com.qz.video.base.mvp.MVPBaseActivity;
import com.qz.video.bean.FindEntity;
import com.qz.video.bean.LikeEntity;
import com.qz.video.dialog.CommentDialog;
import com.qz.video.mvp.adapter.TrendsVideoAdapter;
import com.qz.video.utils.BottomSheetUtils;
import com.qz.video.utils.ShareUtils;
import com.qz.video.utils.thread.BackgroundTaskRunner;
import com.qz.video.utils.thread.ThreadPoolUtilsKt;
import com.qz.video.view.StateLayout;
import com.rose.lily.R;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import lib.core.share.content.ShareContent2;
import app.core.main.mvp.view.TrendsVideoView;
import app.core.main.mvp.presenter.TrendsVideoPresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class TrendsVideoActivity extends MVPBaseActivity<TrendsVideoView, TrendsVideoPresenter> implements TrendsVideoView {

    private RecyclerView recyclerView;
    private TrendsVideoAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Index into trendsList of the item being played or last tapped; showMoreTrends shifts it when
     * items are prepended so it keeps pointing at the same entity.
     */
    private int currentPosition;
    private FindEntity trendsEntity;
    /**
     * This field and praiseText, commentText, coverImage and addAttentionView belong to the
     * currently bound item; playVideoAt reassigns them each time it finds an item view, and they
     * stay null until the first successful bind.
     */
    private EmptyControlVideo videoPlayer;
    private ImageView coverImage;
    private boolean isFollow; //是否来自关注列表
    private TextView praiseText;
    private TextView commentText;
    /**
     * Tid of the item at the list edge last reached, sent to the presenter as the anchor for the
     * next load.
     */
    private int trendsId;
    private BottomSheet shareDialog;
    private ImageView addAttentionView;
    /**
     * The same list instance is handed to the adapter, so each addAll here followed by
     * notifyDataSetChanged is what the adapter shows.
     */
    private List<FindEntity> trendsList = new ArrayList<>();
    /**
     * Set in onPause so that onResume restarts playback only after a real pause, not on the first
     * resume after onCreate.
     */
    private boolean isPaused = false;
    private CommentDialog commentDialog;
    SlideInOutView2 slideView;
    private void initView() {
        recyclerView = findViewById(R.id.recycler_view);
        findViewById(R.id.back).setOnClickListener(this);
        setStateLayout((StateLayout) findViewById(R.id.state_layout));
        slideView=findViewById(R.id.slide_in_out_view2);
    }


    /**
     * Emits duration + 1 ticks one second apart, counting down from duration to 0; onSubscribe
     * selects the follow button at once and onComplete hides it. With duration 1 the ticks come at
     * 0 s and 1 s (values 1 and 0), so the button disappears about one second after the follow
     * succeeds. The button captured here is used even if playVideoAt later binds another item.
     */
    private void startCountdown(long duration) {
        final ImageView attentionView = addAttentionView;
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(duration + 1)
                .map(aLong -> duration - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        //第一次进入
                        if (attentionView != null) {
                            attentionView.setSelected(true);
                        }
                    }

                    @Override
                    public void onNext(Long value) {

                    }


                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        if (attentionView != null) attentionView.setVisibility(View.GONE);
                    }

                });
    }


    /**
     * Fades the view with the video_init_loading_out_400 animation and sets it GONE only in
     * onAnimationEnd, so it stays visible for the length of the fade.
     */
    private void hideViewWithAnimation(View view) {
        Animation alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.video_init_loading_out_400);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }
        });
        view.startAnimation(alphaAnimation);
    }

    /**
     * Without a "trandData" extra, trendsEntity stays null and trendsId stays 0 when they are
     * passed to the presenter for the first load.
     */
    private void initData() {
        if (getIntent().getSerializableExtra("trandData") != null) {
            trendsEntity = (FindEntity) getIntent().getSerializableExtra("trandData");
            trendsId = trendsEntity.getTid();
        }
        isFollow = getIntent().getBooleanExtra("isFollow", false);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Value 1 is RecyclerView.TOUCH_SLOP_PAGING, the touch slop meant for paging lists.
        recyclerView.setScrollingTouchSlop(1);
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        adapter = new TrendsVideoAdapter();
        adapter.setChildClickListener(this);
        adapter.setEntities(trendsList);
        recyclerView.setAdapter(adapter);
        // The snap helper settles each fling on a single item, so one item is completely visible
        // when the scroll goes idle.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        //滑到首尾时，触发再次加载
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only once scrolling stops; the first completely visible item is the one the
                // snap helper settled on.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //第一个完全可见的item position
                    int lastCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (trendsList == null || lastCompletelyVisibleItemPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // At the last item, asks for items after it (loadMoreUp false); at index 0,
                    // asks for items before it (true). With a single item, size - 1 is 0, so only
                    // this first branch runs.
                    if (lastCompletelyVisibleItemPosition == trendsList.size() - 1) {
                        trendsId = trendsList.get(lastCompletelyVisibleItemPosition).getTid();
                        // 滑向底部
                        if (isFollow) {
                            presenter.loadFollowedTrends(false, trendsId);
                        } else {
                            presenter.loadTrends(false, trendsId);
                        }
                    } else if (lastCompletelyVisibleItemPosition == 0) {
                        trendsId = trendsList.get(lastCompletelyVisibleItemPosition).getTid();
                        // 刷向顶部
                        if (isFollow) {
                            presenter.loadFollowedTrends(true, trendsId);
                        } else {
                            presenter.loadTrends(true, trendsId);
                        }
                    }
                    // Plays the settled item in every idle case, whether or not a load was
                    // started.
                    playVideoAt(lastCompletelyVisibleItemPosition);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        if (isFollow) {
            presenter.loadFollowInitial(trendsEntity, trendsId);
        } else {
            presenter.loadInitial(trendsEntity, trendsId);
        }
    }

    /**
     * Builds a fresh grid sheet each time it is called. The entity at currentPosition is read when
     * a target is picked, and the logo path and share content are built on BackgroundTaskRunner,
     * off the main thread; which identifies the chosen target for ShareUtils.shareContent.
     */
    private void showShareDialog() {
        shareDialog = BottomSheetUtils.createBuilder(this)
                .grid()
                .title(R.string.share)
                .listener((dialog, which) -> {
                        FindEntity shareEntity = trendsList.get(currentPosition);
                        BackgroundTaskRunner.getInstance().execute(() -> {
                            String logoPath = ShareUtils.getLogoPath(shareEntity.getUserInfo().getLogoUrl());
                            String appName = getString(com.wang.avi.R.string.app_name);
                            ShareContent2 shareContent2 = new ShareContent2(
                                    getString(R.string.share_default_title)
                                    , getString(R.string.share_default_content),
                                    shareEntity.getShareUrl(), logoPath);

                            ShareUtils.shareContent(this, which, shareContent2, "video");

                        });
                })
                .build();
    }


    /**
     * Wraps playVideoAt in a Unit-returning method so it can be handed to the Kotlin runDelayed
     * helper.
     */
    private Unit playAfterScroll(int lastCompletelyVisibleItemPosition) {
        playVideoAt(lastCompletelyVisibleItemPosition);
        return Unit.INSTANCE;
    }

    /**
     * Stores the count reported by the comment dialog on the current entity and shows it in the
     * bound item's comment view.
     */
    private void updateReplyCount(int count) {
        trendsList.get(this.currentPosition).setReplies(count);
        commentText.setText(count + "");
    }

    /**
     * Appends the first page, jumps to position and plays after 200 ms, because findViewByPosition
     * in playVideoAt can return null until the scrolled-to item has been laid out.
     */
    @Override
    public void showTrends(int position, List<FindEntity> datas) {
        trendsList.addAll(datas);
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(position);
        ThreadPoolUtilsKt.runDelayed(() -> playAfterScroll(position), 200L);
    }

    /**
     * Marks every loaded entity whose author name matches the current item's author as followed,
     * then runs the one-second countdown that hides the follow button.
     */
    @Override
    public void onFollowSuccess() {
        for (int i = 0; i < trendsList.size(); i++) {
            if (TextUtils.equals(trendsList.get(currentPosition).getUserInfo().getName(), trendsList.get(i).getUserInfo().getName())) {
                trendsList.get(i).getUserInfo().setFollowed(true);
            }
        }
        startCountdown(1);
    }

    /**
     * Null or empty results change nothing. Prepended items push the existing ones down, so
     * currentPosition grows by their count and the list scrolls to index moreUpDatas.size(), the
     * former first item; e.g. 5 items prepended while at 0 leave that item at index 5. Appended
     * items need no shift.
     */
    @Override
    public void showMoreTrends(boolean loadMoreUp, List<FindEntity> moreUpDatas) {
        if (moreUpDatas != null && !moreUpDatas.isEmpty()) {
            if (loadMoreUp) {
                trendsList.addAll(0, moreUpDatas);
                currentPosition += moreUpDatas.size();
                adapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(moreUpDatas.size());
            } else {
                trendsList.addAll(moreUpDatas);
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Back finishes without a login check; every other click first goes through redirectIfGuest,
     * which returns true when it has handled a guest user.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
            return;
        }
        if (LoginRedirectKt.redirectIfGuest(this)) {
            return;
        }
        // Expects the clicked view's parent to carry the item position as an Integer tag; setting
        // currentPosition here makes later like, follow and share results apply to this item.
        currentPosition = (int) ((View) v.getParent()).getTag();
        if (v.getId() == R.id.avatar) {
            Intent intent = new Intent(getContext(), UserCenterActivity.class);
            intent.putExtra("extra_user_id", trendsList.get(currentPosition).getUserInfo().getName());
            startActivity(intent);
        } else if (v.getId() == R.id.praise) {
            presenter.likeTrends(trendsList.get(currentPosition).getTid());
        } else if (v.getId() == R.id.comment) { //评论
            // The dialog gets the reply count as text and the author name; its reply-count
            // listener sends new counts to updateReplyCount.
            commentDialog = new CommentDialog(this, trendsList.get(currentPosition).getReplies() + "", trendsList.get(currentPosition).getUserInfo().getName());
            commentDialog.setUserName(trendsList.get(currentPosition).getUserInfo().getName());
            commentDialog.setTrendsId(trendsList.get(currentPosition).getTid());
            commentDialog.setReplyCountListener(count -> {
                updateReplyCount(count);
            });
            commentDialog.show();
        } else if (v.getId() == R.id.gift) { //送礼物
            // The gift dialog needs a non-empty author name, which is then used for both room id
            // arguments.
            if (trendsList == null || trendsList.get(currentPosition) == null || trendsList.get(currentPosition).getUserInfo() == null || TextUtils.isEmpty(trendsList.get(currentPosition).getUserInfo().getName())) {
                return;
            }
            String roomId = trendsList.get(currentPosition).getUserInfo().getName();
            NewGiftDialogUtilsKt.showGiftDialog(this, getSupportFragmentManager(), roomId, roomId,slideView,false, () -> Unit.INSTANCE,null);
        } else if (v.getId() == R.id.share) {
            // showShareDialog must run first because it is what creates shareDialog.
            showShareDialog();
            shareDialog.show();
        } else if (v.getId() == R.id.add_attention) { //加关注
            presenter.followUser(trendsList.get(currentPosition).getUserInfo().getName());
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trends_video);
        // Closes the float window via FloatWindowController before the layout is set up.
        FloatWindowController.INSTANCE.closeFloatWindow();
        // initView must run before initData, which configures the recyclerView found here.
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
        // After clear the list is set to null; the null checks in the scroll listener and in
        // playVideoAt cover callbacks that arrive after this point.
        trendsList.clear();
        trendsList = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        // Playback is released rather than paused; onResume starts it again from scratch through
        // playVideoAt at currentPosition.
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPaused) {
            isPaused = false;
            playVideoAt(currentPosition);
        }
    }

    /**
     * praiseText's selected state is set from the negated old liked flag, before the flag itself
     * is flipped, so both end on the new value; the like count shown is the one returned by the
     * server.
     */
    @Override
    public void onLikeSuccess(LikeEntity likeEntity) {
        //点赞总数
        praiseText.setSelected(!trendsList.get(currentPosition).isLiked());
        trendsList.get(currentPosition).setLikes(likeEntity.getData());
        trendsList.get(currentPosition).setLiked(!trendsList.get(currentPosition).isLiked());
        praiseText.setText(likeEntity.getData() + "");

    }

    /**
     * 播放指定位置的视频
     */
    public void playVideoAt(int position) {
        // currentPosition is updated even when the item view is not laid out yet, so onResume and
        // later clicks still target this position.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        currentPosition = position;
        View itemView = layoutManager.findViewByPosition(position);
        if (itemView != null) {
            //释放上一条的视频
            if (videoPlayer != null) {
                com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
                coverImage.setVisibility(View.VISIBLE);
            }
            videoPlayer = itemView.findViewById(R.id.texture_view);
            praiseText = itemView.findViewById(R.id.praise);
            addAttentionView = itemView.findViewById(R.id.add_attention);
            commentText = itemView.findViewById(R.id.comment);
            coverImage = itemView.findViewById(R.id.cover_image);
            // Without a video URL the new item's views are bound but nothing plays.
            if (trendsList != null && !trendsList.isEmpty() && trendsList.size() > 0 && trendsList.get(position).getVideo() != null) {
                videoPlayer.setUp(trendsList.get(position).getVideo(), false, null);
                videoPlayer.startPlayLogic();
                videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        LogUtils.log( "lytest", "lytest=" + url + " currentPosition= " + currentPosition + " position=" + position);


                        // Restarts playback only if this item is still current, which loops its
                        // video; a callback from an item already scrolled away from does nothing.
                        if (currentPosition == position && !TextUtils.isEmpty(url)) {
                            videoPlayer.startPlayLogic();
                        }
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Fades the cover out once the player reports it is prepared, so the cover
                        // hides the view until then.
                        hideViewWithAnimation(coverImage);
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);

                    }


                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        LogUtils.log( "lytest", "lytest=" + url + " currentPosition= " + currentPosition + " position=" + position);
                    }

                    @Override
                    public void onComplete(String url, Object... objects) {
                        super.onComplete(url, objects);
                        // Clears the callback set above, so no further player events for this
                        // playback reach this listener.
                        videoPlayer.setVideoAllCallBack(null);
                    }


                });
            }
        }
    }
}
