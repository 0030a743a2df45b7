package com.qz.video.activity_new.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedor.sdk.network.observer.NetworkObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.qz.video.activity_new.base.BaseRefreshListActivity;
import com.qz.video.adapter.recycler.PayCommonRcvAdapter;
import com.rose.lily.R;
import com.talteren.network.bean.PayCommonRecordEntityArray;
import com.talteren.network.bean.PayRecordListEntity;
import com.talteren.network.repository.appgw.PayRepository;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The user's records of one kind (extra_activity_type): "cash_in_record" recharges,
 * "cash_out_record" cash-outs or "barley_record" points spent, 20 a page.
 */
public class PayRecordActivity extends BaseRefreshListActivity {

    private final List<PayRecordListEntity> records = new ArrayList<>();
    private PayCommonRcvAdapter adapter;
    private String recordType;

    @Override
    protected void initAdapter(RecyclerView recyclerView) {
        recordType = getIntent().getStringExtra("extra_activity_type");
        adapter = new PayCommonRcvAdapter(this, records, recordType);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleRes(R.string.pay_record_title);
    }

    private Observable<BaseResponse<PayCommonRecordEntityArray>> request(int start) {
        if ("cash_out_record".equals(recordType)) {
            return PayRepository.INSTANCE.getCashOutRecords(start, 20);
        } else if ("barley_record".equals(recordType)) {
            return PayRepository.INSTANCE.getBarleyRecords(start, 20);
        }
        return PayRepository.INSTANCE.getRechargeRecords(start, 20);
    }

    @Override
    protected void requestData(boolean isLoadMore, int currentIndex) {
        request(isLoadMore ? page : 0).subscribe(new NetworkObserver<PayCommonRecordEntityArray>() {
            @Override
            public void onSuccess(PayCommonRecordEntityArray data) {
                if (isFinishing()) return;
                if (!isLoadMore) records.clear();
                if (data != null && data.getList() != null) records.addAll(data.getList());
                adapter.setData(records);
                if (records.isEmpty()) showEmpty();
                onLoadFinished(isLoadMore, data != null ? data.getNext() : -1, data != null ? data.getCount() : 0);
            }

            @Override
            public void onFail(BaseResponse<PayCommonRecordEntityArray> response) {
                if (!isFinishing()) showNetworkError();
            }

            @Override
            public void onOtherError(Throwable e) {
                if (!isFinishing()) {
                    onLoadFailed(isLoadMore);
                    showNetworkError();
                }
            }

            @Override
            public void onFinish() {
                if (!isFinishing()) finishLoading(isLoadMore);
            }
        });
    }
}
