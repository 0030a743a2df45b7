/*
 * Lists users waiting to join a mic link, showing each one's avatar and name. The delegate
 * highlights the row whose name matches the selected user. Users flagged stealth show a fixed
 * placeholder avatar and label instead of their own.
 */
package com.qz.video.live.link_mic;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.lorvedor.evlivemodule.parser.mic.MicWaitingUser;
import com.qz.video.utils.UserDisplayHelper;
import com.lorvedor.sdk.viewlibrary.view.MyUserPhoto;
import com.rose.lily.R;

public class MicWaitingUserRcvAdapter extends CommonBaseRvAdapter<MicWaitingUser> {

    /**
     * Compared by name, not by reference, against each bound user; while it is null the highlight
     * step is skipped.
     */
    private MicWaitingUser selectedUser;

    @Override
    protected ItemViewDelegate<MicWaitingUser> createItemDelegate(int viewType) {
        return new ItemViewDelegate<MicWaitingUser>() {

            View bgView;
            MyUserPhoto logoView;
            TextView nameView;

            @Override
            public void initHolder(CommonBaseRVHolder<MicWaitingUser> holder) {
                bgView = holder.getView(R.id.riv_waiting_user_photo_bg);
                logoView = holder.getView(R.id.iv_item_waiting_mic_logo);
                nameView = holder.getView(R.id.tv_item_waiting_mic_name);
            }

            @Override
            public void bindData(CommonBaseRVHolder<MicWaitingUser> holder, MicWaitingUser user,
                          int position) {
                // With no selection the background and name color are left untouched, so a
                // recycled row keeps whatever it showed last.
                if (selectedUser != null) {
                    if (selectedUser.getName().equals(user.getName())) {
                        bgView.setVisibility(View.VISIBLE);
                        nameView.setTextColor(Color.parseColor("#3DC1FF"));
                    } else {
                        bgView.setVisibility(View.INVISIBLE);
                        nameView.setTextColor(Color.parseColor("#403B37"));
                    }
                }
                // Stealth users hide both avatar and nickname behind one shared placeholder image
                // and string.
                if (user.getLiveStealth()) {
                    logoView.setImageResource(R.drawable.ic_mystery_man);
                    nameView.setText(mContext.getResources().getString(R.string.mystery_man));
                } else {
                    UserDisplayHelper.loadAvatar(mContext, user.getLogourl(), logoView);
                    nameView.setText(user.getNickname());
                }
            }

            @Override
            public int getLayoutId() {
                return R.layout.layout_item_mic_waiting_rcv;
            }
        };
    }

    /**
     * Passes null as the context to the base adapter; being protected, it can be called only from
     * this package or a subclass.
     */
    protected MicWaitingUserRcvAdapter() {
        super(null);
    }
}
