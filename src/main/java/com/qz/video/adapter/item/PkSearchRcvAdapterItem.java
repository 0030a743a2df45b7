/*
 * Binds one PK-invite search result, a PkAssignEntity, into a row showing avatar, name, id, level
 * badge, gender/age and fan count, with an invite button. bindViews must run before bindData,
 * since it creates the ButterKnife-bound ViewHolder that bindData fills. Taps on the invite button
 * go to the listener given at construction.
 */
package com.qz.video.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talteren.bridge.utils.AppLocalConfig;
import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.qz.video.bean.pk.PkAssignEntity;
import com.qz.video.utils.UserDisplayHelper;
import com.lorvedor.sdk.viewlibrary.view.MyUserPhoto;
import com.rose.lily.R;

import common.ui.base.listener.OnItemClickListener;

public class PkSearchRcvAdapterItem implements AdapterItem<PkAssignEntity> {

    private Context context;
    private OnItemClickListener<PkAssignEntity> listener;

    public PkSearchRcvAdapterItem(Context context, OnItemClickListener<PkAssignEntity> listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * One holder per item instance, replaced on each bindViews.
     */
    private ViewHolder viewHolder;

    @Override
    public int getLayoutId() {
        return R.layout.item_appoint_search_layout;
    }

    @Override
    public void bindViews(View convertView) {
        viewHolder = new ViewHolder(convertView);
    }

    @Override
    public void bindData(final PkAssignEntity entity, int position) {
        UserDisplayHelper.loadAvatar(context, entity.getLogoUrl(), viewHolder.ivUserPhotp);
        viewHolder.tvName.setText(entity.getNickname());
        viewHolder.tvAuhtorId.setText("ID:" + entity.getName());
        UserDisplayHelper.setLevelBadge(viewHolder.ivAuhtor, 3, entity.getAnchorLevel());
        UserDisplayHelper.setGenderAgeDrawable(viewHolder.tvAge, entity.getGender(), "");
        viewHolder.tvFans.setText(context.getResources().getString(R.string.fans_flag, entity.getFansCount()));
        // The current user cannot invite themselves
        String count = AppLocalConfig.getAccount();
        // The row's name is compared with the current account: for account 1001, a row named 1001
        // hides its invite button and any other row shows it. Both branches set visibility so a
        // rebind never keeps the previous row's state.
        if (entity.getName().equals(count)) {
            viewHolder.tvInvitePk.setVisibility(View.GONE);
        } else {
            viewHolder.tvInvitePk.setVisibility(View.VISIBLE);
        }
        // The listener is set anew on every bind so the click reports the entity of this bind; a
        // null listener makes taps do nothing.
        viewHolder.tvInvitePk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(entity);
                }
            }
        });
    }

    static class ViewHolder {
        @BindView(R.id.iv_user_photp)
        MyUserPhoto ivUserPhotp;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_age)
        TextView tvAge;
        @BindView(R.id.iv_auhtor)
        ImageView ivAuhtor;
        @BindView(R.id.tv_auhtor_id)
        TextView tvAuhtorId;
        @BindView(R.id.tv_fans)
        TextView tvFans;
        @BindView(R.id.tv_invite_pk)
        TextView tvInvitePk;

        /**
         * ButterKnife.bind fills the annotated fields from view.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    @Override
    public void setViews() {

    }
}
