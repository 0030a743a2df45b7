/*
 * Plays the same kind of muted auto-play feed, paged by page number instead of by offset.
 * requestData fetches pages of 20 from LotusApi.getFindPage and passes the server's next page and
 * count to onLoadFinished in the base class. Once scrolling settles, the first fully visible row
 * takes the one shared IjkVideoView. playPosition and the bound row's player, thumbView and
 * videoCover fields are shared by scroll, visibility, pause and EventBus callbacks, and code that
 * nulls videoView shows that row's images again first.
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

public class FollowTrendsFragment extends BaseRefreshListFragment {

    private FindRvAdapter adapter;
    /**
     * Player currently bound to the playPosition row, or null; the two image fields below are
     * found in the same row view.
     */
    IjkVideoView videoView;

    ImageView thumbView;
    ImageView videoCover;

    LinearLayoutManager layoutManager;
    /**
     * Index of the row last given the player. It starts at 0 and survives teardown, so asking
     * again for that index with no bound player binds a new one instead of resuming.
     */
    int playPosition;

    Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_layout;
    }

    @Override
    protected void initAdapter(RecyclerView recyclerView) {
        EventBus.getDefault().register(this);
        adapter = new FindRvAdapter(activity, 2, true);
        layoutManager = new WrapContentLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        reload();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling settles, the first fully visible row is played. A result of
                // NO_POSITION (-1) means no row is fully shown and is ignored by playVideoAt.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int index = layoutManager.findFirstCompletelyVisibleItemPosition();
                    playVideoAt(index);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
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

    /**
     * Cursor argument for getFindPage; this class only ever sets it to 0, at page 0.
     */
    private int cursor = 0;

    @Override
    protected void requestData(boolean isRefresh, int page) {
        // When isRefresh is false, the bound player is released and its row's cover and thumbnail
        // are shown again. Whether rows are cleared depends only on the page check below.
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
        // Page 0 empties the adapter and resets the cursor; any other page appends to the rows
        // already shown.
        if (page == 0) {
            cursor = 0;
            adapter.clearData();
        }
        // The request runs on io, and its results are delivered on the main thread, where the
        // adapter and views are updated.
        LotusApi.getFindPage(page, 20, cursor).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<PageBean<FindEntity>, Object>() {

            @Override
            public void onSuccess(PageBean<FindEntity> pageBean) {
                try {
                    // Nothing is applied when the body is null or the fragment is no longer added.
                    if (pageBean != null && isAdded()) {
                        List<FindEntity> list = pageBean.getList();
                        if (list != null && !list.isEmpty()) {
                            adapter.addData(list);
                        }
                        // A next value of -1 is passed on as page 0 with count 0; any other value
                        // goes through with the reply's count, and paging is decided by
                        // onLoadFinished.
                        if (pageBean.getNext() != -1) {
                            onLoadFinished(isRefresh, pageBean.getNext(), pageBean.getCount());
                        } else {
                            onLoadFinished(isRefresh, 0, 0);
                        }

                        // Row 0 has no laid-out view until the new rows are placed, so its
                        // autoplay after an isRefresh-false load is posted 50 ms later.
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
        // Channels flagged by ChannelFlags.useCustomEmptyView show this image and text in the
        // empty layout, as does showNetworkError.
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

    public void playVideoAt(int index) {
        // Returns for NO_POSITION, for an empty or missing list, and for any index at or beyond
        // the list size.
        if (index == RecyclerView.NO_POSITION) {
            return;
        }
        if (adapter == null || adapter.getDataList() == null || adapter.getDataList().isEmpty() || index >= adapter.getDataList().size()) {
            return;
        }
        // On the same index with a bound player, a playing clip is kept as is and a paused one
        // resumes from its current point.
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
        // The index is recorded before the row lookup, so a row with no view yet still becomes
        // playPosition.
        playPosition = index;
        View view = layoutManager.findViewByPosition(index);
        if (view != null) {
            // The old player is released and detached, and its row's images restored, before
            // another row is bound.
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
            // Binding needs the fragment to be visible and the item to have a non-empty video
            // path; otherwise videoView remains null.
            if (getUserVisibleHint()) {
                if (TextUtils.isEmpty(adapter.getDataList().get(index).getVideo())) {
                    return;
                }
                // The player and both images are taken from this row's view. The player is stopped
                // and released before the new path is set, because a recycled view may still hold
                // old playback.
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
                        // After prepare, the player is shown and both images hidden 200 ms later.
                        // Each field is null-checked because onPause may have cleared them by
                        // then.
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
                // replayVideo reloads the clip on completion, so it loops until a teardown removes
                // this listener.
                videoView.setOnCompletionListener(iMediaPlayer -> replayVideo(index, iMediaPlayer));
                videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(IMediaPlayer mp, int what, int extra) {
                        // After an error the completion listener is dropped so the clip does not
                        // loop; returning false reports the error as not handled here.
                        if (videoView != null) {
                            videoView.setOnCompletionListener(null);
                        }
                        return false;
                    }
                });

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage messageEvent) {
        // Event codes: 50 reloads. 40, 39 and 42 pause and stop the bound player. 41 restarts the
        // playPosition item while the fragment is visible and a player is bound. Other codes do
        // nothing.
        if (50 == messageEvent.getWhat()) {
            reload();
        } else if (40 == messageEvent.getWhat() || 39 == messageEvent.getWhat() || 42 == messageEvent.getWhat()) {
            if (videoView != null) {
                videoView.pause();
                videoView.stopPlayback();
            }
        } else if (41 == messageEvent.getWhat()) {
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
        // The player is stopped and all three view fields are cleared after the images are
        // restored, so playback after a resume needs a new playVideoAt.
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment becomes visible, a bound player reloads and starts the playPosition
        // item. Otherwise only playPosition 0 triggers playVideoAt. When it is hidden, playback is
        // paused and stopped but the player stays bound.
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
        // Uses the index captured when the listener was attached, not the iMediaPlayer argument. A
        // null path stops the loop.
        if (adapter.getDataList().get(index).getVideo() == null) {
            return;
        }
        videoView.setVideoPath(adapter.getDataList().get(index).getVideo());
        videoView.start();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(DynamicUpdateEvent messageEvent) {
        // The event position must lie inside the list and point at a non-null item. The row
        // updated is the first whose tid matches, followed by one full redraw.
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

    /**
     * 更新列表中对应用户的关注状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(ToastEvent event) {
        // Matching is by user name against event.message, and every matching row is updated.
        // TextUtils.equals also treats two nulls as a match.
        for (int i = 0; i < adapter.getDataList().size(); i++) {
            if (TextUtils.equals(adapter.getDataList().get(i).getUserInfo().getName(), event.message)) {
                adapter.getDataList().get(i).getUserInfo().setFollowed(event.show);
            }
        }
        adapter.notifyDataSetChanged();

    }
}
