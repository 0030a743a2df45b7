/*
 * Supplies the list row that shows one gift record: the sender's nickname, the gift icon and the
 * gift count. Tapping the nickname opens that sender's user page, or shows a toast when the sender
 * is the logged-in account. Items that are not UserGiftRecordEntity are skipped, so such a row
 * keeps whatever the holder already shows.
 */
package com.qz.video.adapter_new.item;

import android.content.Context;
import android.view.View;

import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.network.bean.UserGiftRecordEntity;
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.qz.video.utils.ToastUtils;
import com.qz.video.utils.UserDisplayHelper;
import com.rose.lily.R;

/**
 * 个人中心礼物
 */
public class UserCenterGiftItem implements ItemViewDelegate<Object> {
    /**
     * These view fields are shared by every holder this delegate creates, so each initHolder call
     * replaces what they hold.
     */
    private View giftLayout;
    private View giftLine;
    private Context context;

    public UserCenterGiftItem(Context context) {
        this.context = context;
    }

    @Override
    public void bindData(CommonBaseRVHolder<Object> holder, Object item, int position) {
        // The adapter passes plain Objects, so the type check keeps this row from binding other
        // item kinds.
        if (item instanceof UserGiftRecordEntity) {
            final UserGiftRecordEntity record = (UserGiftRecordEntity) item;
            holder.setText(R.id.tv_send_name, record.getNickname());
            holder.setImageUrl(R.id.iv_gift_image, record.getGoodsIcon());
            holder.setText(R.id.tv_gift_count, record.getGoodsCount());
            holder.setOnClickListener(R.id.tv_send_name, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The local account id is compared with the record's name field. This is the
                    // same value that openUserCenter receives, so a user never opens their own
                    // page from this row.
                    if (AppLocalConfig.getAccount().equals(record.getName())) {
                        // The application context is used for the toast, so it does not hold a
                        // reference to the activity.
                        ToastUtils.showToast(context.getApplicationContext(), R.string.msg_is_yourself);
                    } else {
                        UserDisplayHelper.openUserCenter(context, record.getName());
                    }
                }
            });
        }
    }

    @Override
    public void initHolder(CommonBaseRVHolder<Object> holder) {
        // Lookups run once when the holder is created, not on every bind.
        giftLayout = holder.getView(R.id.user_center_gift_layout);
        giftLine = holder.getView(R.id.user_center_gift_line);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_user_center_gift_layout;
    }
}
