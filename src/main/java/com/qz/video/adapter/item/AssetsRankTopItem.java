/*
 * Fills a row from the entry passed in, not from a list, and makes the whole row clickable for
 * that entry. bindViews caches the root and its child views, and bindData fills them and sets the
 * click, so bindViews must run first. It uses the same layout as the plain rank row.
 */
package com.qz.video.adapter.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.rose.lily.R;
import com.talteren.network.bean.RankUserEntity;

/**
 * A top entry of the rank list (pinned 1), shown as a row of its own; a tap on it goes to the
 * {@link OnRankTopClickListener}.
 */
public class AssetsRankTopItem implements AdapterItem<RankUserEntity> {

    public interface OnRankTopClickListener {
        void onRankTopClick(RankUserEntity user);
    }

    private final Context context;
    private OnRankTopClickListener listener;
    /**
     * Kept so bindData can attach a new click listener on each bind. A tap then reports the entry
     * bound last.
     */
    private View root;
    private TextView rankNumberView;
    private ImageView avatarView;
    private TextView nicknameView;
    private TextView coinView;
    private View livingView;

    public AssetsRankTopItem(Context context) {
        this.context = context;
    }

    public void setListener(OnRankTopClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_tab_person_ranking;
    }

    @Override
    public void bindViews(View root) {
        this.root = root;
        rankNumberView = root.findViewById(R.id.ranking_number_tv);
        avatarView = root.findViewById(R.id.ranking_user_photo);
        nicknameView = root.findViewById(R.id.ranking_user_name_tv);
        coinView = root.findViewById(R.id.ranking_user_rank_ecoin_tv);
        livingView = root.findViewById(R.id.flag_living);
    }

    @Override
    public void bindData(RankUserEntity user, int position) {
        rankNumberView.setText(String.valueOf(user.getRank()));
        nicknameView.setText(user.getNickname());
        coinView.setText(String.valueOf(user.getRiceroll()));
        // Both null and "" hide the live flag. INVISIBLE keeps its space so the row does not
        // shift.
        livingView.setVisibility(TextUtils.isEmpty(user.getVid()) ? View.INVISIBLE : View.VISIBLE);
        Glide.with(context).load(user.getLogourl()).into(avatarView);
        // The listener field is read at tap time, so a setListener call after binding still takes
        // effect. With none set, the tap does nothing.
        root.setOnClickListener(v -> {
            if (listener != null) listener.onRankTopClick(user);
        });
    }
}
