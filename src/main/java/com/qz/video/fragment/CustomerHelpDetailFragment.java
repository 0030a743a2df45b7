/*
 * Shows a paged list of the boosts made toward one wish, each row with a rank, nickname, ID,
 * amount and avatar. newInstance puts the wish id and an optional view height into the arguments;
 * onViewCreated applies the height, wires the back icon and calls initViews, which builds the list
 * and the pull-to-refresh layout and starts the first load. loadData asks GwRequests.getWishRank
 * for 10 records at a time from the cursor nextStart. pageMode, set by the refresh or load-more
 * callback before each request, decides whether a result replaces or extends the list and which
 * spinner is stopped.
 */
package com.qz.video.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.brivatix.common.util.ToastUtil;
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.talteren.network.bean.PageBean;
import com.lorvedor.module.livestudio.bean.wish.WishBoostBean;
import com.rose.lily.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import gw.api.GwRequests;

import java.util.HashMap;
import java.util.Map;

/**
 * 心愿助力明细
 */
public class CustomerHelpDetailFragment extends Fragment {

    //为1表示刷新,为2表示加载更多
    private int pageMode = 1;
    /**
     * Paging cursor sent as "start"; it is reset to 0 on refresh and replaced by the server's next
     * value after each successful page.
     */
    private int nextStart = 0;

    /**
     * The adapter and the refresh layout are captured by the listener and passed to every loadData
     * call, so all pages go into the same adapter.
     */
    private void initViews(View parentView) {
        RecyclerView recyclerView = parentView.findViewById(R.id.recyclerView);
        Context context = parentView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        BoostRankAdapter adapter = new BoostRankAdapter(context);
        recyclerView.setAdapter(adapter);

        //设置下拉刷新
        RefreshLayout refreshLayout = (RefreshLayout) parentView.findViewById(R.id.refresh_layout);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from the first page, and mode 1 makes the result replace the
                // list instead of extending it.
                nextStart = 0;
                pageMode = 1;
                loadData(adapter, refreshLayout);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more keeps nextStart from the last response so that the following page is
                // requested.
                pageMode = 2;
                loadData(adapter, refreshLayout);
            }
        });
        // The first load uses the field values at that moment, which on a new instance are mode 1
        // and start 0, so it fills the list.
        loadData(adapter, refreshLayout);
    }

    /**
     * loadData reads the wish id from these arguments, and onViewCreated reads the height; a
     * height of 0 or less leaves the layout size unchanged.
     */
    public static Fragment newInstance(int wishId, int viewHeight) {
        Fragment fragment = new CustomerHelpDetailFragment();
        Bundle args = new Bundle();
        args.putInt("key_wish_id", wishId);
        args.putInt("key_view_height", viewHeight);
        fragment.setArguments(args);
        return fragment;
    }

    private void popChildFragment(View v) {
        getParentFragment().getChildFragmentManager().popBackStack();
    }

    /**
     * Example: the first call sends start=0 and count=10; if the response's next is 10, a later
     * load more sends start=10, and once next comes back as 0 loading more is switched off.
     */
    private void loadData(BoostRankAdapter adapter, RefreshLayout refreshLayout) {
        Map<String, String> params = new HashMap<>();
        params.put("wishId", String.valueOf(getArguments().getInt("key_wish_id")));
        params.put("start", String.valueOf(nextStart));
        params.put("count", String.valueOf(10));

        GwRequests.INSTANCE.getWishRank(params).subscribe(new ResponseObserver<PageBean<WishBoostBean>, Object>() {

            @Override
            public void onSuccess(PageBean<WishBoostBean> pageBean) {
                String logText = nextStart + "==========";
                // The cursor is updated before the mode branch, so both refresh and load more
                // continue from the server's value.
                nextStart = pageBean.getNext();
                if (pageMode == 1) {
                    refreshLayout.finishRefresh();
                    adapter.setData(pageBean.getList());
                } else if (pageMode == 2) {
                    refreshLayout.finishLoadMore();
                    adapter.addData(pageBean.getList());
                }

                // A next value of 0 or less is read as the end of the list, which disables load
                // more until a refresh returns a positive cursor.
                refreshLayout.setEnableLoadMore(nextStart > 0);
            }

            /**
             * 处理业务错误
             * @param failResponse
             */
            @Override
            public void onFail(@Nullable FailResponse<Object> failResponse) {
                // The spinner is stopped before the null check, so it ends even when there is no
                // message to show.
                finishLoading(refreshLayout);
                if (failResponse == null) {
                    return;
                }
                ToastUtil.show(EVBaseNetworkClient.appContext, failResponse.getMessage());
            }

            /**
             * 处理其他非业务错误
             * @param t
             */
            @Override
            public void onOtherError(@NonNull Throwable t) {
                finishLoading(refreshLayout);
            }
        });
    }

    /**
     * Ends whichever spinner the current request started, marking it as failed: mode 1 ends the
     * refresh, any other mode ends the load more.
     */
    private void finishLoading(RefreshLayout refreshLayout) {
        if (pageMode == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_view_wish_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            int viewHeight = args.getInt("key_view_height");
            if (viewHeight > 0) {
                // Existing layout params are reused so their other settings are kept; if the view
                // has none yet, new ones are made. Example: a height of 600 gives width
                // MATCH_PARENT and height 600 pixels.
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight);
                } else {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = viewHeight;
                }
                view.setLayoutParams(layoutParams);
            }
        }
        view.findViewById(R.id.iv_common_back).setOnClickListener(v -> {
            popChildFragment(v);
        });
        initViews(view);
    }


    /**
     * Adapter with a single item type; every row is bound from a WishBoostBean by the one delegate
     * below.
     */
    private class BoostRankAdapter extends CommonBaseRvAdapter<WishBoostBean> {

        public BoostRankAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        protected ItemViewDelegate<WishBoostBean> createItemDelegate(int viewType) {
            return new ItemViewDelegate<WishBoostBean>() {
                @Override
                public void initHolder(CommonBaseRVHolder holder) {

                }

                @Override
                public int getLayoutId() {
                    return R.layout.view_wish_detail_item;
                }

                @Override
                public void bindData(CommonBaseRVHolder holder, WishBoostBean wishBoostBean, int position) {

                    // The rank is the adapter position plus one, so the first row shows "1", and
                    // appended pages continue the numbering.
                    holder.setText(R.id.item_num, String.valueOf(position + 1));
                    holder.setText(R.id.item_nick_name, wishBoostBean.getNickname());
                    // The item_sex field shows the user's name with an "ID:" prefix.
                    holder.setText(R.id.item_sex, "ID:" + wishBoostBean.getName());
                    holder.setText(R.id.item_contribution, "× " + wishBoostBean.getCost());
                    Glide.with(CustomerHelpDetailFragment.this.getContext()).load(wishBoostBean.getLogoUrl()).centerInside()
                            .into((ImageView) holder.getView(R.id.item_avatar));
                }
            };
        }
    }
}
