/*
 * Shows a horizontal bar of topics above a two-column grid of videos for the selected topic. A
 * first load (isRefresh false) fetches the topics, restores or picks the selected one, then
 * fetches page 0 of its videos. A load with isRefresh true fetches the next page, using the cursor
 * from the last response. topicId is the shared selection: the title click and loadTopics write
 * it, and loadVideos reads it. Event-bus messages and visibility changes slide the topic bar out
 * of view or back into place.
 */
package com.qz.video.fragment.version_new;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorvedor.module.livestudio.LiveStudioManager;
import com.lorvedor.sdk.network.observer.NetworkObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.talteren.network.response.TopicEntity;
import com.qz.video.adapter.HighDefinationTitleAdapter;
import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.qz.video.adapter.recycler.HighDefinitionVideoAdapter;
import com.qz.video.bean.TopicEntityArray;
import com.qz.video.bean.eventbus.EventBusMessage;
import com.qz.video.bean.video.VideoEntity;
import com.qz.video.bean.video.VideoEntityArray;
import com.qz.video.utils.EventTracker;
import com.rose.lily.R;

import app.chat.service.AppgwRepository;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VodHighDefinitionFragment extends AbstractBaseRvFragment {
    protected HighDefinitionVideoAdapter videoAdapter;
    protected HighDefinationTitleAdapter titleAdapter;
    protected List<VideoEntity> videos;
    protected List<TopicEntity> topics;
    @BindView(R.id.recycler_title)
    RecyclerView mRecyclerView;
    private ObjectAnimator animator;
    protected int selectedTopic = -1;

    /**
     * The grid's first spanThreshold positions take both columns; 1 reserves row 0 for the
     * placeholder that appendVideos adds.
     */
    protected int spanThreshold = 1;
    private boolean isFirstLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_high_definition;
    }

    /**
     * Empty until topics load; holds the numeric topic id as a string, which loadTopics parses
     * back with Long.parseLong.
     */
    protected String topicId = "";

    private void loadTopics(final boolean isRefresh) {
        AppgwRepository.getTopicHighlights(0, 10000).subscribe(new NetworkObserver<TopicEntityArray>() {
            @Override
            public void onSuccess(@Nullable TopicEntityArray baseBean) {
                if (baseBean != null && baseBean.getTopics() != null && baseBean.getTopics().size() > 0) {
                    topics.clear();
                    topics.addAll(baseBean.getTopics());
                    mRecyclerView.setVisibility(View.VISIBLE);
                    // With no earlier selection the first topic is chosen. Otherwise the saved id
                    // is looked up, and if it is gone findTopicPosition returns 0, so the first
                    // topic becomes selected.
                    if (TextUtils.isEmpty(topicId)) {
                        titleAdapter.setSelectedPosition(0);
                        topicId = topics.get(0).getId() + "";
                    } else {
                        int position = findTopicPosition(Long.parseLong(topicId));
                        topicId = topics.get(position).getId() + "";
                        titleAdapter.setSelectedPosition(position);
                    }
                    titleAdapter.notifyDataSetChanged();
                    // On a first load the video request follows the topic request, because it
                    // needs the topicId set just above.
                    if (!isRefresh) {
                        mPullToLoadView.showRefreshing();
                        loadVideos(isRefresh);
                    }
                } else {
                    // With no topics, the grid is emptied, the bar is hidden and a zero-count
                    // success is reported.
                    videos.clear();
                    videoAdapter.notifyDataSetChanged();
                    mRecyclerView.setVisibility(View.GONE);
                    onRequestSuccess(0);
                }
            }

            @Override
            public void onFail(@Nullable BaseResponse<TopicEntityArray> data) {
                // A null failure body returns without calling onRequestFailed.
                if (data == null) {
                    return;
                }
                onRequestFailed(data.getMessage());
            }

            @Override
            public void onOtherError(@NonNull Throwable throwable) {
                onRequestFailed(throwable.getMessage());
            }
        });
    }

    private void loadVideos(final boolean isRefresh) {
        int pageNumber = 0;
        // A first load always starts at page 0, and a refresh continues from the stored cursor.
        // For example, if the last response set page to 3, a refresh requests 3; while page is 0,
        // both paths request 0.
        if (isRefresh && page > 0) {
            pageNumber = page;
        }
        AppgwRepository.getTopicHighVideos(topicId, pageNumber, 20)
                .subscribe(new NetworkObserver<VideoEntityArray>() {
                    @Override
                    public void onSuccess(@Nullable VideoEntityArray videoEntityArray) {
                        if (videoEntityArray != null) {
                            appendVideos(isRefresh, videoEntityArray);
                        }
                        onRequestSuccess(videoEntityArray == null ? 0 : videoEntityArray.getCount());
                    }

                    @Override
                    public void onFail(@Nullable BaseResponse<VideoEntityArray> data) {
                        if (data == null) {
                            return;
                        }
                        // A failure first reports zero items, then the error message.
                        onRequestSuccess(0);
                        onRequestFailed(data.getMessage());
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable throwable) {
                        onRequestSuccess(0);
                        onRequestFailed(throwable.getMessage());
                    }
                });
    }

    private void animateTitle(int type) {
        if (mRecyclerView == null) return;
        float end = 0f;
        float start = 0f;

        // The hide distance is action_bar_height2 plus the bar's measured height, and type 2 moves
        // the bar up by that much.
        float moreThan = getResources().getDimension(R.dimen.action_bar_height2) + mRecyclerView.getMeasuredHeight();
        final View view = mRecyclerView;
        // Starting from the current translation lets a reversed slide continue from mid-way
        // instead of jumping.
        start = view.getTranslationY();

        // Cancelling a running slide first stops two animators from driving translationY at once.
        if (null != animator && animator.isRunning()) {
            animator.cancel();
        }
        switch (type) {
            // Type 2 hides the bar and type 3 returns it to 0; any other value does nothing.
            case 2:
                end = -moreThan;
                animator = ObjectAnimator.ofFloat(view, "translationY", start, end);
                animator.setDuration(200);
                animator.start();
                break;
            case 3:
                animator = ObjectAnimator.ofFloat(view, "translationY", start, end);
                animator.setDuration(200);
                animator.start();
                break;
            default:
                break;
        }
    }


    private void appendVideos(boolean isRefresh, VideoEntityArray array) {
        // Returns without touching the list once the title view has been unbound.
        if (mRecyclerView == null) return;
        // The item width is the action bar height plus the topic bar's measured height.
        videoAdapter.setItemWidth(getResources().getDimensionPixelSize(R.dimen.action_bar_height)
                + mRecyclerView.getMeasuredHeight());
        // A first load restarts the list with a placeholder entity pinned as 1024, which spans
        // both columns at position 0; refreshes append after the existing videos.
        if (!isRefresh) {
            videos.clear();
            // placeholder item at the top that spans both columns
            VideoEntity padding = new VideoEntity();
            padding.setPinned(1024);
            videos.add(padding);
            spanThreshold = 1;
        }

        this.videos.addAll(array.getVideos());
        // Stores the server cursor for the next refresh request.
        page = array.getNext();
        videoAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        super.initData();
        // registerEventBus lets onEventMessage receive the slide messages.
        registerEventBus();

    }

    @Override
    protected void initViews() {
        super.initViews();
        topics = new ArrayList<>();
        videos = new ArrayList<>();
        titleAdapter = new HighDefinationTitleAdapter(activity, topics);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(titleAdapter);
        titleAdapter.setOnItemClickListener(new CommonRcvAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores stale positions; picking a topic reloads its videos from page 0 through
                // loadVideos(false).
                if (topics.size() > position && position >= 0) {
                    topicId = topics.get(position).getId() + "";
                    mRecyclerView.smoothScrollToPosition(position);
                    titleAdapter.setSelectedPosition(position);
                    loadVideos(false);
                }
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position < spanThreshold) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        mPullToLoadView.getRecyclerView().setLayoutManager(gridLayoutManager);
        videoAdapter = new HighDefinitionVideoAdapter(videos);
        mPullToLoadView.getRecyclerView().setAdapter(videoAdapter);
        // Moves the refresh spinner below the action bar: it starts at action_bar_height2 and
        // pulls down to 200px beyond that.
        mPullToLoadView.getSwipeRefreshLayout().setProgressViewOffset(false, getResources().getDimensionPixelSize(R.dimen.action_bar_height2), getResources().getDimensionPixelSize(R.dimen.action_bar_height2) + 200);
        videoAdapter.setOnItemClickListener(new CommonRcvAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 is the placeholder, so valid taps start at 1; out-of-range taps are
                // logged and trigger a full reload.
                if (position > 0 && position < videos.size()) {
                    VideoEntity videoEntity = videos.get(position);
                    // Videos without a vid ignore taps.
                    if (TextUtils.isEmpty(videoEntity.getVid())) {
                        return;
                    }
                    LiveStudioManager.enterWatcherRoomFromContext(activity, videoEntity.getVid());
                } else {
                    EventTracker.log("TimelineCategoryList", "invalid position: " + position + ", size: " + videos.size());
                    loadData(false);
                }
            }
        });


    }


    @Override
    protected void loadData(boolean isRefresh) {
        super.loadData(isRefresh);
        // isRefresh false reloads the topics, which then fetch page 0 of videos; true only fetches
        // the next video page for the current topic.
        if (!isRefresh) {
            loadTopics(false);
            mPullToLoadView.showRefreshing();
        } else {
            loadVideos(isRefresh);
        }
    }

    /**
     * Linear search that returns 0 when the id is absent; loadTopics only calls it after filling
     * topics with at least one entry.
     */
    protected int findTopicPosition(long id) {
        for (int i = 0; i < topics.size(); i++) {
            if (topics.get(i).getId() == id) {
                return i;
            }
        }
        return 0;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage message) {
        super.onEventMessage(message);
        if (message != null) {
            if (isAdded()) {
                // Code 3 slides the bar back in and code 4 hides it.
                if (3 == message.getWhat()) {
                    animateTitle(3);
                }

                if (4 == message.getWhat()) {
                    animateTitle(2);
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The bar slides back into view each time the page becomes visible.
        if (isVisibleToUser && isAdded()) {
            animateTitle(3);
        }
    }
}
