/*
 * Lists guard users through the shared base adapter, which takes its row layout and binding from a
 * GuardUserListItem delegate. The delegate is built from a rank-display flag and a two-action
 * callback that the constructor stores.
 */
package com.qz.video.adapter;

import com.talteren.network.bean.GuardUserInfoEntity;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.qz.video.adapter.item.GuardUserListItem;

public class UserGuardListRvAdapter extends CommonBaseRvAdapter<GuardUserInfoEntity> {

    private boolean showRank;

    private OnGuardActionListener actionListener;

    @Override
    protected ItemViewDelegate<GuardUserInfoEntity> createItemDelegate(int viewType) {
       // A new delegate is made on each call, carrying the current flag and listener.
       return new GuardUserListItem(showRank,actionListener);
    }

    protected UserGuardListRvAdapter() {
        // Passes a null context to the base class; with this constructor the rank flag stays false
        // and the listener stays null.
        super(null);
    }

    protected UserGuardListRvAdapter(boolean showRank, OnGuardActionListener actionListener) {
        super(null);
        this.showRank = showRank;
        this.actionListener = actionListener;
    }


    /**
     * Receives the position of the row whose primary or secondary action was triggered.
     */
    public interface OnGuardActionListener {
        void onPrimaryAction(int position);

        void onSecondaryAction(int position);
    }

}
