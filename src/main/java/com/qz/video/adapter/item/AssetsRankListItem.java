/*
 * Builds the head row of the rank list. bindViews collects the three tab boxes and three slots of
 * avatar, name and coins. setViews wires the tab clicks, and bindData checks the tab from the
 * entity's index and fills the slots from the first three list entries. setViews and bindData both
 * use the tabs array, so bindViews must run first or they throw NullPointerException.
 */
package com.qz.video.adapter.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.rose.lily.R;
import com.talteren.network.bean.RankUserEntity;

import java.util.List;

/**
 * Head of the rank list: the week, month and total tabs over the first three of the whole list.
 * The checked tab follows the entity's index (0 week, 1 month, 2 total); picking a tab tells the
 * {@link RankItemEvents.OnRankItemListener}.
 */
public class AssetsRankListItem implements AdapterItem<RankUserEntity>, RankItemEvents {

    /**
     * The three id arrays are parallel. Index i names the views of place i + 1, and bindViews
     * reads all three arrays with the same i.
     */
    private static final int[] AVATARS = {R.id.riv_ranking_first_avatar, R.id.riv_ranking_second_avatar,
            R.id.riv_ranking_third_avatar};
    private static final int[] NAMES = {R.id.tv_ranking_user_name_first, R.id.tv_ranking_user_name_second,
            R.id.tv_ranking_user_name_third};
    private static final int[] COINS = {R.id.tv_ranking_user_coin_first, R.id.tv_ranking_user_coin_second,
            R.id.tv_ranking_user_coin_third};

    protected final Context context;
    private final List<RankUserEntity> rankList;
    private OnRankItemListener listener;
    private CheckBox[] tabs;
    /**
     * Typed as View and tested with instanceof in bindData, so a slot whose id finds no ImageView
     * gets no picture but still gets its name and coins.
     */
    private final View[] avatarViews = new View[3];
    private final TextView[] nameViews = new TextView[3];
    private final TextView[] coinViews = new TextView[3];

    public AssetsRankListItem(Context context, List<RankUserEntity> rankList) {
        this.context = context;
        this.rankList = rankList;
    }

    public void setListener(OnRankItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_assets_rank_tabs;
    }

    @Override
    public void bindViews(View root) {
        tabs = new CheckBox[]{root.findViewById(R.id.cb_interval_week), root.findViewById(R.id.cb_interval_month),
                root.findViewById(R.id.cb_interval_total)};
        for (int i = 0; i < 3; i++) {
            avatarViews[i] = root.findViewById(AVATARS[i]);
            nameViews[i] = root.findViewById(NAMES[i]);
            coinViews[i] = root.findViewById(COINS[i]);
        }
    }

    @Override
    public void setViews() {
        for (int i = 0; i < tabs.length; i++) {
            // The lambda cannot capture the loop variable i, so the index is copied into a final
            // local.
            final int tab = i;
            tabs[i].setOnClickListener(v -> {
                // This runs before the null check, so the tabs stay single-checked with no
                // listener set. A click on the checked box unchecks it first, and this checks it
                // again.
                check(tab);
                if (listener == null) return;
                if (tab == 0) {
                    listener.onWeekSelected();
                } else if (tab == 1) {
                    listener.onMonthSelected();
                } else {
                    listener.onTotalSelected();
                }
            });
        }
    }

    /**
     * Checks only the given tab and unchecks the rest. An index outside 0 to 2, such as 5, leaves
     * all three unchecked.
     */
    private void check(int tab) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setChecked(i == tab);
        }
    }

    @Override
    public void bindData(RankUserEntity entity, int position) {
        check(entity.getIndex());
        for (int i = 0; i < 3; i++) {
            // A slot is blank when the list has no entry at i or the entry is flagged by
            // isDefautData. For example, a list of two leaves slot 2 empty.
            RankUserEntity user = i < rankList.size() && !rankList.get(i).isDefautData() ? rankList.get(i) : null;
            nameViews[i].setText(user == null ? "" : user.getNickname());
            coinViews[i].setText(user == null ? "" : String.valueOf(user.getRiceroll()));
            if (avatarViews[i] instanceof ImageView) {
                ImageView avatar = (ImageView) avatarViews[i];
                if (user == null || TextUtils.isEmpty(user.getLogourl())) {
                    // Clearing the drawable keeps a reused head row from showing an avatar from an
                    // earlier bind.
                    avatar.setImageDrawable(null);
                } else {
                    Glide.with(context).load(user.getLogourl()).into(avatar);
                }
            }
        }
    }
}
