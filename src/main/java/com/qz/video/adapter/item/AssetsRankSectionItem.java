package com.qz.video.adapter.item;

import android.view.View;

import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.rose.lily.R;
import com.talteren.network.bean.RankUserEntity;

/**
 * A section bar between parts of the rank list (pinned 3); a tap on it goes to the
 * {@link OnSectionClickListener} with the section's entity.
 */
public class AssetsRankSectionItem implements AdapterItem<RankUserEntity> {

    public interface OnSectionClickListener {
        void onSectionClick(RankUserEntity section);
    }

    private OnSectionClickListener listener;
    private View root;

    public void setListener(OnSectionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_header_sub_title_bar;
    }

    @Override
    public void bindViews(View root) {
        this.root = root;
    }

    @Override
    public void bindData(RankUserEntity section, int position) {
        root.setOnClickListener(v -> {
            if (listener != null) listener.onSectionClick(section);
        });
    }
}
