/*
 * Shows one user's display name in a friend row: bindViews finds the name view once, then bindData
 * fills it for each user.
 */
package com.qz.video.adapter.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.rose.lily.R;
import com.talteren.network.bean.UserEntity;

/** A friend allowed to watch a limited video, by name. */
public class PermissionFriendItem implements AdapterItem<UserEntity> {

    private TextView nameView;

    /**
     * The context is accepted but not kept.
     */
    public PermissionFriendItem(Context context) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_permission_friend;
    }

    @Override
    public void bindViews(View root) {
        nameView = root.findViewById(R.id.friend_name_tv);
    }

    @Override
    public void bindData(UserEntity user, int position) {
        // A non-empty nickname wins; a null or empty nickname falls back to the account name. For
        // example, nickname "" with name "u123" shows "u123".
        nameView.setText(TextUtils.isEmpty(user.getNickname()) ? user.getName() : user.getNickname());
    }
}
