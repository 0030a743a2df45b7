package com.qz.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.qz.video.base.BaseActivity;
import com.qz.video.bean.NewUserEntity;
import com.qz.video.bean.NewUserEntityArray;
import com.qz.video.utils.ToastUtils;
import com.rose.lily.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.chat.service.LotusApi;

/**
 * Picks the friends allowed to watch a live. The names already allowed come in
 * "extra_video_limit_allow_list" (joined by ","); confirming returns the new list there, with its
 * size and the limit type.
 */
public class PermissionFriendsActivity extends BaseActivity {

    private final List<NewUserEntity> friends = new ArrayList<>();
    private final Set<String> allowed = new LinkedHashSet<>();
    private int limitType;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_live_pay);
        ((TextView) findViewById(R.id.tv_common_title)).setText(R.string.permission_friends_title);
        findViewById(R.id.et_live_pay).setVisibility(View.GONE);
        findViewById(R.id.iv_common_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_title_confirm).setOnClickListener(v -> confirm());
        limitType = getIntent().getIntExtra("extra_video_limit_type", 4);
        String names = getIntent().getStringExtra("extra_video_limit_allow_list");
        if (!TextUtils.isEmpty(names)) {
            allowed.addAll(Arrays.asList(names.split(",")));
        }
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_permission_friend, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                NewUserEntity friend = friends.get(position);
                ((TextView) holder.itemView.findViewById(R.id.friend_name_tv)).setText(friend.getNickname());
                CheckBox box = holder.itemView.findViewById(R.id.allow_cb);
                box.setChecked(allowed.contains(friend.getName()));
                holder.itemView.setOnClickListener(v -> {
                    if (!allowed.remove(friend.getName())) {
                        allowed.add(friend.getName());
                    }
                    box.setChecked(allowed.contains(friend.getName()));
                });
            }

            @Override
            public int getItemCount() {
                return friends.size();
            }
        };
        list.setAdapter(adapter);
        LotusApi.getFriendList(0, 200).subscribe(new ResponseObserver<NewUserEntityArray, Object>() {
            @Override
            public void onSuccess(NewUserEntityArray data) {
                if (isFinishing() || data == null || data.getList() == null) {
                    return;
                }
                friends.clear();
                friends.addAll(data.getList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(@Nullable FailResponse<Object> response) {
                if (response != null) {
                    ToastUtils.showToast(PermissionFriendsActivity.this, response.getMessage());
                }
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
                if (!isFinishing()) {
                    ToastUtils.showToast(PermissionFriendsActivity.this,
                            TextUtils.isEmpty(e.getMessage()) ? e.toString() : e.getMessage());
                }
            }
        });
    }

    private void confirm() {
        if (allowed.isEmpty()) {
            ToastUtils.showToastRes(this, R.string.please_select_your_public_friend);
            return;
        }
        Intent result = new Intent()
                .putExtra("extra_video_limit_allow_list", TextUtils.join(",", allowed))
                .putExtra("extra_video_limit_allow_list_number", allowed.size())
                .putExtra("extra_video_limit_type", limitType);
        setResult(RESULT_OK, result);
        finish();
    }
}
