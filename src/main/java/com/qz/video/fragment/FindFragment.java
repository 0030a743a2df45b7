/*
 * Shows a paged feed of FindEntity rows in a RecyclerView and auto-plays, muted, the video of the
 * first fully visible row whenever scrolling settles. requestData pulls pages of 20 from
 * LotusApi.getFindList using an offset plus the cursor of the last item received, and feeds them
 * into FindRvAdapter. Scroll, visibility, pause and EventBus callbacks all steer one shared
 * IjkVideoView through playPosition and the bound row's player and image fields. Each path that
 * sets videoView to null first makes that row's thumbnail and cover visible again.
 */
package com.qz.video.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.qz.video.activity_new.base.BaseRefreshListFragment;
import com.qz.video.adapter.FindRvAdapter;
import com.qz.video.bean.FindEntity;
import com.talteren.network.bean.PageBean;
import com.qz.video.bean.eventbus.EventBusMessage;
import com.qz.video.manager.WrapContentLinearLayoutManager;
import com.qz.video.mvp.event.ToastEvent;
import com.qz.video.mvp.event.DynamicUpdateEvent;
import com.qz.video.utils.ChannelFlags;
import com.qz.video.view_new.media2.IjkVideoView;
import com.rose.lily.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.chat.service.LotusApi;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class FindFragment extends BaseRefreshListFragment {
    private FindRvAdapter adapter;

    /**
     * Player bound to the row at playPosition, or null when none is bound; thumbView and
     * videoCover are looked up in that same row view.
     */
    IjkVideoView videoView;
    ImageView thumbView;
    ImageView videoCover;
    LinearLayoutManager layoutManager;
    /**
     * Adapter index of the row that last took the player. It starts at 0 and is kept when the
     * player is dropped, so a later call for the same index with videoView null goes on to bind a
     * new player.
     */
    int playPosition;

    /**
     * Offset passed to getFindList. A fresh load resets it to 0, and each successful reply adds
     * 20, even an empty one, so loads ask for offsets 0, 20, 40 and so on.
     */
    private int pageOffset;

    Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_layout;
    }

    @Override
    protected void initAdapter(RecyclerView recyclerView) {
        EventBus.getDefault().register(this);
        adapter = new FindRvAdapter(activity, 1, false);
        layoutManager = new WrapContentLinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        reload();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once scrolling stops, the first fully visible row gets the player and Glide
                // resumes. findFirstCompletelyVisibleItemPosition gives NO_POSITION (-1) when no
                // row is fully shown, and playVideoAt ignores that value.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int index = layoutManager.findFirstCompletelyVisibleItemPosition();
                    playVideoAt(index);
                    if (getContext() != null){
                        Glide.with(getContext()).onStart();
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (getContext() != null){
                        Glide.with(getContext()).onStop();
                    }
                    if (videoView != null) {
                        videoView.pause();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private int cursor = 0;

    @Override
    protected void requestData(boolean isRefresh, int page) {
        // A call with isRefresh false is handled as a fresh load. The bound player is released and
        // detached, and its row's cover and thumbnail are shown again before the list is emptied.
        if (!isRefresh) {
            if (videoView != null) {
                videoView.pause();
                videoView.stopPlayback();
                videoView.release(true);
                videoView.setVisibility(View.GONE);
                videoView.setOnCompletionListener(null);
                videoView = null;
                videoCover.setVisibility(View.VISIBLE);
                thumbView.setVisibility(View.VISIBLE);
            }
        }
        // A fresh load restarts paging: offset and cursor go back to 0 and the adapter is cleared,
        // so the first page replaces the old rows.
        if (!isRefresh) {
            pageOffset = 0;
            cursor = 0;
            adapter.clearData();
        }
        // The request runs on the io scheduler and its callbacks run on the main thread, so they
        // can touch the adapter and views directly.
        LotusApi.getFindList(pageOffset, 20, cursor).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<PageBean<FindEntity>, Object>() {

            @Override
            public void onSuccess(PageBean<FindEntity> pageBean) {
                try {
                    // A null body, or a fragment that is no longer added, leaves the rows, offset
                    // and cursor untouched.
                    if (pageBean != null && isAdded()) {
                        List<FindEntity> list = pageBean.getList();
                        // Only a non-empty page adds rows and moves the cursor to the cursor of
                        // its last item; an empty page keeps the previous cursor. On a fresh load
                        // the adapter is cleared again just before adding, so only this page's
                        // rows remain.
                        if (list != null && !list.isEmpty()) {
                            if (!isRefresh){
                                adapter.clearData();
                            }
                            adapter.addData(list);
                            //下一页游标
                            cursor = list.get(list.size() - 1).getCursor();
                        }
                        // Load more stays on while the reply reports a positive count; a count of
                        // 0 or less switches it off.
                        if (pageBean.getCount() <= 0) {
                            mRefreshLayout.setEnableLoadMore(false);
                        } else {
                            mRefreshLayout.setEnableLoadMore(true);
                        }
                        pageOffset = pageOffset + 20;

                        // findViewByPosition(0) returns null until the new rows are laid out, and
                        // playVideoAt then plays nothing. For that reason, autoplay of row 0 after
                        // a fresh load is posted 50 ms later.
                        if (!isRefresh) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    playVideoAt(0);
                                }
                            }, 50);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(@Nullable FailResponse<Object> failResponse) {
                onLoadFailed(isRefresh);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishLoading(isRefresh);
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
                onLoadFailed(isRefresh);
            }
        });
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        // Channels flagged by ChannelFlags.useCustomEmptyView get this image and text in the empty
        // layout. showNetworkError sets the same pair.
        if (ChannelFlags.useCustomEmptyView()) {
            mEmptyLayout.setEmptyContent(R.mipmap.ic_empty_ys, getString(R.string.live_empty_text));
        }
    }

    @Override
    public void showNetworkError() {
        super.showNetworkError();
        if (ChannelFlags.useCustomEmptyView()) {
            mEmptyLayout.setEmptyContent(R.mipmap.ic_empty_ys, getString(R.string.live_empty_text));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage messageEvent) {
        // Event codes: 50 reloads the list. 41, 39 and 42 pause and stop the player but keep it
        // bound. 40 restarts the bound player on the playPosition item, but only while the
        // fragment is visible to the user. Any other code is ignored.
        if (50 == messageEvent.getWhat()) {
            reload();
        } else if (41 == messageEvent.getWhat() || 39 == messageEvent.getWhat() || 42 == messageEvent.getWhat()) {
            if (videoView != null) {
                videoView.pause();
                videoView.stopPlayback();
            }
        } else if (40 == messageEvent.getWhat()) {
            if (videoView != null && getUserVisibleHint()) {
                if (adapter.getDataList().size() > playPosition && adapter.getDataList().get(playPosition).getVideo() != null) {
                    videoView.setVideoPath(adapter.getDataList().get(playPosition).getVideo());
                    videoView.start();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // After restoring both images, all three view references are dropped. Once resumed,
        // nothing is bound until the next scroll-idle or visibility change calls playVideoAt.
        if (videoView != null) {
            videoView.pause();
            videoView.stopPlayback();
            videoView.setVisibility(View.GONE);
            videoView = null;
            videoCover.setVisibility(View.VISIBLE);
            videoCover = null;
            thumbView.setVisibility(View.VISIBLE);
            thumbView = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void playVideoAt(int index) {
        // NO_POSITION, an empty list and indexes past the end all return at once, which covers a
        // scroll that settles before any data arrives.
        if (index == RecyclerView.NO_POSITION) {
            return;
        }
        if (adapter == null || adapter.getDataList() == null || adapter.getDataList().isEmpty() || index >= adapter.getDataList().size()) {
            return;
        }
        // On the same row with a live player, a playing video is left alone and a paused one
        // resumes without reloading its path. If videoView is null, the call falls through and
        // binds a new player.
        if (index == playPosition) {
            if (videoView != null) {
                if (videoView.isPlaying()) {
                    return;
                } else {
                    videoView.start();
                    return;
                }
            }
        }
        // playPosition is updated before the row lookup, so a row with no laid-out view still
        // becomes the recorded index while nothing plays.
        playPosition = index;
        View view = layoutManager.findViewByPosition(index);
        // The previous player is torn down in full and its row's images restored before a new one
        // is bound. The fields still reach the old row even after it has scrolled away.
        if (view != null) {
            if (videoView != null) {
                videoView.pause();
                videoView.stopPlayback();
                videoView.release(true);
                videoView.setVisibility(View.INVISIBLE);
                videoView.setOnCompletionListener(null);
                videoView = null;
                videoCover.setVisibility(View.VISIBLE);
                thumbView.setVisibility(View.VISIBLE);
            }
            // A player is bound only while the fragment is visible and the item has a non-empty
            // path; otherwise the row keeps its images and videoView stays null.
            if (getUserVisibleHint()) {
                if (TextUtils.isEmpty(adapter.getDataList().get(index).getVideo())) {
                    return;
                }
                // All three views come from this row's view. The player is stopped and released
                // before the new path is set, because a recycled row view can still carry earlier
                // playback.
                videoView = view.findViewById(R.id.ijk_player);
                thumbView = view.findViewById(R.id.iv_thumb);
                videoCover = view.findViewById(R.id.iv_video);
                videoView.stopPlayback();
                videoView.release(true);
                videoView.setVideoPath(adapter.getDataList().get(index).getVideo());
                videoView.start();
                videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(IMediaPlayer mp) {
                        mp.setAudioStreamType(-1);
                        mp.setVolume(0, 0);//先设置静音
                        // The swap runs 200 ms after prepare and checks each field for null, since
                        // onPause may clear them in the meantime. It acts on whichever views the
                        // fields hold when it runs.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //显示播放器，隐藏封面
                                if (videoView != null) {
                                    videoView.setVisibility(View.VISIBLE);
                                }
                                if (thumbView != null) {
                                    thumbView.setVisibility(View.GONE);
                                }
                                if (videoCover != null) {
                                    videoCover.setVisibility(View.GONE);
                                }
                            }
                        }, 200);
                    }
                });
                // Each finished clip is loaded again by replayVideo, so it loops until teardown
                // clears this listener.
                videoView.setOnCompletionListener(iMediaPlayer -> replayVideo(index, iMediaPlayer));
                videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(IMediaPlayer mp, int what, int extra) {
                        // On error the loop listener is removed, so the failing clip is not
                        // restarted. Returning false leaves the error unhandled by this listener.
                        if (videoView != null) {
                            videoView.setOnCompletionListener(null);
                        }
                        return false;
                    }
                });

            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment becomes visible, a bound player reloads the playPosition item's path
        // and starts. Otherwise only playPosition 0 triggers playVideoAt, so a list left on
        // another row waits for the next scroll-idle. When it is hidden, the player is paused and
        // stopped but stays bound.
        if (isVisibleToUser) {
            if (videoView != null && adapter.getDataList().size() > playPosition && adapter.getDataList().get(playPosition).getVideo() != null) {
                videoView.setVideoPath(adapter.getDataList().get(playPosition).getVideo());
                videoView.start();
            } else if (playPosition == 0) {
                playVideoAt(0);
            }
        } else {
            if (videoView != null) {
                videoView.pause();
                videoView.stopPlayback();
            }
        }
    }

    private void replayVideo(int index, IMediaPlayer iMediaPlayer) {
        // The iMediaPlayer argument is unused. The path is set again on videoView using the index
        // captured when the listener was set, and a null path ends the loop.
        if (adapter.getDataList().get(index).getVideo() == null) {
            return;
        }
        videoView.setVideoPath(adapter.getDataList().get(index).getVideo());
        videoView.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(DynamicUpdateEvent messageEvent) {
        // The event position only gates the update: it must fall inside the list and point at a
        // non-null item. The row actually changed is the first one whose tid matches, wherever it
        // sits.
        if (adapter.dataList.size() > messageEvent.position && adapter.dataList.get(messageEvent.position) != null) {
            for (FindEntity entity : adapter.dataList) {
                if (entity.getTid() == messageEvent.tid) {
                    entity.setLiked(messageEvent.liked);
                    entity.setLikes(messageEvent.likes);
                    entity.setReplies(messageEvent.replies);
                    //返回刷新
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(ToastEvent event) {
        // Every row whose user name equals event.message takes event.show as its followed flag,
        // and TextUtils.equals counts two nulls as equal. The whole list is redrawn once after the
        // loop.
        for (int i = 0; i < adapter.getDataList().size(); i++) {
            if (TextUtils.equals(adapter.getDataList().get(i).getUserInfo().getName(), event.message)) {
                adapter.getDataList().get(i).getUserInfo().setFollowed(event.show);
            }
        }
        adapter.notifyDataSetChanged();

    }

}
