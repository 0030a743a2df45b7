package com.qz.video.activity_new;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.qz.video.base.BaseActivity;
import com.qz.video.bean.MemberListEntity;
import com.qz.video.utils.UserDisplayHelper;
import com.rose.lily.R;

import java.util.ArrayList;
import java.util.List;

import app.chat.service.LotusApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The fans groups the user has joined: group name and anchor; a tap opens the anchor's page. */
public class MyFansGroupActivity extends BaseActivity {
    private final List<MemberListEntity.GroupEntity> groups = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MemberListEntity.GroupEntity group = groups.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(
                    TextUtils.isEmpty(group.getFansGroupName()) ? getString(R.string.fans_group) : group.getFansGroupName());
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(group.getNickname());
            holder.itemView.setOnClickListener(v -> UserDisplayHelper.openUserCenter(v.getContext(), group.getName()));
        }

        @Override
        public int getItemCount() {
            return groups.size();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.fans_group);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // the plain title bar (back, title) over the list
        setContentView(R.layout.activity_load_fragment);
        initTitleBar();
        ((ViewGroup) findViewById(R.id.real_content)).addView(recyclerView);
        LotusApi.getMemberList(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<MemberListEntity, Object>() {
                    @Override
                    public void onSuccess(MemberListEntity result) {
                        if (isFinishing()) return;
                        groups.clear();
                        if (result.getList() != null) groups.addAll(result.getList());
                        adapter.notifyDataSetChanged();
                    }

                    private void showLoadError() {
                        if (isFinishing()) return;
                        Toast.makeText(MyFansGroupActivity.this, R.string.request_failed, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> response) {
                        showLoadError();
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable throwable) {
                        showLoadError();
                    }
                });
    }
}
