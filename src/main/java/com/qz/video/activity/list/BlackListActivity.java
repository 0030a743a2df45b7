package com.qz.video.activity.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.common.util.JsonUtils;
import com.google.gson.reflect.TypeToken;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.qz.video.app.YZBApplication;
import com.qz.video.base.BaseActivity;
import com.qz.video.mvp.bean.SlideBean;
import com.qz.video.utils.ToastUtils;
import com.rose.lily.R;
import com.talteren.bridge.db.entity.UserBlacklistEntity;

import java.util.ArrayList;
import java.util.List;

import app.chat.invite.AppPreferences;
import gw.api.GwRequests;

/**
 * The users this account blocked, newest first; tapping Unblock on a row unblocks on the server
 * and drops the row. The server has no call that lists them, so the list is the one kept on this
 * device: {@link #onBlocked} and {@link #onUnblocked} record each block and unblock made here.
 */
public class BlackListActivity extends BaseActivity {

    private static final String KEY_BLACKLIST = "key_user_blacklist";

    private final List<UserBlacklistEntity> rows = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    /** Records that the signed-in user blocked name. */
    public static void onBlocked(String name) {
        List<UserBlacklistEntity> all = load();
        removeFrom(all, owner(), name);
        UserBlacklistEntity entity = new UserBlacklistEntity();
        entity.setOwnerName(owner());
        entity.setBlacklistUserName(name);
        entity.setTime(System.currentTimeMillis());
        all.add(0, entity);
        save(all);
    }

    /** Records that the signed-in user unblocked name. */
    public static void onUnblocked(String name) {
        List<UserBlacklistEntity> all = load();
        removeFrom(all, owner(), name);
        save(all);
    }

    private static String owner() {
        return YZBApplication.getUserInfo() != null ? YZBApplication.getUserInfo().getName() : "";
    }

    private static List<UserBlacklistEntity> load() {
        List<UserBlacklistEntity> list = JsonUtils.fromJson(AppPreferences.getInstance().getString(KEY_BLACKLIST, ""),
                new TypeToken<ArrayList<UserBlacklistEntity>>() {
                }.getType());
        return list != null ? list : new ArrayList<>();
    }

    private static void save(List<UserBlacklistEntity> list) {
        AppPreferences.getInstance().putString(KEY_BLACKLIST, JsonUtils.toJson(list));
    }

    private static void removeFrom(List<UserBlacklistEntity> list, String owner, String name) {
        for (int i = list.size() - 1; i >= 0; i--) {
            UserBlacklistEntity entity = list.get(i);
            if (TextUtils.equals(owner, entity.getOwnerName()) && TextUtils.equals(name, entity.getBlacklistUserName())) {
                list.remove(i);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weibo_friends);
        ((TextView) findViewById(R.id.tv_common_title)).setText(R.string.blacklist_title);
        findViewById(R.id.iv_common_back).setOnClickListener(v -> finish());
        for (UserBlacklistEntity entity : load()) {
            if (TextUtils.equals(owner(), entity.getOwnerName())) {
                rows.add(entity);
            }
        }
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blacklist_user, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                UserBlacklistEntity entity = rows.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_blacklist_name)).setText(entity.getBlacklistUserName());
                holder.itemView.findViewById(R.id.tv_blacklist_remove).setOnClickListener(v -> unblock(entity));
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        };
        list.setAdapter(adapter);
    }

    private void unblock(UserBlacklistEntity entity) {
        GwRequests.INSTANCE.unblock(entity.getBlacklistUserName()).subscribe(new ResponseObserver<SlideBean, Object>() {
            @Override
            public void onSuccess(SlideBean slideBean) {
                onUnblocked(entity.getBlacklistUserName());
                rows.remove(entity);
                adapter.notifyDataSetChanged();
                ToastUtils.showRes(BlackListActivity.this, R.string.unblack);
            }

            @Override
            public void onFail(@Nullable FailResponse<Object> response) {
                if (response != null) {
                    ToastUtils.showToast(BlackListActivity.this, response.getMessage());
                }
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
                String message = e.getMessage();
                ToastUtils.showToast(BlackListActivity.this, TextUtils.isEmpty(message) ? e.toString() : message);
            }
        });
    }
}
