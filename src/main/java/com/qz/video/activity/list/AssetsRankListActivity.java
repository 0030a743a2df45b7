package com.qz.video.activity.list;

import android.os.Bundle;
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
import com.qz.video.utils.UserDisplayHelper;
import com.rose.lily.R;
import com.qz.video.bean.NewRankListUserEntityArray;
import com.talteren.network.bean.PageBean;

import java.util.ArrayList;
import java.util.List;

import app.chat.service.LotusApi;

/**
 * The whole asset rank of one kind ("extra_key_assets_rank_type"): the income rank and then the
 * consume rank, each row with its place, name and value; a tap opens the user's page.
 */
public class AssetsRankListActivity extends BaseActivity {
    private final List<NewRankListUserEntityArray.NewAssetsRankListUserEntity> rows = new ArrayList<>();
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
            NewRankListUserEntityArray.NewAssetsRankListUserEntity row = rows.get(position);
            String nickname = row.getUser() != null ? row.getUser().getNickname() : "";
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(row.getIndex() + ". " + nickname);
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(String.valueOf(row.getValue()));
            holder.itemView.setOnClickListener(v -> {
                if (row.getUser() != null) UserDisplayHelper.openUserCenter(v.getContext(), row.getUser().getName());
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.person_item_title_rank);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // the plain title bar (back, title) over the list
        setContentView(R.layout.activity_load_fragment);
        initTitleBar();
        ((ViewGroup) findViewById(R.id.real_content)).addView(recyclerView);
        String type = getIntent().getStringExtra("extra_key_assets_rank_type");
        LotusApi.getRankList(0, 100, type).subscribe(new ResponseObserver<NewRankListUserEntityArray, Object>() {
            @Override
            public void onSuccess(NewRankListUserEntityArray data) {
                if (isFinishing() || data == null) return;
                rows.clear();
                addAll(data.getIncome());
                addAll(data.getConsume());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(@Nullable FailResponse<Object> response) {
                showLoadError();
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
                showLoadError();
            }
        });
    }

    private void showLoadError() {
        if (isFinishing()) return;
        Toast.makeText(this, R.string.msg_network_bad_check_retry, Toast.LENGTH_SHORT).show();
    }

    private void addAll(PageBean<NewRankListUserEntityArray.NewAssetsRankListUserEntity> page) {
        if (page != null && page.getList() != null) rows.addAll(page.getList());
    }
}
