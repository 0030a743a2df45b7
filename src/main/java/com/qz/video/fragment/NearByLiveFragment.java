/*
 * Lists nearby live videos in a two-column grid, loading pages from the nearby-videos endpoint
 * with the device's current location. initAdapter sets up the grid, its item spacing and the
 * adapter, then calls reload. The base class then drives requestData with a page number and a
 * loadMore flag. Each response is merged into the videos list, deduplicated by name and handed
 * whole to the adapter. The outcome is reported back through onLoadFinished, onLoadFailed and
 * finishLoading.
 */
package com.qz.video.fragment;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.lorvedor.sdk.network.observer.NetworkObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.brivatix.common.util.DensityUtils;
import com.qz.video.activity_new.base.BaseRefreshListFragment;
import com.qz.video.adapter_new.NearByLiveRvAdapter;
import com.qz.video.bean.VideoInfoEntity;
import com.qz.video.bean.VideosArrayEntity;
import com.qz.video.manager.WrapContentGridLayoutManager;
import com.qz.video.utils.LocationUtil;

import app.chat.service.AppgwRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NearByLiveFragment extends BaseRefreshListFragment {

    /**
     * Holds every page shown so far. It is cleared on a fresh load and appended to on loadMore,
     * then passed as a whole to the adapter.
     */
    private List<VideoInfoEntity> videos = new ArrayList<>();
    private NearByLiveRvAdapter adapter;
    private LocationUtil.LocationInfo location;

    @Override
    protected void initAdapter(RecyclerView recyclerView) {
        adapter = new NearByLiveRvAdapter(activity);
        recyclerView.setLayoutManager(new WrapContentGridLayoutManager(activity, 2));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item gets a 1dp gap below it and on its left, converted to pixels on each
                // call. A view with no adapter position gets -1 here, and -1 % 2 is -1 in Java, so
                // it keeps the left gap.
                int margin = DensityUtils.dp2px(EVBaseNetworkClient.appContext, 1);
                int pos = parent.getChildAdapterPosition(view);
                outRect.bottom = margin;
                outRect.left = margin;
                // the left column has no left gap
                if (pos % 2 == 0) {
                    outRect.left = 0;
                }
            }
        });
        recyclerView.setAdapter(adapter);
        reload();
    }

    @Override
    protected void requestData(boolean loadMore, int page) {
        // The location is read again for every request, and 20 items are asked for per page.
        location = LocationUtil.getLocation();
        AppgwRepository.getNearbyVideos(1, location.longitude, location.latitude, page, 20).subscribe(new NetworkObserver<VideosArrayEntity>() {
            @Override
            public void onFail(@Nullable BaseResponse<VideosArrayEntity> response) {
                onLoadFailed(loadMore);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishLoading(loadMore);
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
                onLoadFailed(loadMore);
            }

            @Override
            public void onSuccess(@Nullable VideosArrayEntity videosArray) {
                List<Integer> dists = new ArrayList<>();

                int preSize = 0;
                int curSize = 0;
                // A null body or a fragment no longer added merges nothing and leaves dists empty,
                // so the else branch below reports 0 and 0.
                if (videosArray != null && isAdded()) {

                    if (videosArray.getVideos() != null) {
                        if (!loadMore) {
                            videos.clear();
                        }
                        preSize = videos.size();
                        videos.addAll(videosArray.getVideos());
                    }
                    // Dedupe runs over the whole list, so a new item whose name matches one
                    // already shown is dropped.
                    removeDuplicateVideos(videos);
                    curSize = videos.size();
                    if (videos != null && !videos.isEmpty()) {
                        adapter.setData(videos);
                        for (int i = 0; i < videos.size(); i++) {
                            dists.add(videos.get(i).getDistance());
                        }
                    }
                }

                // preSize != curSize means this response added at least one unseen name. Example:
                // 20 videos held and the next page brings 20 whose names are all present; after
                // dedupe curSize is 20, equal to preSize, so 0 and 0 are reported. Otherwise the
                // largest distance in the list and the server count go on. videosArray is non-null
                // whenever dists is non-empty.
                if (!dists.isEmpty() && preSize != curSize) {
                    onLoadFinished(loadMore, Collections.max(dists), videosArray.getCount());
                } else {
                    onLoadFinished(loadMore, 0, 0);
                }
            }
        });
    }

    // Removes later entries whose name matches an earlier one.
    protected void removeDuplicateVideos(List videos) {
        VideoInfoEntity video = null;
        VideoInfoEntity video2 = null;
        // Compares entry i with every later entry, scanning j downward so a removal at j never
        // shifts entries still to check. Example: names a,b,a,c,b; i=0 removes index 2 giving
        // a,b,c,b, then i=1 removes index 3 giving a,b,c.
        for (int i = 0; i < videos.size() - 1; i++) {
            for (int j = videos.size() - 1; j > i; j--) {
                video = (VideoInfoEntity) videos.get(j);
                video2 = (VideoInfoEntity) videos.get(i);
                if (video.getName().equals(video2.getName())) {
                    videos.remove(j);
                }
            }
        }
    }
}
