/*
 * setData copies the given rows into the adapter's own list and does not notify, so the caller
 * must refresh the adapter afterwards. onBindViewHolder reads each row's place, coins and user
 * into the holder's views. The click listener is looked up when a row is tapped, so it can be set
 * after binding.
 */
package com.qz.video.mvp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvedor.sdk.viewlibrary.view.MyUserPhoto;
import com.qz.video.bean.NewAssetsRankUserEntity;
import com.qz.video.bean.NewRankListUserEntityArray;
import com.rose.lily.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One ranking (income or consume): place, avatar, nickname and the coins of each user. A tap on
 * a row hands its user to the item click listener.
 */
public class RankAdapter extends RecyclerView.Adapter<RankAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(NewAssetsRankUserEntity entity);
    }

    private final List<NewRankListUserEntityArray.NewAssetsRankListUserEntity> rows = new ArrayList<>();
    private OnItemClickListener listener;

    /** kind is "income" or "consume". */
    public void setData(List<NewRankListUserEntityArray.NewAssetsRankListUserEntity> list, String kind) {
        // Clearing first means each call replaces the rows. A null list leaves the adapter empty.
        rows.clear();
        if (list != null) {
            rows.addAll(list);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tab_person_ranking, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        NewRankListUserEntityArray.NewAssetsRankListUserEntity row = rows.get(position);
        NewAssetsRankUserEntity user = row.getUser();
        // Falls back to the list position when the row carries no index above 0. For example,
        // index 0 at position 4 shows 5.
        holder.number.setText(String.valueOf(row.getIndex() > 0 ? row.getIndex() : position + 1));
        holder.coins.setText(String.valueOf(row.getValue()));
        holder.name.setText(user != null ? user.getNickname() : "");
        // The load runs even without a user, so Glide replaces the recycled view's earlier
        // request.
        Glide.with(holder.photo).load(user != null ? user.getLogoUrl() : null).into(holder.photo);
        if (user != null) {
            holder.photo.setIsVip(user.getCert());
        }
        holder.itemView.setOnClickListener(v -> {
            // Rows without a user ignore taps, and a listener still null at tap time makes the tap
            // do nothing.
            if (listener != null && user != null) {
                listener.onItemClick(user);
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView number;
        final MyUserPhoto photo;
        final TextView name;
        final TextView coins;

        /**
         * The views are found once per holder and reused on every rebind.
         */
        Holder(@NonNull View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.ranking_number_tv);
            photo = itemView.findViewById(R.id.ranking_user_photo);
            name = itemView.findViewById(R.id.ranking_user_name_tv);
            coins = itemView.findViewById(R.id.ranking_user_rank_ecoin_tv);
        }
    }
}
