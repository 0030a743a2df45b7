/*
 * Shows a paged two-column grid of PK videos and plugs its data into BaseRefreshListFragment's
 * refresh and paging flow. initAdapter sets up the grid spacing, adapter and click handling, then
 * calls reload(). requestData fetches one page from LotusApi on the IO scheduler and handles the
 * result on the main thread, where onLoadFinished, onLoadFailed and finishLoading report back to
 * the base class. The adapter field is shared between setup and the response handler.
 */
package com.qz.video.fragment.lorvedor;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.brivatix.common.util.CommonHelper;
import com.qz.video.activity_new.base.BaseRefreshListFragment;
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.lorvedor.LorveDorPKAdapter;
import com.qz.video.app.YZBApplication;
import com.qz.video.bean.pk.lorvedor.PkEntityArray;
import com.qz.video.bean.pk.lorvedor.PkVideoEntity;
import com.qz.video.manager.WrapContentGridLayoutManager;
import com.qz.video.utils.ToastUtils;
import com.rose.lily.R;

import app.chat.service.LotusApi;

/**
 * PK版
 */
public class LorveDorPkFragment extends BaseRefreshListFragment {

    private LorveDorPKAdapter adapter;

    @Override
    protected void initAdapter(RecyclerView recycler) {
        // Starts in the empty state, with the icon and title set by the showEmpty override below,
        // until data arrives.
        showEmpty();
        recycler.setLayoutManager(new WrapContentGridLayoutManager(activity, 2));
        recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The 1dp spacing is converted to pixels on every call, using the network client's
                // app context.
                int space = CommonHelper.dpToPx(EVBaseNetworkClient.appContext, 1);
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                outRect.bottom = space;
                outRect.left = space;
                // In a two-column grid, even adapter positions are the left column. For example,
                // position 0 gets left 0 and bottom 1dp, and position 1 gets left 1dp. A detached
                // view reports -1, and since -1 % 2 is -1 in Java it keeps the 1dp left offset.
                if (childAdapterPosition % 2 == 0) {
                    outRect.left = 0;
                }
            }
        });

        // The adapter is assigned before reload() is called, so the response handler in
        // requestData finds it set.
        recycler.setAdapter(adapter = new LorveDorPKAdapter(activity));
        adapter.setOnItemClickListener(new CommonBaseRvAdapter.ItemClickListener<PkVideoEntity>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, PkVideoEntity entity, int position) {
                // While live mode is on, a tap only shows a toast and stops here.
                if (YZBApplication.getInstance() != null && YZBApplication.getInstance().isLiveModeEnabled()) {
                    ToastUtils.showToast(activity, R.string.solo_waiting_cant_watching);
                    return;
                }
                TextUtils.isEmpty(entity.getVid());
            }
        });
        reload();
    }

    @Override
    protected void requestData(boolean isRefresh, int pageIndex) {
        LotusApi.getPkList(pageIndex)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<PkEntityArray, Object>() {
                    @Override
                    public void onSuccess(PkEntityArray data) {
                        try {
                            // The response can arrive after the fragment is detached; isAdded()
                            // stops the adapter and the base-class state from being touched then.
                            if (LorveDorPkFragment.this.isAdded()) {
                                if (data != null) {
                                    if (data.getList() != null) {
                                        if (!isRefresh)
                                            adapter.setList(data.getList());
                                        else
                                            adapter.addList(data.getList());
                                    }

                                    // This runs whenever data is non-null, even with a null list,
                                    // so paging still gets the next and count values.
                                    onLoadFinished(isRefresh, data.getNext(), data.getCount());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> error) {
                        // Server failures and other errors (below) are both passed to onLoadFailed
                        // with the same refresh flag.
                        onLoadFailed(isRefresh);
                    }

                    @Override
                    public void onFinish() {
                        // finishLoading runs from onFinish, separately from the success and
                        // failure callbacks.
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
    protected void showEmpty() {
        super.showEmpty();
        // Overrides the base empty state with the video icon and the "no data" title.
        mEmptyLayout.setEmptyContent(R.drawable.icon_empty_video, getString(R.string.empty_no_data_title));
    }
}
