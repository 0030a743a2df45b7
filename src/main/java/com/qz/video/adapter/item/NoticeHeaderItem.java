/*
 * Header for the live notice list. It offers a button that opens the publishing screen and shows
 * an empty placeholder when the bound entity asks for one. The button is styled by channel and
 * wired once in bindViews. bindData only toggles the empty layout.
 */
package com.qz.video.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorvedor.module.livestudio.util.LoginRedirectKt;
import com.qz.video.activity_new.activity.PublishActivity;
import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.qz.video.bean.LiveNoticeEntity;
import com.qz.video.utils.ChannelFlags;
import com.qz.video.utils.EventTracker;
import com.qz.video.view_new.EmptyLayout;
import com.rose.lily.R;

public class NoticeHeaderItem implements AdapterItem<LiveNoticeEntity> {

    private Context context;
    private EmptyLayout emptyLayout;

    public NoticeHeaderItem(Context context) {
        // Keeps the application context, which is why the start below adds NEW_TASK.
        this.context = context.getApplicationContext();
    }

    @Override
    public void bindViews(View content) {
        TextView submitButton = content.findViewById(R.id.discover_notice_submit_btn);
        if (ChannelFlags.isMainChannel()) {
            submitButton.setBackgroundResource(R.drawable.btn_selector_enable_bg_gradient_round_26);
        } else {
            submitButton.setBackgroundResource(R.drawable.btn_user_center_bottom_green_ys);
        }
        content.findViewById(R.id.discover_notice_submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guests are redirected and the publishing screen is not opened. For other users
                // the tap is tracked before the screen starts.
                if (LoginRedirectKt.redirectIfGuest(context)) return;
                EventTracker.track("live_notice_add");
                Intent intent = new Intent(context, PublishActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        emptyLayout = content.findViewById(R.id.empty_layout);
    }

    @Override
    public void bindData(LiveNoticeEntity entity, int positon) {
        // The placeholder image is set only when the empty view is shown.
        emptyLayout.setVisibility(entity.showEmptyView ? View.VISIBLE : View.GONE);
        if (entity.showEmptyView) {
            emptyLayout.setEmptyImage(R.mipmap.icon_content_empty_placeholder);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.header_fragment_home_notice;
    }

    @Override
    public void onRecycle() {
    }
}
