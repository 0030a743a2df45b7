/*
 * Shows a two-column grid of videos fetched page by page from getTopicVideosLegacy. A search icon
 * in the title bar opens SearchActivity, and tapping a video opens its watcher room. initAdapter
 * builds the shared videos list and adapter and only then calls loadData, because every response
 * is written into both. Each response passes through appendVideos and is reported back to the base
 * class through onLoadFinished, and finishLoading runs when the stream completes.
 */
package com.qz.video.sister;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedor.module.livestudio.LiveStudioManager;
import com.lorvedor.sdk.network.observer.NetworkObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.qz.video.activity_new.SearchActivity;
import com.qz.video.activity_new.base.BaseRefreshListActivity;
import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.qz.video.adapter.recycler.VideoRcvAdapterEx;
import com.qz.video.app.YZBApplication;
import com.qz.video.bean.video.VideoEntity;
import com.qz.video.bean.video.VideoEntityArray;
import com.qz.video.utils.EventTracker;
import com.qz.video.utils.ToastUtils;
import com.rose.lily.R;

import app.chat.service.AppgwRepository;

import java.util.ArrayList;
import java.util.List;

public class BackPlayerActivity extends BaseRefreshListActivity {

    /**
     * Backing list handed to videoAdapter. It is filled by appendVideos and read by the item click
     * listener, so all of them must use this same instance.
     */
    private List<VideoEntity> videos;
    private VideoRcvAdapterEx videoAdapter;

    /**
     * Requests one page of 20 videos and passes the other fixed arguments through unchanged. Both
     * failure callbacks report onLoadFailed with the caller's refresh flag.
     */
    private void loadVideoPage(boolean refresh, int page) {
        AppgwRepository.getTopicVideosLegacy("0", false, page, 20, 0)
                .subscribe(new NetworkObserver<VideoEntityArray>() {
                    @Override
                    public void onFail(@Nullable BaseResponse<VideoEntityArray> response) {
                        onLoadFailed(refresh);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        finishLoading(refresh);
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable e) {
                        onLoadFailed(refresh);
                    }

                    @Override
                    public void onSuccess(@Nullable VideoEntityArray data) {
                        // A finishing activity or a null body still reports back, with -1 as next
                        // and 0 as count, so the base class gets an answer for every successful
                        // call.
                        if (isFinishing() || data == null) {
                            onLoadFinished(refresh, -1, 0);
                            return;
                        }
                        appendVideos(refresh, data);
                        onLoadFinished(refresh, data.getNext(), data.getCount());
                    }
                });
    }

    @Override
    protected void requestData(boolean refresh, int page) {
        loadVideoPage(refresh, page);
    }

    /**
     * Marks every received video with pinned value 1028 before storing it. A false refresh flag
     * clears the list first, so the page replaces the contents, while a true flag appends to them.
     * A null video list leaves the contents unchanged, but the adapter is still reset and redrawn.
     */
    protected void appendVideos(boolean refresh, VideoEntityArray data) {
        if (data.getVideos() != null) {
            for (VideoEntity v : data.getVideos()) {
                v.setPinned(1028);
            }
            if (refresh == false) {
                videos.clear();
            }
            videos.addAll(data.getVideos());
        }
        videoAdapter.setData(videos);
        videoAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // videoAdapter is only assigned in initAdapter, so this check covers an activity destroyed
        // before the list was built.
        if (videoAdapter != null) {
            videoAdapter.releaseSliders();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleRes(R.string.selective_playback);
        // The base class's funView gets a search icon and becomes a shortcut to SearchActivity.
        funView.setImageResource(R.drawable.ic_sister_search);
        funView.setVisibility(View.VISIBLE);
        funView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, SearchActivity.class));
            }
        });
    }


    @Override
    protected void initAdapter(RecyclerView recyclerView) {
        videos = new ArrayList<>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        videoAdapter = new VideoRcvAdapterEx(context, videos, null, 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new CommonRcvAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A position outside the list is logged rather than read. For example, position 20
                // with 20 videos logs "invalid position: 20, size: 20".
                if (position < videos.size()) {

                    // While live mode is enabled, a toast is shown and no room is entered. Videos
                    // with an empty vid are ignored.
                    if (YZBApplication.getInstance().isLiveModeEnabled()) {
                        ToastUtils.showToast(context, R.string.is_waiting_cant_watching);
                        return;
                    }

                    VideoEntity videoEntity = videos.get(position);
                    if (YZBApplication.getInstance() != null && YZBApplication.getInstance().isLiveModeEnabled()) {
                        ToastUtils.showToast(context, R.string.solo_waiting_cant_watching);
                        return;
                    }
                    if (!TextUtils.isEmpty(videoEntity.getVid())) {
                        if (YZBApplication.getInstance() != null && YZBApplication.getInstance().isLiveModeEnabled()) {
                            ToastUtils.showToast(context, R.string.is_waiting_cant_watching);
                            return;
                        }

                        LiveStudioManager.enterWatcherRoomFromContext(context, videoEntity.getVid());
                    }
                } else {
                    String eventBuff = "invalid position: " + position + ", size: " + videos.size();
                    EventTracker.logEvent("TimelineCategoryList", eventBuff);
                }
            }
        });
        loadData();
    }
}
