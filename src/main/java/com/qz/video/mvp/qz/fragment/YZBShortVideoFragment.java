/*
 * Shows short videos of one type in a two-column grid with pull-to-refresh and load-more, acting
 * as the view side of ShortVideoPresenter. newInstance stores the type in the arguments,
 * onCreateView finds the views, and onActivityCreated builds the list and adapter before asking
 * for the first batch. The presenter answers through onVideoListLoaded, onLoadFinished and
 * setLoadMoreEnabled. The page field is shared by every request: 0 means the result replaces the
 * list, and any other value means the result is appended. Tapping a cell opens YZBTikTokActivity
 * at that position.
 */
package com.qz.video.mvp.qz.fragment;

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
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.qz.video.adapter.ShortVideoAdapter;
import com.qz.video.base.mvp.MVPBaseFragment;
import com.qz.video.mvp.qz.activity.YZBTikTokActivity;
import com.qz.video.utils.ChannelFlags;
import com.qz.video.view.StateLayout;
import com.rose.lily.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.video.module.mvp.view.ShortVideoView;
import app.video.module.mvp.presenter.ShortVideoPresenter;

import java.util.ArrayList;
import java.util.List;

public class YZBShortVideoFragment extends MVPBaseFragment<ShortVideoView, ShortVideoPresenter> implements ShortVideoView {

    private RecyclerView recyclerView;
    private ShortVideoAdapter adapter;
    private String type;
    private SmartRefreshLayout refreshLayout;
    /**
     * Value sent with each request: 0 for the first load and for a refresh, raised by 10 for each
     * load more.
     */
    private int page = 0;
    /**
     * One list kept for the fragment's lifetime and handed to the adapter on every load.
     */
    private ArrayList<ShortVideoListBean> videos;

    public static YZBShortVideoFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        YZBShortVideoFragment fragment = new YZBShortVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onRetry(int stateType) {
        super.onRetry(stateType);
        presenter.loadVideos(type, page);
    }

    @Override
    public void showEmpty() {
        // Each theme picks its own empty image before the base class shows the empty state, and
        // only the alternate theme sets a custom hint text.
        if (ChannelFlags.isAlternateTheme()) {
            stateLayout.setEmptyImageRes(R.mipmap.ic_empty_ys);
            stateLayout.setEmptyHintText(getString(R.string.video_empty_text));
        } else {
            stateLayout.setEmptyImageRes(R.drawable.icon_user_center_empty);
        }
        super.showEmpty();
    }

    @Override
    public void onVideoListLoaded(List<ShortVideoListBean> beans) {
        // After a refresh, page is 0, so the old items are dropped. After a load more, say with
        // page 10, the new batch is appended to the end.
        if (page == 0) {
            videos.clear();
        }
        videos.addAll(beans);
        adapter.setBeans(videos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setLoadMoreEnabled(boolean b) {
        refreshLayout.setEnableLoadMore(b);
    }

    @Override
    public void onLoadFinished(boolean loadMore) {
        // Stops the footer spinner after a load more and the header spinner after a refresh.
        if (loadMore) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // This must come before the first load, because it creates the videos list and the adapter
        // that onVideoListLoaded uses. onCreateView has already found the views.
        initViews();

        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
        }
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

    private void initViews() {
        videos = new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 5, true));
        adapter = new ShortVideoAdapter();
        if (ChannelFlags.isAlternateTheme()) {
            // In the alternate theme, this decoration with spacing 8 is added on top of the one
            // with spacing 5.
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 8, true));
        }
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((position) -> {
            openTikTok(position);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refreshLayout.setEnableLoadMore(true);

    }


    private void openTikTok(int position) {
        Intent intent = new Intent(getActivity(), YZBTikTokActivity.class);
        // Passes the tapped cell index and the list type to the player screen.
        intent.putExtra("position", position);
        intent.putExtra("type", type);
        startActivity(intent);
    }


    private void onLoadMore(RefreshLayout refreshLayout) {
        // Adds 10 rather than 1, so successive load-more requests send 10, 20, 30 and so on.
        page += 10;
        presenter.loadVideos(type, page);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Back to 0 so that onVideoListLoaded clears the old items.
        page = 0;
        presenter.loadVideos(type, page);
    }
}
