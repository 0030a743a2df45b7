package com.qz.video.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvedor.sdk.network.observer.NetworkObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.qz.video.base.BaseActivity;
import com.qz.video.fragment.VipCenterFragment;
import com.qz.video.utils.ToastUtils;
import com.rose.lily.R;
import com.talteren.network.bean.VipCenterEntity;
import com.talteren.network.repository.appgw.AppgwRepository;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The VIP (noble) center: the privileges of the user's noble level, or of the first level while
 * the user has none, from getnobleinfo, shown by {@link VipCenterFragment}.
 */
public class NobleCenterActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.vip_center);
        // the plain title bar (back, title) over the privileges
        setContentView(R.layout.activity_load_fragment);
        initTitleBar();
        AppgwRepository.INSTANCE.getNobleInfo().subscribe(new NetworkObserver<VipCenterEntity>() {
            @Override
            public void onSuccess(@Nullable VipCenterEntity data) {
                if (isFinishing() || data == null) return;
                showNobleList(data);
            }

            @Override
            public void onFail(@Nullable BaseResponse<VipCenterEntity> response) {
                if (response != null) ToastUtils.showToast(NobleCenterActivity.this, response.getMessage());
            }

            @Override
            public void onOtherError(@NonNull Throwable throwable) {
                ToastUtils.show(NobleCenterActivity.this, R.string.msg_network_bad_check_retry);
            }
        });
    }

    private void showNobleList(VipCenterEntity data) {
        List<VipCenterEntity.NobleList> lists = data.getNobleList();
        if (lists == null || lists.isEmpty()) return;
        VipCenterEntity.NobleList shown = lists.get(0);
        for (VipCenterEntity.NobleList list : lists) {
            if (list.getNobleLevel() == data.getNobleLevel()) shown = list;
        }
        Bundle args = new Bundle();
        args.putInt(VipCenterFragment.nobleLevelKey, data.getNobleLevel());
        List<VipCenterEntity.NobleList.NodesBean> nodes = shown.getNodes();
        args.putSerializable(VipCenterFragment.vipDataKey, (Serializable) (nodes == null ? new ArrayList<>() : new ArrayList<>(nodes)));
        VipCenterFragment fragment = new VipCenterFragment();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.real_content, fragment).commitAllowingStateLoss();
    }
}
