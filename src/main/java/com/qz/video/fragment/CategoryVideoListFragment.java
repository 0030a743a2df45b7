/*
 * Shows the videos of one topic in a two-column grid with ad cells spliced in. Each load first
 * asks LotusApi for the topic's ads and then, whether that succeeds or fails, fetches a page of
 * videos from AppgwRepository. appendVideos merges the page and optional user entries, removes
 * duplicates in live mode and places pending ads at their positions. Ad cells are entries with
 * pinned 157 and span both columns. Tapping a cell opens a user center, a playback or a scrollable
 * live studio, while vid updates from the view model, and removals that leave few items, reload
 * from the first page.
 */
package com.qz.video.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvedor.module.livestudio.LiveStudioManager;
import com.lorvedor.module.livestudio.adapter.ScrollableLiveStudioAdapter;
import com.lorvedor.module.livestudio.model.VideoVidViewModel;
import com.lorvedor.sdk.network.observer.NetworkObserver;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.lorvedor.sdk.network.response.FailResponse;
import com.talteren.network.response.AdEntity;
import com.qz.video.activity_new.UserCenterActivity;
import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.qz.video.adapter.recycler.VideoRcvAdapterEx;
import com.qz.video.app.YZBApplication;
import com.qz.video.bean.video.VideoEntity;
import com.qz.video.bean.video.VideoEntityArray;
import com.qz.video.fragment.version_new.AbstractBaseRvFragment;
import com.qz.video.utils.ChannelFlags;
import com.qz.video.utils.EventTracker;
import com.qz.video.utils.ToastUtils;
import com.rose.lily.R;

import app.chat.service.AppgwRepository;
import app.chat.service.LotusApi;
import app.chat.invite.AppPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

public class CategoryVideoListFragment extends AbstractBaseRvFragment {
    private long topicId;
    private int liveType;
    /**
     * Number of ad cells inserted into videos so far; each insertion shifts the index of later ads
     * by one.
     */
    private int adInsertOffset = 0;
    private List<VideoEntity> videos;
    private List<AdEntity> pendingAds;
    private VideoRcvAdapterEx adapter;
    private int swipeType;//直播间滑动标识
    private VideoVidViewModel viewModel;

    private void onDataChanged(String vid) {
        loadData(false);
    }

    private void requestVideos(final boolean isRefresh) {
        // Cleared before each request, so ads not placed by an earlier load never carry over.
        pendingAds.clear();
        adInsertOffset = 0;
        LotusApi.getTopicList(topicId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<List<AdEntity>, Object>() {

                    @Override
                    public void onSuccess(List<AdEntity> response) {
                        if (null != response && isAdded()) {
                            // Ads are kept only when isRefresh is false; a paged load places none.
                            if (null != response && !isRefresh) {
                                pendingAds.addAll(response);
                            }
                        }
                        // The video page is fetched on success, failure and error alike, so a
                        // problem with the ad request never blocks the list.
                        fetchPage(isRefresh, topicId);//通过专题id获取专题下的所有视频
                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> failResponse) {
                        if (null != failResponse) {
                            ToastUtils.showToast(activity, failResponse.getMessage());
                        }
                        fetchPage(isRefresh, topicId);//通过专题id获取专题下的所有视频
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable e) {
                        fetchPage(isRefresh, topicId);//通过专题id获取专题下的所有视频
                    }
                });
    }

    public static CategoryVideoListFragment newInstance(long cid, int liveType, int swipeMode) {
        CategoryVideoListFragment fragment = new CategoryVideoListFragment();
        Bundle args = new Bundle();
        args.putLong("extra_topic_id", cid);
        args.putInt("extra_topic_live", liveType);
        args.putInt("extra_topic_swipe", swipeMode);
        fragment.setArguments(args);
        return fragment;
    }

    private int getSpanSizeFor(int position, List<VideoEntity> videos) {
        VideoEntity currentVideo = videos.get(position);//获取视频
        // In the two-column grid an ad cell takes both spans, a full row, and every other entry
        // takes one.
        return currentVideo.getPinned() != 157 ? 1 : 2;
    }

    /**
     * Returns null for Kotlin callers that expect Unit.
     */
    private Unit removeVideosByVid(ArrayList<String> deletedVideo) {
        Iterator<VideoEntity> iterator = adapter.getData().iterator();
        while (iterator.hasNext()) {
            VideoEntity entity = iterator.next();//获取视频实体
            if (deletedVideo.contains(entity.getVid())) {
                // Removing through the iterator keeps the traversal valid.
                iterator.remove();//通过删除获得的视频实体
            }
        }
        adapter.notifyDataSetChanged();
        // With 8 or fewer entries left, the list is reloaded from the first page.
        if (adapter.getData().size() <= 8) {
            loadData(false);
        }
        return null;
    }

    @Override
    protected void initViews() {
        super.initViews();
        viewModel = new ViewModelProvider(this).get(VideoVidViewModel.class);//创建ViewModel
        // Arguments are expected from newInstance; these keys match the ones it writes.
        this.topicId = this.getArguments().getLong("extra_topic_id");
        this.liveType = this.getArguments().getInt("extra_topic_live");
        this.swipeType = this.getArguments().getInt("extra_topic_swipe");
        videos = new ArrayList();
        pendingAds = new ArrayList();
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);//设置多列
        layoutManager.setOrientation(RecyclerView.VERTICAL);//设置垂直方向
        adapter = new VideoRcvAdapterEx(activity, videos, null, liveType);
        adapter.setShowLive(true);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {//是一个抽象类
            @Override
            public int getSpanSize(int position) {
                return getSpanSizeFor(position, videos);//根据位置判断是否是广告
            }
        });
        mPullToLoadView.getRecyclerView().setLayoutManager(layoutManager);//设置布局管理器
        mPullToLoadView.getRecyclerView().setAdapter(adapter);//向recyclerView中添加Adapte
        mPullToLoadView.getSwipeRefreshLayout().setProgressViewOffset(false, 0, 200);
        // Pauses Glide image loading while the user drags and resumes it once scrolling is idle;
        // the settling state changes nothing, so loads stay paused through a fling.
        mPullToLoadView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Glide.with rejects a destroyed activity, hence this guard.
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                        if (activity != null) {
                            Glide.with(activity).pauseRequests();
                        }
                    } else if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                        if (activity != null) {
                            Glide.with(activity).resumeRequests();
                        }
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new CommonRcvAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {//判断是否为空和position是否大于List大小
                // A stale position triggers a reload instead of an index error.
                if (position < 0 || position >= videos.size()) {
                    EventTracker.log("TimelineCategoryList", "invalid position: " + position + ", size: " + videos.size());
                    loadData(false);//首次加载数据
                    return;
                }

                VideoEntity video = videos.get(position);
                // categoryType -1 marks the user entries built in appendVideos, whose name field
                // carries the user id.
                if (video.categoryType == -1) {
                    Intent intent = new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("extra_user_id", video.getName());
                    startActivity(intent);
                } else {//否则直接播放视频
                    if (!TextUtils.isEmpty(video.getVid())) {//提供视频的vid
                        // While the app's live mode is enabled, watching is refused with a toast.
                        if (YZBApplication.getInstance() != null
                                && YZBApplication.getInstance().isLiveModeEnabled()) {
                            ToastUtils.showToast(activity, R.string.is_waiting_cant_watching);
                            return;
                        }
                        // liveType 0 always opens playback; otherwise only entries with living 1
                        // open the scrollable live studio, with topicId passed as the source.
                        if (liveType == 0) {
                            LiveStudioManager.openPlayback(activity, video.getVid());
                        } else {//直播状态
                            if (video.getLiving() == 1) {//直播中
                                LiveStudioManager.openScrollableStudioWithSource(
                                        activity,//上下文
                                        video.getVid(),//视频id
                                        ScrollableLiveStudioAdapter.StudioType.LIVE,//直播间类型
                                        LiveStudioManager.VideoSource.CATEGORY,
                                        topicId);//专题id
                            } else {
                                LiveStudioManager.openPlayback(activity, video.getVid());
                            }
                        }
                    } else {
                        ToastUtils.showToast(getContext(), getResources().getString(R.string.error_watch_video));
                    }
                }
            }
        });
        // Polling is bound to the recycler view, and each vid the view model publishes triggers a
        // first-page reload that ignores the vid itself.
        viewModel.startPolling(
                mPullToLoadView.getRecyclerView(),
                new VideoListResultCallback(this));
        //livedata跟新数据
        viewModel.getVid().observe(getViewLifecycleOwner(), this::onDataChanged);
    }

    @Override
    protected void loadData(boolean isRefresh) {
        super.loadData(isRefresh);
        // isRefresh false means starting over: the pager is told the first page is loaded, and
        // appendVideos later clears the list.
        if (!isRefresh) {
            mPullToLoadView.onFirstPageLoaded();
        }
        requestVideos(isRefresh);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // Lets the adapter release its sliders when the fragment is destroyed.
            adapter.releaseSliders();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_category;
    }

    protected void fetchPage(boolean isRefresh, long topicId) {
        // The page argument is 0 for a first-page load and the stored page otherwise; for example
        // isRefresh true with page 40 requests 40, while isRefresh false requests 0.
        AppgwRepository.getTopicVideos(
                "" + topicId,//获取专题参数
                liveType == 1,//检查是否是直播状态
                isRefresh && this.page > 0 ? this.page : 0,
                100,
                0
        ).subscribe(new NetworkObserver<VideoEntityArray>() {
            @Override
            public void onFail(@Nullable BaseResponse<VideoEntityArray> failResponse) {
                // A failure without a response body is ignored.
                if (failResponse == null) {
                    return;
                }

                onRequestFailed(failResponse.getMessage());
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
                onRequestFailed(e.getMessage());
            }

            @Override
            public void onSuccess(@Nullable VideoEntityArray response) {
                if (response != null) {
                    appendVideos(isRefresh, true, liveType == 1, response);
                }

                // A null response counts as zero items.
                onRequestSuccess(response != null ? response.getCount() : 0);
            }
        });
    }


    public void refreshIfAdded() {
        // Reloads only while the fragment is attached.
        if (isAdded()) {
            loadData(false);
        }
    }

    //追加视频播放以及广告
    protected void appendVideos(boolean isRefresh, boolean isItemsEnabled, boolean isLive, VideoEntityArray response) {
        // A first-page load replaces the list, while a paged load appends to it.
        if (!isRefresh) {
            videos.clear();
        }
        boolean isFirst = false;
        if (response.getVideos() != null && !response.getVideos().isEmpty()) {
            for (VideoEntity vid : response.getVideos()) {
                // Every fetched video is marked 1025, so none of them takes a full row.
                vid.setPinned(1025);
                // In live mode, the play URL of the first living video that has one is saved under
                // key_latest_url.
                if (isLive && !isFirst && vid.getLiving() == 1 && !TextUtils.isEmpty(vid.getPlay_url())) {
                    AppPreferences.with(activity).putString("key_latest_url", vid.getPlay_url());
                    isFirst = true;
                }
            }
        }
        // When the user list flag is on, users are appended after the videos as entries with
        // categoryType -1.
        if (ChannelFlags.isUserListEnabled()) {
            if (response.getVideos() != null) videos.addAll(response.getVideos());
            if (response.users != null && !response.users.isEmpty()) {
                for (int i = 0; i < response.users.size(); i++) {
                    VideoEntity vid = new VideoEntity();
                    vid.categoryType = -1;
                    vid.setPinned(1025);
                    vid.setNickname(response.users.get(i).nickname);
                    vid.setName(response.users.get(i).name);       // uid
                    vid.setThumb(response.users.get(i).logourl);  // logourl
                    videos.add(vid);
                }
            }
        } else {
            if (response.getVideos() != null) videos.addAll(response.getVideos());
        }
        if (isLive) {//直播状态
            // This runs after the new page is added, so the whole list, including the new page, is
            // de-duplicated.
            removeDuplicates(videos);//在删除重复项
        }
        if (pendingAds.size() > 0) {
            for (int i = 0; i < pendingAds.size(); i++) {
                AdEntity ad = pendingAds.get(i);//获取广告
                // Ad position p is checked against the current size, and the entry at index p +
                // offset - 1 is the one the ad goes after.
                if (ad.getPosition() <= videos.size() && ad.getPosition() + adInsertOffset - 1 < videos.size()) {
                    // If that entry is already an ad cell, the ad joins it. For example, with
                    // offset 0 an ad at 4 inserts a new cell at index 4 and offset becomes 1; a
                    // second ad at 4 then finds that cell at index 4 and is merged into it.
                    if (videos.get(ad.getPosition() + adInsertOffset - 1).getPinned() == 157) {
                        List<AdEntity> adTmp = videos.get(ad.getPosition() + adInsertOffset - 1).getAdList();
                        adTmp.add(ad);
                        videos.get(ad.getPosition() + adInsertOffset - 1).setAdList(adTmp);
                    } else {
                        VideoEntity ae = new VideoEntity();
                        ae.setPinned(157);
                        ae.getAdList().add(ad);
                        videos.add(ad.getPosition() + adInsertOffset, ae);
                        adInsertOffset++;
                    }
                    // Removing a placed ad shifts the rest down, so i steps back to reach the next
                    // one; ads whose position lies past the list stay pending.
                    pendingAds.remove(i);
                    i--;
                }
            }
        }
        // The next-page cursor from the response is kept for the following paged request.
        page = response.getNext();
        adapter.notifyDataSetChanged();
    }

    // 删除指定 vid 的视频
    public Unit onVideosRemoved(ArrayList list) {
        // Delegates to removeVideosByVid with the deleted vids.
        removeVideosByVid(list);
        return null;
    }
}
