package com.qz.video.activity_new.activity.message;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedor.sdk.network.observer.NetworkObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.qz.video.activity_new.item.UserRvAdapter;
import com.qz.video.base.BaseActivity;
import com.rose.lily.R;
import com.talteren.network.bean.UserEntityArray;

/**
 * Friends found through Weibo. No Weibo SDK is linked, so the list is the users this account has
 * invited (the invite-users request); the rows follow and open users as on the invite page.
 */
public class WeiboActivity extends BaseActivity {

    private UserRvAdapter userAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weibo_friends);
        findViewById(R.id.iv_common_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        userAdapter = new UserRvAdapter(this, 0);
        recyclerView.setAdapter(userAdapter);
        app.chat.service.AppgwRepository.getInviteUsers().subscribe(new NetworkObserver<UserEntityArray>() {
            @Override
            public void onSuccess(@Nullable UserEntityArray users) {
                if (!isFinishing() && users != null && users.getUsers() != null) {
                    userAdapter.setList(users.getUsers());
                }
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
            }

            @Override
            public void onFail(@Nullable BaseResponse<UserEntityArray> response) {
            }
        });
    }
}
