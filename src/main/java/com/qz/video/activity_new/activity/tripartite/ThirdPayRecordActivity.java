/*
 * Shows the user's withdrawal records as a paged list with pull to refresh and automatic load
 * more, and opens a detail screen when a row is tapped. Refresh and load more both go through
 * loadRecords, which requests 20 records at the nextPage cursor. On the main thread it then clears
 * or extends the records list that the adapter also displays. nextPage is reset to 0 on refresh
 * and otherwise taken from the server's next value. A tap calls loadRecordDetail with the row's id
 * and starts CashOutDetailActivity with the fetched record.
 */
package com.qz.video.activity_new.activity.tripartite;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.talteren.network.bean.PayRecordDetailEntity;
import com.talteren.network.bean.ThirdPayRecordListEntity;
import com.talteren.network.repository.content.CashRepository;
import com.qz.video.activity_new.base.BaseInjectActivity;
import com.qz.video.bean.eventbus.EventBusMessage;
import com.brivatix.common.util.LogUtils;
import com.qz.video.utils.ToastUtils;
import com.qz.video.view.EmptyView;
import com.rose.lily.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 三方提现记录
 */

public class ThirdPayRecordActivity extends BaseInjectActivity {

    @BindView(R.id.empty_view)
    EmptyView mEmptyView;
    @BindView(R.id.swipe_recycler_view)
    SwipeRecyclerView mRecyclerView;
    @BindView(R.id.tv_common_title)
    TextView mTvTitle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.v_status_space)
    Space vStatusSpace;

    /**
     * Built in initViews over the records list, so calling notifyDataSetChanged after records
     * changes is what refreshes the rows.
     */
    private ThirdPayCommonRcvAdapter adapter;

    /**
     * Mode of the latest request. Each request's callbacks use the mode that request was started
     * with.
     */
    private boolean isLoadingMore;
    /**
     * Page cursor sent with the next request. The server's next value replaces it after each
     * successful page, and a refresh sets it back to 0.
     */
    private int nextPage = 0;

    /**
     * Shared with the adapter and changed only in onSuccess; it must be created before any load,
     * since onSuccess, onFinish and the item click call methods on it.
     */
    private List<PayRecordDetailEntity> records;

    /**
     * 加载数据
     *
     * @param isLoadingMore 是否是上划加载更多
     */
    private void loadRecords(final boolean isLoadingMore) {
        this.isLoadingMore = isLoadingMore;
        if (!this.isLoadingMore) {
            nextPage = 0;
        }
        // One loading dialog covers each request and is dismissed in onFinish unless the activity
        // is finishing.
        showLoadingDialog(R.string.loading_data, false, true);
        // Requests 20 records from nextPage on an IO thread and delivers callbacks on the main
        // thread, where views and records may be touched.
        CashRepository.getThirdPayRecords(nextPage, 20)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ThirdPayRecordListEntity, Object>() {

                    // A per-request flag that starts true and is set false only when a successful
                    // page has no items; onFinish uses it to tell the load-more footer whether
                    // more can follow.
                    private boolean hasMore = true;

                    @Override
                    public void onSuccess(ThirdPayRecordListEntity response) {
                        LogUtils.debug("ThirdPayRecordActivity", response + "==CashInfo");
                        if (null == response) return;
                        // Responses that arrive after the activity starts finishing are dropped,
                        // so no views are updated on a closing screen.
                        if (isFinishing()) return;

                        // A refresh replaces the list and a load more appends to it: a refresh
                        // returning 20 records leaves 20 rows, and a following page of 20 makes
                        // 40.
                        if (!isLoadingMore) {
                            records.clear();
                        }
                        if (null != response.getList()) {
                            records.addAll(response.getList());
                        }
                        adapter.notifyDataSetChanged();
                        // The cursor comes from the response rather than from counting rows; a
                        // first page answered with next 1 makes the following load more request
                        // page 1.
                        nextPage = response.getNext();

                        // loadMoreFinish takes whether the page was empty and whether more may
                        // follow. A non-empty page reports that more may follow, while an empty or
                        // missing list ends paging.
                        if (null != response.getList() && response.getList().size() > 0) {
                            mRecyclerView.loadMoreFinish(false, true);
                        } else {
                            hasMore = false;
                            mRecyclerView.loadMoreFinish(true, false);
                        }
                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> failResponse) {
                        if (isFinishing()) return;
                        ToastUtils.showToast(ThirdPayRecordActivity.this, failResponse.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (isFinishing()) return;
                        dismissLoadingDialog();

                        // A refresh stops the pull indicator and switches between the empty view
                        // and the list by the records count; a load more repeats the footer state
                        // from hasMore.
                        if (!isLoadingMore) {
                            mRefreshLayout.finishRefresh();
                            if (records.size() <= 0) {
                                showEmptyView(true);
                            } else {
                                showEmptyView(false);
                            }
                        } else {
                            mRecyclerView.loadMoreFinish(!hasMore, hasMore);
                        }

                    }

                    @Override
                    public void onOtherError(@NonNull Throwable throwable) {
                        if (isFinishing()) return;
                        ToastUtils.showToastRes(ThirdPayRecordActivity.this, R.string.msg_network_bad_check_retry);
                    }
                });
    }

    /**
     * 查询提现记录详情
     */
    private void loadRecordDetail(int id) {
        showLoadingDialog(R.string.loading_data, false, true);

        CashRepository.getPayRecordDetail(id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<PayRecordDetailEntity, Object>() {

                    @Override
                    public void onSuccess(PayRecordDetailEntity response) {
                        if (null == response) return;
                        if (isFinishing()) return;

                        // The fetched record goes to CashOutDetailActivity under the extra key
                        // record_detail. Nothing opens when the response is null or the screen is
                        // finishing.
                        startActivity(new Intent(ThirdPayRecordActivity.this, CashOutDetailActivity.class)
                                .putExtra("record_detail", response));

                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> failResponse) {
                        if (isFinishing()) return;
                        ToastUtils.showToast(ThirdPayRecordActivity.this, failResponse.getMessage());

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (isFinishing()) return;
                        dismissLoadingDialog();

                    }

                    @Override
                    public void onOtherError(@NonNull Throwable throwable) {
                        if (isFinishing()) return;
                        ToastUtils.showToastRes(ThirdPayRecordActivity.this, R.string.msg_network_bad_check_retry);
                    }
                });
    }

    /**
     * @param show true=显示空View，false=不显示
     */
    private void showEmptyView(boolean show) {
        // The empty view and the list are shown one at a time, never both.
        if (show) {
            mEmptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_third_pay_record_layout;
    }

    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);
        registerEventBus();
        mEmptyView.setEmptyIcon(R.drawable.icon_no_cash_record);
        mTvTitle.setText(R.string.cash_out_record);
        mEmptyView.setTitle(getString(R.string.have_no_cash_out));

        // Scrolling near the end starts loadRecords(true) through the recycler view's own load
        // more, which is why the refresh layout's load more is turned off below.
        mRecyclerView.setAutoLoadMore(true);
        mRecyclerView.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadRecords(true);
            }
        });

        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        // Pulling down reloads from page 0 through loadRecords(false).
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadRecords(false);
            }
        });

        records = new ArrayList<>();

        mRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The position indexes records directly, since the adapter draws that same list.
                if (null != records.get(position)) {
                    loadRecordDetail(records.get(position).getId());
                }
            }
        });

        adapter = new ThirdPayCommonRcvAdapter(mContext, records);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setAutoLoadMore(true);
        mRecyclerView.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadRecords(true);
            }
        });
    }

    @Override
    protected void loadData() {
        // The first load is treated as a refresh, so it resets the cursor and decides between the
        // empty view and the list.
        loadRecords(false);
    }

    @Override
    @OnClick({R.id.iv_common_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage e) {
        if (isFinishing()) return;
        if (e == null) return;
        e.getWhat();
    }
}
