/*
 * Shows a two-column grid of short videos whose type comes from the fragment arguments, paged
 * through the presenter. The page offset grows by 10 on each load-more and is reset to 0 on
 * refresh. onVideoListLoaded replaces the accumulated list when the offset is 0 and appends to it
 * otherwise, then hands the whole list to the adapter. Tapping an item starts TikTokActivity with
 * the item's position and the feed type. While started, the fragment listens for
 * RefreshMainPageFragmentEvent and reloads from offset 0, but only while setUserVisibleHint has
 * marked it visible.
 */
package com.qz.video.mvp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talteren.network.bean.ShortVideoListBean;
import com.qz.video.adapter.ShortVideoAdapter;
import com.qz.video.base.mvp.MVPBaseFragment;
import com.qz.video.bean.eventbus.RefreshMainPageFragmentEvent;
import com.qz.video.mvp.activity.TikTokActivity;
import com.qz.video.view.StateLayout;
import com.rose.lily.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.video.module.mvp.presenter.ShortVideoPresenter;
import app.video.module.mvp.view.ShortVideoView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShortVideoFragment extends MVPBaseFragment<ShortVideoView, ShortVideoPresenter> implements ShortVideoView {

    /**
     * Accumulates every loaded page; the adapter is given this same list after each load.
     */
    private ArrayList<ShortVideoListBean> videoList;
    private ShortVideoAdapter adapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Set only by setUserVisibleHint and false until the host calls it.
     */
    private boolean visible;
    private String type;
    /**
     * An item offset, not a page number: 0, 10, 20 and so on, passed unchanged to loadVideos.
     */
    private int page = 0;

    /**
     * Needs recyclerView and refreshLayout from onCreateView, and must run before any result
     * arrives, because onVideoListLoaded uses videoList and adapter.
     */
    private void setupViews() {
        videoList = new ArrayList<>();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new ShortVideoAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ShortVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), TikTokActivity.class);
                // The position indexes videoList, and the type lets the activity refer to the same
                // feed.
                intent.putExtra("position", position);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request, so from 10 the next call asks for offset 20.
                page += 10;
                presenter.loadVideos(type, page);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The reset to 0 makes the coming result replace the list instead of appending.
                page = 0;
                presenter.loadVideos(type, page);
            }
        });
        refreshLayout.setEnableLoadMore(true);
    }

    @Override
    protected void onRetry(int retryType) {
        super.onRetry(retryType);
        // Retries with the current offset, so a failed load-more repeats the same offset.
        presenter.loadVideos(type, page);
    }

    @Override
    public void showEmpty() {
        // Set before super.showEmpty so the empty view shows this image.
        stateLayout.setEmptyImageRes(R.drawable.video_no_message);
        super.showEmpty();
    }

    @Override
    public void onVideoListLoaded(List<ShortVideoListBean> list) {
        // For example, a refresh at offset 0 clears the list and then adds, while a load-more at
        // offset 10 appends.
        if (page == 0) videoList.clear();
        videoList.addAll(list);
        adapter.setBeans(videoList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setLoadMoreEnabled(boolean hasFoot) {
        refreshLayout.setEnableLoadMore(hasFoot);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViews();
        Bundle bundle = getArguments();
        // Also registered in onStart; the isRegistered guard avoids the exception EventBus throws
        // on a double registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (bundle != null) {
            type = bundle.getString("type");
        }
        // The first load runs at offset 0, with a null type when there are no arguments.
        presenter.loadVideos(type, page);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_short_video, container, false);
        setStateLayout((StateLayout) view.findViewById(R.id.state_layout));
        recyclerView = view.findViewById(R.id.recycler_view);
        refreshLayout = view.findViewById(R.id.smart_refresh_layout);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistered on stop, so refresh events posted before the next start are not received.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCurrentFragment(RefreshMainPageFragmentEvent event) {
        if (visible && event != null) {
            // Only the fragment marked visible reloads, so hidden sibling feeds keep their data.
            page = 0;
            presenter.loadVideos(type, page);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
    }

    @Override
    public void onLoadFinished(boolean isEmpty) {
        // Each call finishes only one indicator: load-more when isEmpty is true, and refresh
        // otherwise.
        if (isEmpty) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
        }
    }
}
