/*
 * Shows followed content as a four-column grid, loading pages of 20 from the friend-circle
 * endpoint and entering an item's viewer room when it is tapped. initAdapter builds the adapter
 * and starts loading through reload. requestData fetches the page at the given index and reports
 * the result to the base list class through onLoadFinished, onLoadFailed and finishLoading. Hiding
 * or showing the fragment pauses or resumes the adapter's items.
 */
package com.qz.video.fragment.yaomei;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedor.module.livestudio.LiveStudioManager;
import com.lorvedor.sdk.network.observer.NetworkObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.qz.video.activity_new.base.BaseRefreshListFragment;
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter_new.YaomeiFollowsRvAdapter;
import com.qz.video.app.YZBApplication;
import com.qz.video.bean.MultiContentEntityArray;
import com.qz.video.bean.MultiTypeContentEntity;
import com.qz.video.bean.video.VideoEntity;
import com.qz.video.manager.WrapContentGridLayoutManager;
import com.qz.video.utils.ToastUtils;
import com.rose.lily.R;

import app.chat.service.AppgwRepository;

/**
 * 姐姐的朋友圈列表
 */
public class FollowsListFragment extends BaseRefreshListFragment {

    private YaomeiFollowsRvAdapter adapter;

    @Override
    protected void initAdapter(RecyclerView refreshRv) {
        refreshRv.setLayoutManager(new WrapContentGridLayoutManager(activity, 4));
        // The adapter is kept in a field because requestData and onHiddenChanged use it, so
        // initAdapter must run before either of them.
        refreshRv.setAdapter(adapter = new YaomeiFollowsRvAdapter(activity));
        adapter.setOnItemClickListener(new CommonBaseRvAdapter.ItemClickListener<MultiTypeContentEntity>() {
            @Override
            public void onItemClick(CommonBaseRVHolder myHolder, MultiTypeContentEntity item, int position) {
                // While the application's live mode is on, watching is refused with a toast and
                // nothing else happens.
                if (YZBApplication.getInstance() != null && YZBApplication.getInstance().isLiveModeEnabled()) {
                    ToastUtils.showToast(activity, R.string.solo_waiting_cant_watching);
                    return;
                }

                VideoEntity content = item.getContent();
                // An item with no content object or an empty vid cannot be opened, so the list is
                // reloaded instead.
                if (content != null && !TextUtils.isEmpty(content.getVid())) {
                    LiveStudioManager.enterWatcherRoomFromContext(activity, content.getVid());
                } else {
                    reload();
                }

            }
        });
        reload();
    }

    @Override
    protected void requestData(final boolean refresh, int index) {
        // Asks for 20 items starting at index, with "2" passed as the third argument as it stands.
        AppgwRepository.getFriendCircle(index, 20, "2").subscribe(new NetworkObserver<MultiContentEntityArray>() {

            @Override
            public void onSuccess(@Nullable MultiContentEntityArray data) {
                // A null body or a fragment that is no longer added counts as a failure, so the
                // adapter is not touched after the fragment leaves its activity.
                if (data != null && isAdded()) {
                    // Here a false refresh replaces the list and a true one appends. For example,
                    // a false call clears the old items before the new page is added.
                    if (!refresh) adapter.clear();
                    adapter.addAll(data.getObjects());
                    // The response's next and count values are passed on together with the same
                    // refresh flag.
                    onLoadFinished(refresh, data.getNext(), data.getCount());
                } else {
                    onLoadFailed(refresh);
                }
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
                onLoadFailed(refresh);
            }

            @Override
            public void onFail(@Nullable BaseResponse<MultiContentEntityArray> response) {
                onLoadFailed(refresh);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the loading state for this refresh mode once the request finishes.
                finishLoading(refresh);
            }
        });
    }

    @Override
    protected void showEmpty() {
        super.showEmpty();
        // Replaces the default empty view with the follow-list icon and text.
        mEmptyLayout.setEmptyContent(R.drawable.icon_sister_follow_list_empty, getString(R.string.sister_follow_empty)
        );
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Pauses the adapter's items while the fragment is hidden and resumes them when it is
            // shown again.
            adapter.pauseAll();
        } else {
            adapter.resumeAll();
        }
    }

}
