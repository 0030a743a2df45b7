/*
 * Fills one plain row of a rank list from a shared list instead of from the entity handed in.
 * bindViews caches the row's views in fields and bindData writes into them, so bindViews must run
 * on the same instance first. The list is kept by reference, so entries added to it later are read
 * on the next bind.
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

import java.util.List;

/**
 * A plain row of the rank list below the top three: row p shows entry p + 2 of the whole list (row
 * 0 is the top-three head), with its place, avatar, nickname and rice rolls.
 */
public class AssetsRankDefaultItem implements AdapterItem<RankUserEntity> {

    private final Context context;
    private final List<RankUserEntity> rankList;
    private TextView rankNumberView;
    private ImageView avatarView;
    private TextView nicknameView;
    private TextView coinView;
    private View livingView;

    public AssetsRankDefaultItem(Context context, List<RankUserEntity> rankList) {
        this.context = context;
        this.rankList = rankList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_tab_person_ranking;
    }

    @Override
    public void bindViews(View root) {
        rankNumberView = root.findViewById(R.id.ranking_number_tv);
        avatarView = root.findViewById(R.id.ranking_user_photo);
        nicknameView = root.findViewById(R.id.ranking_user_name_tv);
        coinView = root.findViewById(R.id.ranking_user_rank_ecoin_tv);
        livingView = root.findViewById(R.id.flag_living);
    }

    @Override
    public void bindData(RankUserEntity entity, int position) {
        // The entity argument is not read. For example, row 1 reads index 3, the fourth entry,
        // just after the top three at indexes 0 to 2.
        int index = position + 2;
        // When the list has fewer than position + 3 entries, nothing is written and the views keep
        // whatever they showed before.
        if (index >= rankList.size()) {
            return;
        }
        RankUserEntity user = rankList.get(index);
        rankNumberView.setText(String.valueOf(user.getRank()));
        nicknameView.setText(user.getNickname());
        coinView.setText(String.valueOf(user.getRiceroll()));
        // TextUtils treats both null and "" as empty. INVISIBLE rather than GONE keeps the flag's
        // space, so the row layout does not shift.
        livingView.setVisibility(TextUtils.isEmpty(user.getVid()) ? View.INVISIBLE : View.VISIBLE);
        // Glide replaces any earlier request on the same ImageView, so a reused row ends with this
        // entry's avatar.
        Glide.with(context).load(user.getLogourl()).into(avatarView);
    }
}
